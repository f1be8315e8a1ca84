/*
 * Connects the tire product detail screen to its data model. Most presenter methods pass their
 * arguments to the TireInfoModel request with the same purpose. An observer built on this
 * presenter then turns each reply into one call on the attached view. Callbacks pass the response
 * on unchanged, or unwrap Response.getData() first, so the view must handle null results. The only
 * shared state is the collecting flag: it lets one collect toggle run at a time, and it is cleared
 * when that toggle's reply arrives or when dispose() runs.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.tireinfo.mvp.contract.TireInfoContract;
import cn.DorteMex.Activity.tireinfo.arch.model.TireInfoModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class TireInfoPresenterImpl extends BasePresenter<TireInfoContract.TireInfoView>
        implements TireInfoContract.TireInfoPresenter {

    /**
     * Built once in the constructor from the activity and lifecycle binder. Every request method
     * goes through it.
     */
    private TireInfoModel model;

    /**
     * 是否正在请求收藏
     */
    private boolean collecting = false;


    public TireInfoPresenterImpl(BaseCommonActivity activity, LifecycleBinder<CommonViewEvent> lifeCycleProvider) {
        model = new TireInfoModel(activity, lifeCycleProvider);
    }

    @Override
    public void dispose() {
        // Disposed requests never answer, so the in-progress flag is cleared here.
        collecting = false;
        super.dispose();
    }

    @Override
    public void toggleCollect(String productID, String variantID, String flashSaleId, String userId,
                              boolean isCollectState) {
        // A second call while a toggle is still pending is dropped, not queued, and the view gets
        // no callback for it.
        if (collecting) {
            return;
        }
        collecting = true;
        model.collect(productID, variantID, flashSaleId, userId, isCollectState,
                new BaseCustomMaybeObserver<Response>(this) {

                    @Override
                    protected void onResult(boolean isSuccess, Response response, String message) {
                        // On success the view receives a CollectionData built here rather than
                        // server data. Its state is the inverse of the state passed in, so
                        // isCollectState true yields state false.
                        if (response != null && response.isSuccessful()) {
                            CollectionData data = new CollectionData();
                            data.setState(!isCollectState);
                            data.setCode("1");
                            view.tireInfoProcessCollectSuccess(data, message);
                        } else {
                            // A failed call or a null response still goes to the same view
                            // callback, with null data and the message.
                            view.tireInfoProcessCollectSuccess(null, message);
                        }
                        // A request disposed on detach never calls onResult; dispose() clears
                        // the flag then.
                        collecting = false;
                    }
                });
    }


    @Override
    public void getShareId(String pid, String userId, String batchGuid, boolean showDialog) {
        model.getShareId(pid, userId, batchGuid, new BaseCustomMaybeObserver<ShareIdData>(this) {
            @Override
            protected void onResult(boolean isSuccess, ShareIdData response, String message) {
                // The request does not use showDialog; it is handed back to the view with the
                // reply so the view knows how to present it.
                view.tireInfoGetShareIdSuccess(response, showDialog, message);
            }
        });
    }

    @Override
    public void getIntegral(String pid, String userId, String batchGuid) {
        model.getIntegral(pid, userId, batchGuid, new BaseCustomMaybeObserver<IntegralData>(this) {
            @Override
            protected void onResult(boolean isSuccess, IntegralData response, String message) {
                // The integral reply goes to the view's generic notify callback, and it may be
                // null.
                view.tireInfoNotifySuccess(response, message);
            }
        });
    }

    @Override
    public void postShareId() {
        model.postShareId(new BaseCustomMaybeObserver<Response<String>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<String> response, String errMessage) {
                // Only the string payload reaches the view, and it is null when the reply is
                // missing.
                String inviteCode = response != null ? response.getData() : null;
                view.postShareIdSuccess(inviteCode);
            }
        });
    }

    @Override
    public void querySecKillRemind(String productId, String activityId) {
        // A logged-out user gets neither a request nor a view callback, so the reminder state
        // stays as the view last showed it.
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        model.querySecKillRemind(productId, activityId, new BaseCustomMaybeObserver<ProductDetailRemind>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDetailRemind productDetailRemind, String errorMessage) {
                // A missing reply counts as no reminder. The false argument marks this as a query,
                // not a set.
                boolean hasRemind = productDetailRemind != null && productDetailRemind.isHasRemind();
                view.processShowSecKillRemindState(hasRemind, false, errorMessage);
            }
        });
    }

    @Override
    public void getVipKefu(String pid) {
        model.getVipKefu(pid, new BaseCustomMaybeObserver<VipKefuData>(this) {
            @Override
            protected void onResult(boolean isSuccess, VipKefuData response, String message) {
                view.tireInfoVipKefuSuccess(response, message);
            }
        });
    }

    @Override
    public void getAutoCoupon(AutoCouponReq autoCouponReq) {
        model.getAutoCoupon(autoCouponReq, new BaseCustomMaybeObserver<Response<Boolean>>(this) {

            @Override
            protected void onResult(boolean isSuccess, Response<Boolean> response, String message) {
                // This value can be null when the reply is missing, which is not the same as
                // false.
                Boolean data = response != null ? response.getData() : null;
                view.autoGetCouponSuccess(data, message);
            }
        });
    }

    @Override
    public void getCollectState(String productID, String variantID, String userId, boolean addBrowse) {
        // This observer's onResponse carries no message, and the whole Response wrapper goes to
        // the view. addBrowse is echoed back unchanged.
        model.getCollectState(productID, variantID, new BaseMaybeObserver<Response<CollectionData>>(this) {

            @Override
            protected void onResponse(boolean isSuccess, Response<CollectionData> response) {
                view.tireInfoGetCollectStateSuccess(response, addBrowse);
            }
        });
    }

    @Override
    public void postInviteShare() {
        model.postInviteShare(new BaseCustomMaybeObserver<Response<List<InviteShareBean>>>(this) {

            @Override
            protected void onResult(boolean isSuccess, Response<List<InviteShareBean>> response, String errorMessage) {
                List<InviteShareBean> data = response != null ? response.getData() : null;
                view.postInviteShareSuccess(data);
            }
        });
    }

    @Override
    public void getKeFuGroupId(String channel, String source, String businessSource,
                               String pid, String vehicleId, String orderId) {
        model.getKeFuGroupId(channel, source, businessSource, pid, vehicleId, orderId,
                new BaseCustomMaybeObserver<KeFuGroupIdBean>(this) {
                    @Override
                    protected void onResult(boolean isSuccess, KeFuGroupIdBean response, String message) {
                        view.getKeFuGroupIdSuccess(response, message);
                    }
                });
    }

    @Override
    public void setSecKillRemind(String productId, String activityId, String pAppUrl) {
        model.setSecKillRemind(productId, activityId, pAppUrl, new BaseCustomMaybeObserver<ProductDetailRemind>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDetailRemind productDetailRemind, String errorMessage) {
                // Here a reminder counts as set when the reply reports success, not when hasRemind
                // is true. The true argument lets the view tell this set path from a query.
                boolean hasRemind = productDetailRemind != null && productDetailRemind.isSuccess();
                view.processShowSecKillRemindState(hasRemind, true, errorMessage);
            }
        });
    }
}
