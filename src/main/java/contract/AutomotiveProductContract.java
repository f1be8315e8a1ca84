package contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceShopReq;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.contract.ProductDetailContract;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Button;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TrafficInterceptionInfo;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.util.ResultCallback2;

import com.dortemex.arch.mvp.MvpContract;

/**
 * MVP contract of the product detail screen as AutomotiveProductPresenterImpl serves it. The view
 * side keeps the process* callbacks of ProductDetailContract.ProductDetailView; queries that feed a
 * popup hand their result to a per-call ResultCallback2 instead.
 */
public interface AutomotiveProductContract {

    interface View2 extends ProductDetailContract.ProductDetailView, MvpContract.MvpView {

        /**
         * Result of setTrafficInterception; success is false for a failed or refused request.
         * Screens that never set an interception keep this default.
         */
        default void processSetTrafficInterception(boolean success, int position, Button button, TrafficInterceptionInfo info) {
        }

        /**
         * Result of receiveMaintCoupon. Screens that never receive maintenance coupons keep this
         * default.
         */
        default void processMaintCouponResponse(boolean success) {
        }

        /**
         * Result of receiveAutoCoupon: the returned flag (null without a response) and the
         * observer's message. Screens that never receive these coupons keep this default.
         */
        default void autoTireGetCouponSuccess(Boolean result, String message) {
        }

        /**
         * Result of queryAdaptation: whether the product fits the user's car.
         */
        void processAdaptation(Adaptation adaptation);
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        /**
         * An empty goodType reports "not collected" without a request.
         */
        void queryCollectState(String productId, String activityId, String goodType);

        /**
         * Collect state of the product without an activity.
         */
        void queryCollectState(String productId);

        /**
         * Asks which detail page style serves the product; the answer goes to processDetailModuleRoute.
         */
        void requestProductDetail(String sourcePath, String activityId, String productId);

        void queryArrivalRemind(String productId);

        /**
         * category is boxed, so null is a possible value.
         */
        void loadProductDetail(String productId, String mActivityId, String mId, String province, String city, Integer category);

        void subscribeSecKillRemind(String productId, String activityId, String id);

        void matchCar(String activityId, @NonNull PriviRaDetailModel data, ResultCallback2<MatchCarData> result);

        void loadShop(String priviRaId, String activityId, int expectedArrivalTime, ResultCallback2<Shop> result);

        void getShareId();

        void querySecKillRemind(String productId, String activityId);

        void addToCartWithBean(String productId, float quantity);

        void toggleCollect(String typeId, String position, String id, String type, boolean isCollected);

        void loadCpServices(String category, ResultCallback2<CPServicesData> callback);

        void loadMaintenanceType(String id);

        void loadMaintProductBottom(MaintProductBottomPostReq req, ResultCallback2<MaintProductBottomBean> result);

        void loadColorSize(String mId, String mActivityId, String productIdString, ResultCallback2<ColorSizeData> result);

        void getCartCount();

        void getUnifyCartCount();

        void loadButtonConfigs(String province, String city, String vehicleDetailCode, String baoyangConfig, String plusProductId, String key);

        void subscribeArrivalRemind(String productId, boolean isShowDialog);

        void loadMaintShop(MaintenanceShopReq req, ResultCallback2<Shop> callback);

        void loadHuabeiStage(String productId, ResultCallback2<HuabeiStageData> callback);

        void loadMaintAdapt(String productId, String mActivityId, String province, String city, String vehicle);

        void queryAdaptation(String productId, String variantId, String userId);

        void setTrafficInterception(TrafficInterceptionInfo trafficInterceptionReq, int position, Button button);

        void postInviteShare();

        void receiveMaintCoupon(String productId, String activityId);

        void deletePriviRa(String productId, String activityId, String vehicleId);

        void loadAutoBottom(AutoProductRequest autoProductRequest, ResultCallback2<AutoBottomBean> result);

        void receiveAutoCoupon(AutoCouponReq autoCouponReq);

        void loadCartCoupon(String productId, String activityId, int count, boolean requestFromMaint);

        void addToCartSimple(String productId, float quantity);
    }
}
