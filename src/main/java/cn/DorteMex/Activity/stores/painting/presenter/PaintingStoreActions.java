/*
 * Declares the three loads a painting-store screen asks its presenter for: a page of stores, the
 * painting price for a chosen shop, and the area list. Each takes the hosting BaseRxActivity,
 * whose lifecycle bounds the request, and a requestId that is echoed back in the start and failure
 * callbacks.
 */
package cn.DorteMex.Activity.stores.painting.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface PaintingStoreActions {
    void loadStoreList(BaseRxActivity res, int requestId, String pageIndex,
                       String province, String city,String cityId, String district,
                       String productId, String variantId, String sort, String vehicleId,
                       String shopId, boolean isEntireCarPaint, String mians);

    void loadPaintingPrice(BaseRxActivity res, int requestId,String productId, String variantId,
                           String province, String city,String cityId, String mians, String shopId,
                           boolean isEntireCarPaint);

    void loadAreaList(BaseRxActivity res, int requestId, String province,
                      String city, String productId, String variantId,
                      String vehicleId, boolean isEntireCarPaint);
}
