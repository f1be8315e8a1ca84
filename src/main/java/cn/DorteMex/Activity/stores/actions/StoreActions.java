/*
 * Declares the store-page actions a screen can trigger: opening a store, booking a beauty service
 * or product, claiming a coupon, and opening a statistics fragment. StoreCommonPresenter
 * implements it, and results come back asynchronously through StoreCommonView callbacks rather
 * than as return values.
 */
package cn.DorteMex.Activity.stores.actions;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

/**
 * desc   :门店交互行为
 */
public interface StoreActions {

    void openStore(Activity activity, int requestCode);


    void bookBeautify(Activity activity, int lastRequestCode, String filtrationData, StoreBeautify beauty);

    void claimCoupon(Activity activity, int lastRequestCode, String filtrationData, StoreCoupon storeCoupon, BeautyItem.ProductBean productBean);

    void claimBeautyCoupon(Activity activity, int lastRequestCode, String filtrationData, StoreCoupon storeCoupon, StoreBeautify beauty);

    void bookProduct(Activity activity, int lastRequestCode, String shopId, BeautyItem.ProductBean productBean);

    void openFragment(int selectionVal, Activity activity, Fragment chFragment, int requestCode, String shopId);

}
