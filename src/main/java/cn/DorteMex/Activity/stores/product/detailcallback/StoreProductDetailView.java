/*
 * Screen-side callback that receives the loaded product detail, alongside the load events
 * inherited from LoadCallback.
 */
package cn.DorteMex.Activity.stores.product.detailcallback;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.store.StoreProductDetailData;

public interface StoreProductDetailView extends LoadCallback {

    void onDetailSuccess(StoreProductDetailData response);

}
