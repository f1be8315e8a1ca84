/*
 * Asynchronous data operations for the beauty store screens. Every method returns void and is
 * given an observer or callback that receives its result. Several methods take the calling
 * Activity, and the coupon data returned by one call is an input to the annual-card calls.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;

import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardBean;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import io.reactivex.MaybeObserver;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

public interface BeautyStoresActionModel {

    void fetchUserEnterpriseInfo(Activity activity, BaseMaybeObserver<BeautyUserEnterpriseInfo> baseObserver);

    /**
     * Uses the project's INetResultCallBack with a Boolean result instead of an Rx observer.
     */
    void fetchMemberGrowthFlag(INetResultCallBack<Boolean> netResultCallBack);

    /**
     * Takes a plain MaybeObserver, while most other methods require BaseMaybeObserver or
     * BaseObserver, so callers must match each signature.
     */
    void fetchCoupon(Activity activity, String categoryId, StoreBeautify storeBeautify, MaybeObserver<StoreCouponData> maybeObserver);

    void fetchIndexModuleConfig(BaseMaybeObserver<BeautyIndexModuleConfig> maybeObserver);

    /**
     * couponData is passed along with the shop, city and category ids.
     */
    void fetchAnnualCard(Activity activity, String shopId, String cityId, List<String> categoryIds,StoreCouponData couponData, BaseObserver<BeautyAnnualCardBean> observer);

    /**
     * Takes the concrete BeautyHomeActivity rather than Activity, so only that activity or a
     * subclass can call it.
     */
    void commitOrder2(BeautyHomeActivity activity, BeautyStores.ShopsEntity.ShopEntity shopEntity, StoreCoupon storeCoupon,StoreBeautify storeBeautify, BaseMaybeObserver<StoreOrderData> observer);

    void fetchBeautyConfig(MaybeObserver<BeautyConfig> maybeObserver);

    /**
     * Same parameters as fetchAnnualCard except that a features list takes the place of the
     * category ids.
     */
    void submitAnnualCard(Activity activity, String shopId, String cityId, List<String> features, StoreCouponData couponData, BaseObserver<BeautyAnnualCardBean> observer);
}
