/*
 * Receives a store product screen's results, annual-card data or product detail, alongside the
 * start and failure callbacks inherited from StoreBaseDataView.
 */
package cn.DorteMex.Activity.stores.product.view;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.store.StoreProductDetailData;

public interface StoreProductView extends StoreBaseDataView {

    void onBeautyAnnualCard(BeautyAnnualCard data);

    void onDetailSuccess(StoreProductDetailData data);
}
