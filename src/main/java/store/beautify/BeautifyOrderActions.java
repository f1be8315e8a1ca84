/*
 * Declares the beautify-order actions a store screen can trigger: opening the filter page,
 * submitting an order for either item type with an optional coupon, and loading shop statistics
 * for a dialog.
 */
package store.beautify;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

public interface BeautifyOrderActions {
    void openBeautifyPage(Activity activity, int type);

    void submitBeautyProductOrder(Activity activity, int id, String shopId,
            StoreCoupon coupon, BeautyItem.ProductBean product);

    void submitBeautifyOrder(Activity activity, int id, String shopId,
            StoreCoupon coupon, StoreBeautify storeBeautify);

    void showBeautifyDialog(int requestCode, Activity activity, Fragment fragment, int carType, String shopId);

}
