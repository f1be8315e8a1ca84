package cn.DorteMex.Activity.Hub.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Hub.core.contract.HubFragmentDetailContract;
import cn.DorteMex.Activity.Hub.core.model.HubDetailModel;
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

/**
 * Presenter for the hub detail fragment. Each load method fires one model request and forwards the
 * raw response and error message to a matching view callback, with no null checks or
 * transformation here, so every view callback must handle a null response.
 */
public class HubFragmentDetailPresenter extends BasePresenter<HubFragmentDetailContract.View2> implements HubFragmentDetailContract.Presenter {

    private HubDetailModel model;

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    /**
     * Builds its own HubDetailModel, so it shares no request state with HubDetailPresenter even
     * when both use the same lifecycle provider.
     */
    public HubFragmentDetailPresenter(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        model = new HubDetailModel(lifecycleProvider);
    }

    @Override
    public void loadTireGifts(String activityId, String pid, String vehicleId, String tid,
                              boolean isAddToCart) {
        // isAddToCart is not sent with the request; it is carried through the closure so the view
        // knows which action triggered the gift lookup.
        model.getTireGifts(activityId, pid, vehicleId, tid, new BaseCustomMaybeObserver<TireGiftsData>(this) {
            @Override
            protected void onResult(boolean isSuccess, TireGiftsData response, String errMsg) {
                mView.onTireGiftsLoaded(response, isAddToCart, errMsg);
            }
        });
    }

    @Override
    public void loadCoupons(String pid) {
        model.getCoupons(pid, new BaseCustomMaybeObserver<CouponListResponseBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, CouponListResponseBean response, String errMsg) {
                mView.onCouponsLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadInstallTime(String pid, String province, String city, String district) {
        model.getInstallEstimatedTime(pid, province, city, district, new BaseCustomMaybeObserver<InstallEstimatedTimeData>(this) {
            @Override
            protected void onResult(boolean isSuccess, InstallEstimatedTimeData response, String errMsg) {
                mView.onInstallEstimatedTimeLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHuabeiStages(String pid, String money, boolean upToDate) {
        // upToDate is likewise not sent to the model; it is handed back to the view with the
        // result. There is no guard against overlapping calls, so results may arrive out of order.
        model.getHuabeiStages(pid, money, new BaseCustomMaybeObserver<HuabeiStageData>(this) {
            @Override
            protected void onResult(boolean isSuccess, HuabeiStageData response, String errMsg) {
                mView.onHuabeiStagesLoaded(response, errMsg, upToDate);
            }
        });
    }

    @Override
    public void loadHubTags(String pid, String province, String city, String cityId,
                            String vehicleId, String tid) {
        // Both city and cityId are passed, and the model decides how to use each.
        model.getHubDetailTag(pid, province, city, cityId, vehicleId, tid, new BaseCustomMaybeObserver<HubDetailTag>(this) {
            @Override
            protected void onResult(boolean isSuccess, HubDetailTag response, String errMsg) {
                mView.onHubDetailTagLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadTireSizes() {

        model.getTireSizes(new BaseCustomMaybeObserver<List<PickPeltaVik>>(this) {

            @Override
            protected void onResult(boolean isSuccess, List<PickPeltaVik> response, String errMsg) {
                mView.onTireSizesLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadDefaultShop(String pid, String vehicleId, String shopId, String activityId, String province, String city) {
        model.getDefaultShop(pid, vehicleId, shopId, activityId, province, city, new BaseCustomMaybeObserver<ProductDefaultShopData>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductDefaultShopData response, String errMsg) {
                mView.onDefaultShopLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadTirePage(int pageIndex, String peltaVikForSingle) {

        // pageIndex is forwarded as given; the view must track which page each result belongs to,
        // because responses are not tagged with their page.
        model.getTireList(pageIndex, peltaVikForSingle, new BaseCustomMaybeObserver<List<TireBean>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<TireBean> response, String errMsg) {
                mView.onTireListLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubDetailColorSizeData(String pid, String vehicleId, String tid) {
        model.getColorSize(pid, vehicleId, tid, new BaseCustomMaybeObserver<ColorSizeBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, ColorSizeBean response, String errMsg) {
                mView.onColorSizeLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubDetailCommentsCount(String productId, String vehicleId) {
        model.getCommentStatistic(productId, vehicleId, new BaseCustomMaybeObserver<ProductCommentStatisticBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductCommentStatisticBean response, String errMsg) {
                mView.onCommentStatisticLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void checkFlashSale(String productId, String variantId, String flashSaleId) {
        // Flash-sale check results come back as a generic BaseBean; interpreting success is left
        // to onFlashSaleChecked.
        model.checkFlashSale(productId, variantId, flashSaleId, new BaseCustomMaybeObserver<BaseBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBean response, String errMsg) {
                mView.onFlashSaleChecked(response, errMsg);
            }
        });
    }

    @Override
    public void loadHubDetailData(String pid, String activityId) {
        model.getHubDetailData(pid, activityId, new BaseCustomMaybeObserver<HubDetailData>(this) {
            @Override
            protected void onResult(boolean isSuccess, HubDetailData response, String errMsg) {
                mView.onHubDetailDataLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadProductAdWordInfo(String pid) {
        model.getProductAdWord(pid, new BaseCustomMaybeObserver<ProductAdWordData>(this) {
            @Override
            protected void onResult(boolean isSuccess, ProductAdWordData response, String errMsg) {
                mView.onProductAdWordLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadComments(String productId) {

        model.getComments(productId, new BaseCustomMaybeObserver<List<Comments>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<Comments> response, String errMsg) {
                mView.onCommentsLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadVehicles(String pid) {
        model.getHubVehicles(pid, new BaseCustomMaybeObserver<HubVehiclesData>(this) {

            @Override
            protected void onResult(boolean isSuccess, HubVehiclesData response, String errMsg) {
                mView.onHubVehiclesLoaded(response, errMsg);
            }
        });
    }

    @Override
    public void loadTires(String vehicleId) {
        model.getTires(vehicleId, new BaseCustomMaybeObserver<TiresBean>(this) {
            @Override
            protected void onResult(boolean isSuccess, TiresBean response, String errMsg) {
                mView.onTiresLoaded(response, errMsg);
            }
        });
    }
}
