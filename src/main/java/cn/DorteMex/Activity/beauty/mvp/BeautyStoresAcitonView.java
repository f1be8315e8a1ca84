/*
 * Callbacks through which results reach the beauty store screen: enterprise info, module and
 * beauty configuration, error messages, a committed order, coupon data and annual-card data. It
 * extends BaseContract.View, so it plugs into the project's MVP base.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreCoupon;

import com.dortemex.arch.mvp.BaseContract;

public interface BeautyStoresAcitonView extends BaseContract.View {

    void onBeautyUserEnterpriseInfo(BeautyUserEnterpriseInfo info);

    void onBeautyIndexModuleConfig(BeautyIndexModuleConfig config);

    /**
     * Despite the getter-style name, this receives the loaded BeautyConfig rather than returning
     * one.
     */
    void getBeautyConfig(BeautyConfig beautyConfig);

    void onShowErrorDialog(String msg);

    void onCommitOrder(StoreOrderData orderData, double maxOffset, StoreCoupon storeCoupon);

    /**
     * Receives the coupon data together with the city, category and filter flag that go with it.
     */
    void onCouponData(StoreCouponData couponData, String cityId, String category, boolean isFilterCoupon);

    /**
     * Receives the annual card together with coupon data, matching the couponData that the model's
     * annual-card calls take as input.
     */
    void onBeautyAnnualCard(BeautyAnnualCard beautyAnnualCard, StoreCouponData couponData);

}
