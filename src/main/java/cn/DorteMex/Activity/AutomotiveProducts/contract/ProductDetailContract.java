/*
 * Defines the MVP pair for the main product-detail screen. The presenter is bound through
 * BaseContract.Presenter to ProductDetailView, and methods without a callback report back through
 * the view's process* methods. Methods that do take a ResultCallback2 hand their typed result
 * straight to that callback instead of the view, so the caller chooses where those results land.
 * None of the presenter methods returns a value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CountdownVOData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceShopReq;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface ProductDetailContract {

    /**
     * Its generic binding means an implementation can only be attached to a ProductDetailView.
     */
    interface ProductDetailPresenter extends BaseContract.Presenter<ProductDetailView> {

        /**
         * sdtmm is a boolean here, matching ProductApi.submitCartItem rather than the String form
         * used by queryButtonConfigs.
         */
        void queryProductDetail(String pid, String cid, String shopId, String stype, boolean sdtmm);

        void queryCarAdProduct(String pid, String vid, String cid, String shopId, String source, Integer type);

        void queryProductFlag(String pid);

        void queryCpServices(String pid, ResultCallback2<CPServicesData> callback);

        /**
         * cityId is a String here, but ProductApi.queryNearbyShops takes cityid as an int, so an
         * implementation must convert it, and that step can fail on non-numeric text.
         */
        void queryNearbyShops(String pid, String cityId, int type, ResultCallback2<Shop> callback);

        void loadDetailModules();

        void postInviteShare();

        void checkProductCollect(String accessToken, String uid);

        void setCollectState(String favorCode, boolean isCollect);

        void queryCollectState(String pid);

        void insertBrowseRecord(String setSource, String topSubId, String contentInfo);

        void getCartCount();

        void getUnifyCartCount();

        void queryStockStatus(String pid, String address, String fid);

        void queryMatchCarProduct(String pid, @NonNull PriviRaDetailModel priviRaDetailModel, ResultCallback2<MatchCarData> callback);

        void queryShareId(String pid, String activityId, String channel);

        void queryColorSizeData(String cid, String pid, String selectSizeId, ResultCallback2<ColorSizeData> callback);

        void queryProductSpec(String pid, String brandID, String tid, String vehicleID, String displacement);

        /**
         * Prices travel as float here and in addToCart, so any rounding of cent values happens in
         * float arithmetic.
         */
        void updatePriceOfCartItem(String pid, float price);

        /**
         * Takes the same (String, float) pair that ProductDetailView.processAddCartSuccess
         * receives.
         */
        void addToCart(String pid, float allMoney);

        void queryMaintenanceShop(MaintenanceShopReq maintenanceShopReq, ResultCallback2<Shop> callback);

        void queryAutoBottomInfo(AutoProductRequest autoProductRequest, ResultCallback2<AutoBottomBean> callback);

        void setSecKillRemind(String tid, String remindid, String pid);

        void queryHuabeiStage(String pid, ResultCallback2<HuabeiStageData> callback);



        /**
         * fid is an int here, while queryStockStatus takes fid as a String.
         */
        void queryCouponResponse(String pid, String cid, int fid);

        /**
         * Takes the same six string parameters, in the same order, as
         * ProductApi.queryButtonConfigs, minus the observer.
         */
        void queryButtonConfigs(String pid, String ptypeid, String cityid, String from, String sdtmm, String fid);
    }

    /**
     * Every method returns void, so the view only receives data and never reports values back to
     * the presenter.
     */
    interface ProductDetailView extends BaseContract.View {

        /**
         * Only productEntity is annotated as non-null; the other four arguments carry no
         * annotation, so the view should not assume they are present.
         */
        void processProductDetailSuccess(@NonNull CarAdProductEntity productEntity, FlashSale flashSale, GoodsDetailsVideoInfo goodsDetailsVideoInfo, PriceModule priceModule, CountdownVOData countdownVOData);

        void processProductDetailError();

        void processButtonConfigs(@NonNull List<ButtonConfig> buttonConfigs);

        void processButtonConfigError();

        void processShareIdSuccess(String shareId);

        void processDetailModuleRoute(boolean result);

        void processInviteShareSuccess(List<InviteShareBean> list);

        /**
         * The isForce flag sits beside the state itself and has the same shape as
         * processShowArrivalRemindState.
         */
        void processCollectState(boolean isCollect, boolean isForce);

        void processShowCartNum(int num);

        void processShowArrivalRemindState(boolean isCollect, boolean isForce);

        void processShowSecKillRemindState(boolean isRemind);

        void processShowToast(@NonNull String msg);

        /**
         * Unlike the other callbacks, this one receives the whole Response envelope, so the view
         * has to unwrap it itself.
         */
        void processCouponResponse(Response<CartCouponResponse> response);

        void processAddCartSuccess(String PID, float allMoney);

        void processMaintenanceType(String type);

        void processMaintenanceAdapt(boolean isAdapt, String code);

        void processMaintenancePackageSuccess(boolean isPackage, Adaptation adaptation, List<ChildrenProducts> formatProducts, List<Label> FuList);
    }
}
