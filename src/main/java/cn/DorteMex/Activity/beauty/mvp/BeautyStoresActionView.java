/*
 * Callbacks through which the beauty store screen receives results: coupon data, beauty and module
 * configuration, enterprise info, annual cards, committed orders and error text. It extends the
 * MVP framework's view contract.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreCoupon;

import com.dortemex.arch.mvp.MvpContract;

public interface BeautyStoresActionView extends MvpContract.MvpView {
    void onCouponData(StoreCouponData couponData, String shopId, String pid, boolean skipCoupon);

    void getBeautyConfig(BeautyConfig result);

    void onBeautyIndexModuleConfig(BeautyIndexModuleConfig data);

    void onShowErrorDialog(String data);

    void onCommitOrder(StoreOrderData data, double unitPrice, StoreCoupon coupon);

    /**
     * Takes a BeautyAnnualCard, not the BeautyAnnualCardBean type the data source emits, together
     * with the coupon data.
     */
    void onBeautyAnnualCard(BeautyAnnualCard beautyAnnualCardBean, StoreCouponData couponData);

    void onBeautyUserEnterpriseInfo(BeautyUserEnterpriseInfo enterpriseInfo);
}
