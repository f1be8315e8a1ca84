/*
 * Declares the actions a beauty-service screen can trigger, from fetching a shop's coupons and
 * annual-card data for a chosen service to submitting the order and refreshing. The implementation
 * decides how each request is made and shown.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;

import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import java.util.List;

public interface BeautyActionsView {

    //加载商家及选择的服务的优惠券
    void loadCoupons(Activity activity, String shopId, StoreBeautify pageBeautify);

    //加载年卡信息
    void getAnnualCardData(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData couponBean);

    void dismissDialog();

    void submitOrder(final BeautyHomeActivity homeActivity, BeautyStores.ShopsEntity.ShopEntity shopEntity, StoreCoupon coupon, StoreBeautify pageBeautify);

    void refresh();

    void loadUserEnterpriseInfo(Activity activity);
}
