/*
 * Declares the View and Presenter for tire listing: the list and its paging, activity tires,
 * banners, routing, coupons, kefu info, adaptation, and guide routing with an AbTest post. The
 * Presenter starts requests from parameter objects such as TireReqParams and GuideTireRouterReq or
 * from plain ids and flags, and the View receives typed results.
 */
package cn.DorteMex.Activity.Hub.contract;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireActivityData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireListBannerData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;

import com.dortemex.arch.mvp.BaseContract;

public interface TireListContract {
    /**
     * tireRouteFailed is the only failure callback, and only the guide router and AbTest callbacks
     * carry a uuid back.
     */
    interface View extends BaseContract.View {

        void tireOneCouponSuccess(BaseBean baseBean);

        void tireSelectActivityTiresSuccess(TireProductData tireProductData);

        void tireSelectTireActivitySuccess(TireActivityData tireActivityData);

        void tireListDataSuccess(TireProductData tireProductData);

        void tireRouteSuccess(TireRouteData tireRouteData);

        void tireRouteFailed();

        void tireGodCouponIdSuccess(PromotionData promotionData);

        void tireListBannerSuccess(TireListBannerData tireListBannerData);

        void tireBrandDataSuccess(TireBrandData tireBrandData);

        void GetTireListKefuInfo(TireListKefuData tireListKefuData);

        void tireIsAdaptationSuccess(TireAdaptationData tireAdaptationData);

        void getGuideRouterSuccess(GuideTireEntryData guideTireEntryData, String uuid);

        void postTireGuideAbTestSuccess(TireAbTestGuide tireAbTestGuide, String uuid);
    }

    /**
     * Several requests take refresh or showLoading flags and a uuid, yet the View callbacks carry
     * no flags and, apart from the guide router and AbTest ones, no uuid.
     */
    interface Presenter extends BaseContract.Presenter<View> {
        void loadTireList(TireReqParams tireParams);

        /**
         * Takes no parameters, so whatever query it continues must be held by the implementing
         * presenter.
         */
        void loadMoreTires();

        void loadTireActivity(String tireActivityId,String condition);

        void loadTireProducts(String tire_ids, String tirestyle, boolean isShowCoupon, String uuidValue);

        void loadTireByPriviRa(String uuid, boolean refresh, PriviRaDetailModel model);

        void loadTireBanner(String goodsIds, boolean refresh, String uuid);

        void loadTireSelectActivity(String model, boolean refresh, String variantIds, String uuid);

        void loadTireRoute(String variantId, boolean penetrate, String router, String value, String routerType);

        void loadTireGodCouponId(String productId);

        void loadTireKefu(String uuid, boolean showLoading, String serviceId);

        void routeGuideTire(GuideTireRouterReq reqParams);

        void postTireGuideAbTest(String productIds, boolean showLoading, String uuid);
    }
}
