/*
 * Presenter for a hub detail fragment in which each public method makes exactly one
 * HubDetailRepository request and forwards the result to one matching view callback. Apart from
 * the model and the lifecycle binder it keeps no state, so the methods do not depend on each other
 * and can be called in any order. None of the observers check the response for null or use
 * isSuccess. The raw response and errMsg go straight to the view, which must handle a null
 * response or a failed request itself. Two methods also capture a caller flag that is never sent
 * to the repository and return it to the view, so the view can tell which request is answering.
 */
package cn.DorteMex.Activity.Hub.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Hub.contract.HubDetailContract2;
import cn.DorteMex.Activity.Hub.model.HubDetailDataSource;
import cn.DorteMex.Activity.Hub.model.HubDetailRepository;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class HubFragmentDetailPresenter extends BasePresenter<HubDetailContract2.HubDetailView> implements HubDetailContract2.HubFragmentPresenterApi {

    private HubDetailDataSource model;

    /**
     * This binder is passed to the repository in the constructor and is not read anywhere else in
     * this class.
     */
    private LifecycleBinder<CommonViewEvent> lifecycleProvider;

    /**
     * Builds its own HubDetailRepository, so it shares no request state with HubDetailPresenter even
     * when both use the same lifecycle provider.
     */
    public HubFragmentDetailPresenter(LifecycleBinder<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        model = new HubDetailRepository(lifecycleProvider);
    }

    @Override
    public void loadGifts(String activityId, String pid, String vehicleId, String tid,
                              boolean isAddToCart) {
        // isAddToCart is not sent to the repository. The observer captures it and returns it to
        // onGiftsLoaded, so the view can tell a gift load started by add-to-cart from any other.
        model.loadHubDetailGifts(activityId, pid, vehicleId, tid, new BaseCustomMaybeObserver<TireGiftsData>(this) {
            @Override
            protected void onResult(boolean isSuccess, TireGiftsData response, String errMsg) {
                // Here the echoed flag comes before errMsg. In onHuabeiStageLoaded the order is
                // reversed.
                view.onGiftsLoaded(response, isAddToCart, errMsg);
            }
        });
    }

    @Override
    public void loadHubCoupons(String pid) {
        // Coupons are looked up by product id alone.
        model.loadHubCoupons(pid, new BaseCustomMaybeObserver<CouponListResponseBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, CouponListResponseBean response, String errMsg) {
                view.onCouponsLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadInstallTime(String pid, String province, String city, String district) {
        // The location is forwarded as province, city and district, in that order, and the
        // install-time request depends on it.
        model.loadInstallEstimatedTime(pid, province, city, district, new BaseCustomMaybeObserver<InstallEstimatedTimeData>(this) {
            @Override
            protected void onResult(boolean isSuccess, InstallEstimatedTimeData response, String errMsg) {
                view.onInstallTimeLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHuabeiStage(String pid, String money, boolean upToDate) {
        // upToDate is not part of the request. It is captured and passed back after errMsg, as the
        // last argument.
        model.loadHuabeiStage(pid, money, new BaseCustomMaybeObserver<HuabeiStageData>(this) {
            @Override
            protected void onResult(boolean isSuccess, HuabeiStageData response, String errMsg) {
                view.onHuabeiStageLoaded(response, errMsg, upToDate);
            }
        });
    }

    @Override
    public void loadProductTag(String pid, String province, String city, String cityId,
                            String vehicleId, String tid) {
        // Both the city name and cityId are forwarded, together with the vehicle and tid, to load
        // the tags.
        model.loadHubDetailTag(pid, province, city, cityId, vehicleId, tid, new BaseCustomMaybeObserver<HubDetailTag>(this) {
            @Override
            protected void onResult(boolean isSuccess, HubDetailTag response, String errMsg) {
                view.onHubTagLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadTireWheel() {

        // No parameters are needed. The list is passed on unchanged and may be null or empty.
        model.loadTireWheelData(new BaseCustomMaybeObserver<List<PickPeltaVik>>(this) {

            @Override
            protected void onResult(boolean isSuccess, List<PickPeltaVik> response, String errMsg) {
                view.onTireWheelLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadDefaultShop(String pid, String vehicleId, String shopId, String activityId, String province, String city) {
        // Six values go to the repository in this exact order, and a shopId supplied by the caller
        // is passed through as is.
        model.loadDefaultShop(pid, vehicleId, shopId, activityId, province, city, new BaseCustomMaybeObserver<ProductDefaultShopData>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDefaultShopData response, String errMsg) {
                view.onDefaultShopLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadSelectTires(int pageIndex, String peltaVikForSingle) {

        // pageIndex is forwarded without being stored. Paging has to be tracked by the caller, and
        // each page is delivered to the view on its own.
        model.loadSelectTires(pageIndex, peltaVikForSingle, new BaseCustomMaybeObserver<List<TireBean>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<TireBean> response, String errMsg) {
                view.onTireListLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubDetailColorSizeData(String pid, String vehicleId, String tid) {
        // The color and size options are requested for the same pid, vehicleId and tid combination
        // that the tag and gift loads use.
        model.loadHubDetailColorSize(pid, vehicleId, tid, new BaseCustomMaybeObserver<ColorSizeBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, ColorSizeBean response, String errMsg) {
                view.onColorSizeLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubDetailCommentsCount(String productId, String vehicleId) {
        // This fetches only the comment statistics. The comment list itself is loaded separately
        // by loadComments.
        model.loadCommentsCount(productId, vehicleId, new BaseCustomMaybeObserver<ProductCommentStatisticBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductCommentStatisticBean response, String errMsg) {
                view.onCommentsCountLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void insertHubHistory(String productId, String variantId, String flashSaleId) {
        // Flash-sale check results come back as a generic BaseBean; interpreting success is left
        // to onHistoryInserted.
        model.insertHubHistory(productId, variantId, flashSaleId, new BaseCustomMaybeObserver<BaseBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBean response, String errMsg) {
                view.onHistoryInserted(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubDetailData(String pid, String activityId) {
        // The main detail payload depends on activityId as well as pid, so the same pid can return
        // different data for different activities.
        model.loadDetailData(pid, activityId, new BaseCustomMaybeObserver<HubDetailData>(this) {
            @Override
            protected void onResult(boolean isSuccess, HubDetailData response, String errMsg) {
                view.onHubDetailLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadProductAdWordInfo(String pid) {
        // The ad word is requested by product id only.
        model.loadProductAdWord(pid, new BaseCustomMaybeObserver<ProductAdWordData>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductAdWordData response, String errMsg) {
                view.onAdWordLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadComments(String productId) {

        // The comment list is requested by productId alone, while the count also takes a
        // vehicleId.
        model.loadHubDetailComments(productId, new BaseCustomMaybeObserver<List<Comments>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<Comments> response, String errMsg) {
                view.onCommentsLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadVehicles(String pid) {
        // This lists the vehicles that fit a product, whereas loadHubTires goes the other way and
        // starts from a vehicle.
        model.loadVehiclesByPid(pid, new BaseCustomMaybeObserver<HubVehiclesData>(this) {

            @Override
            protected void onResult(boolean isSuccess, HubVehiclesData response, String errMsg) {
                view.onVehiclesLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubTires(String vehicleId) {
        // This request is keyed by vehicleId, while most of the other loads in this class are
        // keyed by product id.
        model.loadHubTires(vehicleId, new BaseCustomMaybeObserver<TiresBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, TiresBean response, String errMsg) {
                view.onTiresLoaded(response, errMsg);
            }
        });
    }
}
