/*
 * Loads the data for one product detail screen through the model and hands each result to the
 * attached view. Each load method issues one model request whose observer callback maps the reply
 * to a view call, passing null or false when the reply is missing or unsuccessful. Most loaders
 * show the loading view before the request and dismiss it in the callback. Results are delivered
 * only while a view is attached, except in the two ranking callbacks. The only mutable state is
 * requestInFlight, which lets submitCollect run one collect request at a time.
 */
package cn.DorteMex.Activity.AutomotiveProducts.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductTag;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStore;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuy;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.model.CarGoodsInfoModel;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.model.CarGoodsInfoModelImpl;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.util.StringUtils;

import com.dortemex.arch.mvp.BasePresenter;

import contract.CarGoodsInfoContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

public class CarGoodsInfoPresenterImpl extends BasePresenter<CarGoodsInfoContract.View> implements CarGoodsInfoContract.Presenter {

    /**
     * Receives every request this presenter makes; its replies arrive through the observer passed
     * with each call.
     */
    private CarGoodsInfoModel model;
    // Guards against submitting a collect request while another one is pending
    private boolean requestInFlight;

    /**
     * The model is built from the lifecycle source and context handed in here. The in-flight flag
     * starts cleared, so the first submitCollect call always goes through.
     */
    public CarGoodsInfoPresenterImpl(Context context, CommonLifecycleProvider<CommonViewEvent> viewEventSource) {
        this.requestInFlight = false;
        this.model = new CarGoodsInfoModelImpl(viewEventSource, context);
    }

    // Returns true if any label carries the free-shipping short tab
    private boolean hasShortTabLabel(List<Label> labels) {
        // Null or empty input yields false without entering the loop.
        if (labels == null || labels.isEmpty()) {
            return false;
        }
        for (Label label : labels) {
            // Null entries in the list are skipped rather than ending the search.
            if (label != null) {
                String shortTab = label.getShortTab();
                // TextUtils.equals is null-safe and needs an exact match, so a label whose short
                // tab is null or has extra characters never counts.
                if (TextUtils.equals(shortTab, "包邮")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void queryCollectState(String GoodsId, String vehicleId, String userPTID) {
        // With no user id the view is told "not collected" at once and the model is never asked.
        // The second argument is false in every call in this method; only submitCollect passes
        // true.
        if (StringUtils.isEmpty(userPTID)) {
            if (isViewAttached()) {
                this.view.processCollectState(false, false);
            }
            return;
        }
        this.model.getCollectState(GoodsId, vehicleId, new BaseMaybeObserver<Response<CollectState>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<CollectState> response) {
                // A reply that arrives after the view is detached is dropped.
                if (!CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    return;
                }
                // A null reply, a failed reply and a successful reply with no data all collapse to
                // "not collected".
                if (response != null && response.isSuccessful() && response.getData() != null) {
                    CarGoodsInfoPresenterImpl.this.view.processCollectState(response.getData().isState(), false);
                } else {
                    CarGoodsInfoPresenterImpl.this.view.processCollectState(false, false);
                }
            }
        });
    }

    @Override
    public void loadGifts(String GoodsId, String vehicleId, String variantId) {
        if (!isViewAttached()) {
            return;
        }
        // The loading view is shown before the request. It is dismissed in the callback only if
        // the view is still attached at that point.
        this.view.showLoadingView();
        this.model.loadGifts(GoodsId, vehicleId, variantId, new BaseMaybeObserver<TireGiftsData>(this) {
            @Override
            protected void onResponse(boolean isSuccess, TireGiftsData giftsData) {
                if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    // The list is forwarded even when it is null or empty. The picture comes only
                    // from the first gift: if the first gift has an empty detail URL and the
                    // second has one, the view still receives null.
                    if (giftsData != null && giftsData.isSuccessful()) {
                        CarGoodsInfoPresenterImpl.this.view.onGiftsLoaded(giftsData.getGiftList());
                        if (giftsData.getGiftList() != null && giftsData.getGiftList().size() > 0 && !TextUtils.isEmpty(giftsData.getGiftList().get(0).getPictureUrl4Detail())) {
                            CarGoodsInfoPresenterImpl.this.view.onGiftImageLoaded(giftsData.getGiftList().get(0).getPictureUrl4Detail());
                        } else {
                            CarGoodsInfoPresenterImpl.this.view.onGiftImageLoaded(null);
                        }
                    } else {
                        // On a failed or missing reply both the list and the picture are reported
                        // as null, so the view always receives both calls.
                        CarGoodsInfoPresenterImpl.this.view.onGiftsLoaded(null);
                        CarGoodsInfoPresenterImpl.this.view.onGiftImageLoaded(null);
                    }
                    CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
                }
            }
        });
    }

    @Override
    public void loadGroupBuy(String GoodsId) {
        if (!isViewAttached()) {
            return;
        }
        this.view.showLoadingView();
        this.model.loadGroupBuy(GoodsId, new BaseMaybeObserver<GroupBuy>(this) {
            @Override
            protected void onResponse(boolean isSuccess, GroupBuy groupBuy) {
                if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    // Only a successful reply passes its group-buy info on; anything else is
                    // reported as null.
                    if (groupBuy != null && groupBuy.isSuccessful()) {
                        CarGoodsInfoPresenterImpl.this.view.onGroupBuyLoaded(groupBuy.getGroupBuyInfo());
                    } else {
                        CarGoodsInfoPresenterImpl.this.view.onGroupBuyLoaded(null);
                    }
                    CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
                }
            }
        });
    }

