/*
 * Declares six asynchronous store operations: four loaders for shop statistics, filter options and
 * coupons, and two order commits. Each takes a request code and a StoreCommonListener, and
 * delivers results through that listener instead of returning them.
 */
package cn.DorteMex.Activity.stores.common.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.stores.common.listener.StoreCommonListener;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

public interface StoreCommonModel {

    void loadShopStatistics(int type, Activity activity, Fragment fragment,
                            int requestCode, String shopID, StoreCommonListener listener);

    void loadFiltrationData(Activity activity, int requestCode, StoreCommonListener listener);

    /**
     * The product and beautify variants take different item types, but the implementation below
     * builds the same coupon request from both.
     */
    void loadProductCoupon(Activity activity, int requestCode, String shopID,
                           BeautyItem.ProductBean beautyItem, StoreCommonListener listener);

    void loadBeautifyCoupon(Activity activity, int requestCode, String shopID,
                            StoreBeautify beautify, StoreCommonListener listener);

    void commitProductOrder(Activity activity, int requestCode, String shopID,
                            StoreCoupon coupon, BeautyItem.ProductBean beautyItem,
                            StoreCommonListener listener);

    void commitBeautifyOrder(Activity activity, int requestCode, String shopID,
                             StoreCoupon coupon, StoreBeautify beautify,
                             StoreCommonListener listener);
}
