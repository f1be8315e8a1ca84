/*
 * Redeclares the TireListContract.View callbacks with @Override, so the compiler checks each one
 * against that contract. TireListPresenter binds to this type. Every callback except
 * tireRouteFailed receives a parsed data object.
 */
package cn.DorteMex.Activity.TirChoose.mvp.view;

import cn.DorteMex.Activity.Hub.contract.TireListContract;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.TireActivityData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireListBannerData;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireRouteData;

public interface TireListView extends TireListContract.View {

    @Override
    void GetTireListKefuInfo(TireListKefuData tireListKefuData);

    @Override
    void tireIsAdaptationSuccess(TireAdaptationData isAdaptationBean);

    @Override
    void tireOneCouponSuccess(BaseBean couponBean);

    @Override
    void tireBrandDataSuccess(TireBrandData tireBrandData);

    @Override
    void tireListBannerSuccess(TireListBannerData tireListBannerData);

    /**
     * Takes the same TireProductData type as tireListDataSuccess, so an implementation has to tell
     * activity-filtered tires apart from the plain list by which callback fires.
     */
    @Override
    void tireSelectActivityTiresSuccess(TireProductData tireProductData);

    @Override
    void tireGodCouponIdSuccess(PromotionData promotionData);

    @Override
    void tireSelectTireActivitySuccess(TireActivityData tireActivityData);

    @Override
    void tireListDataSuccess(TireProductData tireProductData);

    /**
     * Success and failure of the route lookup are reported on separate callbacks, and only success
     * carries data.
     */
    @Override
    void tireRouteSuccess(TireRouteData tireRouteData);

    @Override
    void tireRouteFailed();
}
