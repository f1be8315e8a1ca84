/*
 * Declares the network operations behind the painting-store screen. The store-list and area-list
 * loads report start and network errors through the StoreListCallback and deliver their data to
 * the supplied BaseObserver. The price load takes no observer and reports everything, the price
 * included, through the callback.
 */
package cn.DorteMex.Activity.stores.painting.remote;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.StoreListCallback;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import net.tsz.afinal.common.observable.BaseObserver;

public interface PaintingStoreRemote {
    void loadStoreList(BaseRxActivity res, int requestId, String pageIndex,
                       String province, String city, String cityId, String district,
                       String productId, String variantId, String sort, String vehicleId,
                       String shopId, boolean isEntireCarPaint, String mians,
                       StoreListCallback callback,
                       BaseObserver<TabStoreListBean> observer);

    void loadAreaList(BaseRxActivity res, int requestId, String province, String city,
                      String productId, String variantId, String vehicleId,
                      boolean isEntireCarPaint,
                      StoreListCallback callback,
                      BaseObserver<StoreListAreaData> observer);

    /**
     * Has no observer parameter; the result comes back only through callback.onLoadPaintingPrice.
     */
    void loadPaintingPrice(BaseRxActivity res, int requestId, String productId, String variantId,
                           String province, String city, String cityId, String mians, String shopId,
                           boolean isEntireCarPaint, final StoreListCallback callback);
}
