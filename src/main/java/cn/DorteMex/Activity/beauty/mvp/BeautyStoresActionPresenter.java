/*
 * Declares the actions the beauty-store page can start: loading enterprise info, coupons, annual
 * cards and page configuration, and committing an order. Every method returns void, so nothing is
 * returned to the caller.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;

import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import java.util.List;

/**
 * Presenter for the beauty-store page. The view calls these; results come back through the view.
 */
public interface BeautyStoresActionPresenter {

    void loadUserEnterpriseInfo(Activity activity);

    void loadCouponData(Activity activity, String shopId, StoreBeautify storeBeautify);

    void loadAnnualCard(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData storeCouponData);

    /**
     * Takes BeautyHomeActivity rather than a plain Activity, matching the model's commitOrder2
     * signature.
     */
    void commitOrder(BeautyHomeActivity context, BeautyStores.ShopsEntity.ShopEntity curStore, StoreCoupon storeCoupon, StoreBeautify beautify);

    void loadBeautyConfig();

    void loadBeautyIndexModuleConfig();
}
