/*
 * Declares the data operations behind the beauty store screen: loading configuration, module
 * config and enterprise info, fetching coupons and annual cards, checking card eligibility and
 * committing orders. Every method returns void and passes its result to an observer or callback
 * given by the caller, so results arrive through those objects rather than as return values.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;

import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ValueCallback2;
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

public interface BeautyStoresActionDataSource {


    /**
     * Has the same parameters and observer type as fetchAnnualCardDirect; the interface does not
     * set the two apart.
     */
    void fetchAnnualCard(Activity baseActivity, String shopId, String shopType, List<String> commodityIds, StoreCouponData couponData, BaseObserver<BeautyAnnualCardBean> baseObserver);

    void loadIndexModuleConfig(BaseMaybeObserver<BeautyIndexModuleConfig> baseMaybeObserver);

    void loadUserEnterpriseInfo(Activity activity, BaseMaybeObserver<BeautyUserEnterpriseInfo> baseMaybeObserver);

    /**
     * Unlike the other loaders, this takes a plain MaybeObserver rather than a BaseMaybeObserver.
     */
    void loadBeautyConfig(MaybeObserver<BeautyConfig> beautyContract);

    void fetchAnnualCardDirect(Activity activity, String shopId, String shopType, List<String> commodityIds, StoreCouponData couponData, BaseObserver<BeautyAnnualCardBean> baseObserver);

    void checkCardEligibility(ValueCallback2<Boolean> callback2);

    /**
     * Unlike the other methods, this requires a BeautyHomeActivity rather than any Activity.
     */
    void commitOrder2(final BeautyHomeActivity activity, BeautyStores.ShopsEntity.ShopEntity shop, final StoreCoupon coupon, final StoreBeautify beautify, final BaseMaybeObserver<StoreOrderData> baseMaybeObserver);

    void fetchCouponData(final Activity baseActivity, final String shopId, final StoreBeautify price, final MaybeObserver<StoreCouponData> couponDataObserver);

}
