/*
 * Callback for store product detail loads, adding detail and beauty annual card results to the
 * base response callbacks.
 */
package cn.DorteMex.Activity.stores.product.listener;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.store.StoreProductDetailData;

public interface StoreProductListener extends OnResponseListener {

    void onDetailSuccess(StoreProductDetailData data);

    void onBeautyAnnualCard(BeautyAnnualCard card);
}