    @Override
    public void loadCoupons(String GoodsId) {
        if (!isViewAttached()) {
            return;
        }
        this.view.showLoadingView();
        this.model.loadCouponList(GoodsId, new BaseMaybeObserver<CouponListResponseBean>(this) {
            @Override
            protected void onResponse(boolean isSuccess, CouponListResponseBean bean) {
                if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    if (bean != null && bean.isSuccessful()) {
                        // An empty coupon list becomes null, so the view sees a single "no
                        // coupons" value whether the list was null, empty or the call failed.
                        if (bean.getCoupons() != null && !bean.getCoupons().isEmpty()) {
                            CarGoodsInfoPresenterImpl.this.view.onCouponsLoaded(bean.getCoupons());
                        } else {
                            CarGoodsInfoPresenterImpl.this.view.onCouponsLoaded(null);
                        }
                    } else {
                        CarGoodsInfoPresenterImpl.this.view.onCouponsLoaded(null);
                    }
                    CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
                }
            }
        });
    }

    @Override
    public void loadMaintenanceRankList(String goodsId, String vehicleId, String pid, String brand) {
        if (!isViewAttached()) {
            return;
        }
        this.view.showLoadingView();
        this.model.loadMaintenanceRankList(goodsId, vehicleId, pid, brand, new BaseMaybeObserver<MaintApiResBean<MaintenanceRankListInfo>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, MaintApiResBean<MaintenanceRankListInfo> bean) {
                // Only a null reply maps to null here. Any non-null reply goes through
                // transFromMaintenance, whatever its success state.
                if (bean == null) {
                    CarGoodsInfoPresenterImpl.this.view.onRankingLoaded(null);
                } else {
                    // transFromMaintenance converts the maintenance ranking data into the same
                    // AutoProductRankListInfo type that loadRankList delivers, so both paths end
                    // in onRankingLoaded.
                    CarGoodsInfoPresenterImpl.this.view.onRankingLoaded(AutoProductRankListInfo.transFromMaintenance(bean.getData()));
                }
                CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
            }
        });
    }

    @Override
    public void loadUserFeeds(String GoodsId, String BigCategoryId) {
        if (!isViewAttached()) {
            return;
        }
        this.view.showLoadingView();
        // This request uses BaseObserver built without the presenter, unlike the
        // BaseMaybeObserver(this) used by the other requests here.
        this.model.getUserFeeds(GoodsId, BigCategoryId, new BaseObserver<UserFeedsData>() {
            @Override
            protected void onResponse(boolean isSuccess, UserFeedsData feedsData) {
                if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    if (feedsData != null && feedsData.isSuccessful()) {
                        // A null feed, a null list or an empty list all report (null, null). The
                        // rank id is forwarded only together with a non-empty list.
                        if (feedsData.getUserRecommendFeed() == null || feedsData.getUserRecommendFeed().getRecommendFeedList() == null || feedsData.getUserRecommendFeed().getRecommendFeedList().size() <= 0) {
                            CarGoodsInfoPresenterImpl.this.view.onRecommendLoaded(null, null);
                        } else {
                            CarGoodsInfoPresenterImpl.this.view.onRecommendLoaded(feedsData.getUserRecommendFeed().getRecommendFeedList(), feedsData.getUserRecommendFeed().getRankId());
                        }
                    } else {
                        CarGoodsInfoPresenterImpl.this.view.onRecommendLoaded(null, null);
                    }
                    CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
                }
            }
        });
    }

    @Override
    public void submitCollect(String GoodsId, String VehicleId, String PTID, String source, final boolean tempSelected) {
        // Calls made while a request is pending return at once without contacting the model. The
        // flag is set before the request goes out, so a second tap in between is also ignored.
        if (this.requestInFlight) {
            return;
        }
        this.requestInFlight = true;
        this.model.submitCollect(GoodsId, VehicleId, PTID, source, tempSelected, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response response) {
                if (!CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    return;
                }
                if (response != null && response.isSuccessful()) {
                    // The new state is the inverse of tempSelected. For example, tempSelected true
                    // leads the view to receive false. The second argument is true here and false
                    // in queryCollectState.
                    CarGoodsInfoPresenterImpl.this.view.processCollectState(!tempSelected, true);
                    CarGoodsInfoPresenterImpl.this.requestInFlight = false;
                    return;
                }
                // A failed or missing reply clears the flag without calling the view, so the view
                // keeps whatever collect state it showed.
                CarGoodsInfoPresenterImpl.this.requestInFlight = false;
            }
        });
    }

    @Override
    public void loadOutStandingProperties(String PTID) {
        // No attachment check and no loading view before this request; the callback alone checks
        // attachment.
        this.model.getOutStandingProperties(PTID, new BaseMaybeObserver<Response<List<OutStandingPropertiesBean>>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<List<OutStandingPropertiesBean>> response) {
                // Successful data is forwarded as is. Any other reply becomes null, and in both
                // branches the view is called only while attached.
                if (CarGoodsInfoPresenterImpl.this.isViewAttached() && response != null && response.isSuccessful()) {
                    CarGoodsInfoPresenterImpl.this.view.onOutstandingPropertiesLoaded(response.getData());
                } else if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    CarGoodsInfoPresenterImpl.this.view.onOutstandingPropertiesLoaded(null);
                }
            }
        });
    }

    @Override
    public void loadRankList(String GoodsId, String BigCategoryId, String BrandName) {
        if (!isViewAttached()) {
            return;
        }
        this.view.showLoadingView();
        this.model.getRankList(GoodsId, BigCategoryId, BrandName, new BaseMaybeObserver<Response<AutoProductRankListInfo>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<AutoProductRankListInfo> response) {
                // A null reply yields null. Otherwise getData() is forwarded without checking
                // isSuccessful, so an unsuccessful reply passes whatever data it carries.
                if (response == null) {
                    CarGoodsInfoPresenterImpl.this.view.onRankingLoaded(null);
                } else {
                    CarGoodsInfoPresenterImpl.this.view.onRankingLoaded(response.getData());
                }
                CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
            }
        });
    }

    @Override
    public void loadFlagShipStore(String brandName) {
        if (!isViewAttached()) {
            return;
        }
        this.view.showLoadingView();
        this.model.loadFlagshipStore(brandName, new BaseMaybeObserver<FlagShipStore>(this) {
            @Override
            protected void onResponse(boolean isSuccess, FlagShipStore store) {
                if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    // Only a successful reply forwards its store entity; otherwise the view gets
                    // null.
                    if (store != null && store.isSuccessful()) {
                        CarGoodsInfoPresenterImpl.this.view.onFlagshipStoreLoaded(store.getFlagShipStoreEntity());
                    } else {
                        CarGoodsInfoPresenterImpl.this.view.onFlagshipStoreLoaded(null);
                    }
                    CarGoodsInfoPresenterImpl.this.view.dismissLoadingView();
                }
            }
        });
    }

    @Override
    public void loadProductTags(String categoryId, String PID, String brand, String GoodsId) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike most loaders here, this request does not show the loading view.
        this.model.loadProductTags(categoryId, PID, brand, GoodsId, new BaseMaybeObserver<AutoProductTag>(this) {
            @Override
            protected void onResponse(boolean isSuccess, AutoProductTag tag) {
                if (!CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    return;
                }
                if (tag != null && tag.isSuccessful()) {
                    // The fast-arrival icon appears only when that label's long tab is exactly
                    // "ji_su_da". A missing label or any other tab leaves it hidden.
                    boolean hasFastArrivalLabel = false;
                    Label fastArrivalLabelEntity = tag.getFastArrivalLabel();
                    if (fastArrivalLabelEntity != null && TextUtils.equals(fastArrivalLabelEntity.getLongTab(), "ji_su_da")) {
                        hasFastArrivalLabel = true;
                    }
                    CarGoodsInfoPresenterImpl.this.view.showJsdIcon(hasFastArrivalLabel);
                    CarGoodsInfoPresenterImpl.this.view.onServicesLoaded(tag.getServiceLabelList());
                    // The flag-shop state is true only when some entry in the label list passes
                    // hasShortTabLabel. A null or empty list gives false.
                    CarGoodsInfoPresenterImpl.this.view.onFlagShopChanged(hasShortTabLabel(tag.getLabelList()));
                    CarGoodsInfoPresenterImpl.this.view.onOemLoaded(tag.getOemTagText());
                    CarGoodsInfoPresenterImpl.this.view.onLabelsLoaded(tag.getOilTabList());
                    return;
                }
                // On a failed or missing reply each of the five outputs is reset to false or null,
                // so the view receives all five calls in both branches.
                CarGoodsInfoPresenterImpl.this.view.showJsdIcon(false);
                CarGoodsInfoPresenterImpl.this.view.onServicesLoaded(null);
                CarGoodsInfoPresenterImpl.this.view.onFlagShopChanged(false);
                CarGoodsInfoPresenterImpl.this.view.onOemLoaded(null);
                CarGoodsInfoPresenterImpl.this.view.onLabelsLoaded(null);
            }
        });
    }

    @Override
    public void loadCaseStudy(String pid, boolean isAllCase) {
        // As with the outstanding properties, there is no loading view and no attachment check
        // before the request.
        this.model.getCaseStudy(pid, isAllCase, new BaseMaybeObserver<Response<CaseStudyBeanData>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<CaseStudyBeanData> response) {
                // Success forwards the case-study data; any other reply sends null, and only while
                // a view is attached.
                if (CarGoodsInfoPresenterImpl.this.isViewAttached() && response != null && response.isSuccessful()) {
                    CarGoodsInfoPresenterImpl.this.view.onCaseStudyLoaded(response.getData());
                } else if (CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    CarGoodsInfoPresenterImpl.this.view.onCaseStudyLoaded(null);
                }
            }
        });
    }

    @Override
    public void loadProductAdWord(String pid) {
        this.model.loadProductAdWord(pid, new BaseMaybeObserver<ProductAdWordData>(this) {
            @Override
            protected void onResponse(boolean isSuccess, ProductAdWordData adWordData) {
                if (!CarGoodsInfoPresenterImpl.this.isViewAttached()) {
                    return;
                }
                // A successful reply forwards its bean even if that bean is null, so the view must
                // accept null in both branches.
                if (adWordData != null && adWordData.isSuccessful()) {
                    ProductAdWordInfoBean productAdWordInfoBean = adWordData.getProductAdWordInfoBean();
                    CarGoodsInfoPresenterImpl.this.view.onAdWordLoaded(productAdWordInfoBean);
                    return;
                }
                CarGoodsInfoPresenterImpl.this.view.onAdWordLoaded(null);
            }
        });
    }
}
