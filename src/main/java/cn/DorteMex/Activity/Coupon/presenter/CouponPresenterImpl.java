/*
 * Connects a CouponView to a CouponModelImpl created in the constructor, and passes the stored
 * fragment into every model call so each request follows its lifecycle. Each method wraps the view
 * or the caller's callback in an ApiCallback. Coupon lists go to showCoupons, promotions go to
 * showPromotions, and rule or apply results go to showResult along with the caller's request id.
 * Most failures are dropped without telling the view. loadVehicleCoupons shows a null list
 * instead, and the two ResponseCallback methods report onError with an empty message.
 */
package cn.DorteMex.Activity.Coupon.presenter;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.Coupon.model.CouponModel;
import cn.DorteMex.Activity.Coupon.model.CouponModelImpl;
import cn.DorteMex.Activity.Coupon.view.CouponView;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.PriceSelector;

import com.android.tuhukefu.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class CouponPresenterImpl implements CouponPresenter {
    private CouponView view;
    private CouponModel model;
    /**
     * The same fragment is handed to every model call; if it is null, the model methods return
     * without calling back, except loadCouponStructuredList.
     */
    private BaseRxV4DialogFragment fragment;

    public CouponPresenterImpl(BaseRxV4DialogFragment fragment, CouponView view) {
        this.fragment = fragment;
        this.view = view;
        // The model is created here, not injected, so every presenter uses CouponModelImpl.
        this.model = new CouponModelImpl();
    }

    @Override
    public void loadPromotionInfo(String pid, List<PriceSelector> coupons) {
        model.loadPromotionInfo(fragment, pid, coupons, new ApiCallback<List<PromotionInfo>>() {
            @Override
            public void onSuccess(List<PromotionInfo> promotionInfoList) {
                // The list may be null when the model received a null response.
                view.showPromotions(promotionInfoList);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void loadGlassCoupons(PostJasonData json) {
        model.loadGlassCoupons(fragment, json, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                // Reached only for a successful, non-null response; failures leave the view
                // without an update.
                view.showCoupons(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void queryNewMaintenanceCoupons(List<String> couponGuid, ResponseCallback<Response<String>> callback) {
        // The caller's callback gets a non-null response, or onError("") when the request fails.
        model.queryNewMaintenanceCoupons(fragment, couponGuid, new ApiCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    // Null responses are dropped here, so the caller's onSuccess never sees null.
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onError("");
            }
        });
    }

    @Override
    public void loadBatteryCoupons(PostJasonData json) {
        model.loadBatteryCoupons(fragment, json, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                // Reached only for a successful, non-null response; failures leave the view
                // without an update.
                view.showCoupons(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    }

    @Override
    public void loadVehicleCoupons(String packageType, ArrayList<String> productId, int listType, PriviRaDetailModel priviRaDetailModel) {
        model.loadVehicleCoupons(fragment, packageType, productId, listType, priviRaDetailModel, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                // The list may be null when the response carried no data.
                view.showCoupons(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {
                // A failure still calls showCoupons, with null, so the view hears back on both the
                // success and failure paths.
                view.showCoupons(null);
            }
        });
    }

    @Override
    public void loadMaintenanceCoupons(String packageType) {
        model.loadMaintenanceCoupons(fragment, packageType, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                // Reached only for a successful, non-null response; failures leave the view
                // without an update.
                view.showCoupons(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void fetchCouponRule(int requestId, String ruleGuid) {
        model.fetchCouponRule(fragment, ruleGuid, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                // requestId comes back unchanged so the view can tell which request this result
                // answers.
                view.showResult(requestId, t);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void getShoppingCartCouponList() {
        model.loadShoppingCartCoupons(fragment, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                view.showCoupons(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void applyCoupon(int requestId, String couponId, String productId) {
        model.applyCoupon(fragment, couponId, productId, new ApiCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                // The Response is mapped to a BaseBean with code "1" when isSuccessful is true and
                // "0" otherwise, carrying the message. showResult therefore receives the same type
                // as fetchCouponRule, and a null response shows nothing.
                if (response != null) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setCode(response.isSuccessful() ? "1" : "0");
                    baseBean.setMessage(response.getMessage());
                    view.showResult(requestId, baseBean);
                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void fetchMaintenanceCouponRule(int requestId, String ruleId) {
        model.fetchMaintenanceCouponRule(fragment, ruleId, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                // As with fetchCouponRule, only a non-null body reaches showResult, and failures
                // are dropped.
                view.showResult(requestId, t);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void loadCouponListByPids(CouponListRequestBean couponListRequestBean) {
        model.loadCouponListByPids(fragment, couponListRequestBean, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                // Reached only for a successful, non-null response; failures leave the view
                // without an update.
                view.showCoupons(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void loadCouponStructuredList(RequestBody requestBody, ResponseCallback<CouponBeanEntity> callback) {
        model.loadCouponStructuredList(fragment, requestBody, new ApiCallback<CouponBeanEntity>() {
            @Override
            public void onSuccess(CouponBeanEntity couponBeanEntity) {
                // A null entity becomes onError(""), and so does a network failure.
                if (couponBeanEntity != null)
                    callback.onSuccess(couponBeanEntity);
                else
                    callback.onError("");
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is discarded; the caller receives only an empty message.
                callback.onError("");
            }
        });
    }
}
