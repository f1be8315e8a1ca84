/*
 * Declares the loads behind a store order screen: store detail, a page of comments and the quality
 * comments. Each result goes to the StoreOrderView passed in.
 */
package cn.DorteMex.Activity.stores.order.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.StoreOrderView;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface StoreOrderModel {

    /**
     * model may be null; the implementation then sends an empty vehicleId.
     */
    void loadStoreDetail(BaseRxActivity activity, int code, String shopId, PriviRaDetailModel model, StoreOrderView storeOrderView);
    void loadStoreComments(BaseRxActivity activity, int code, String shopId, String pageIndex, String type, String hideEmptyComment, String tagId, StoreOrderView storeOrderView);
    void loadQualityComments(BaseRxActivity activity, int code, String shopId, String type, StoreOrderView storeOrderView);
}
