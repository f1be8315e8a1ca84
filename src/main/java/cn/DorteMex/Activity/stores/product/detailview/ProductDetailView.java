/*
 * Loader-side callback: the RequestCallback events plus delivery of the loaded product detail.
 */
package cn.DorteMex.Activity.stores.product.detailview;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.store.StoreProductDetailData;

public interface ProductDetailView extends RequestCallback {

    void onDetailSuccess(StoreProductDetailData response);
}
