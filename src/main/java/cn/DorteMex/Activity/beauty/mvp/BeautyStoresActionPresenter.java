package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;

import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import java.util.List;

/**
 * Presenter for the beauty-store page. The view calls these, and onDestroy should end work started
 * here.
 */
public interface BeautyStoresActionPresenter {

    void loadStores(Activity activity);

    void requestCouponData(Activity activity, String shopId, StoreBeautify storeBeautify);

    void fetchAnnualCard(Activity activity, String shopId, String vehicleId, List<String> pids, StoreCouponData storeCouponData);

    /**
     * Either curStore or storeCoupon may be null. The model then sends empty values in their
     * place.
     */
    void submitOrder(BeautyHomeActivity context, BeautyStores.ShopsEntity.ShopEntity curStore, StoreCoupon storeCoupon, StoreBeautify beautify);

    void onDestroy();

    void refresh();
}
