/*
 * Contract for loading a shop's video data and reporting the outcome to a store-detail listener.
 */
package cn.DorteMex.Activity.stores.base.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.base.listener.StoreDetailBaseListener;

public interface StoreDetailBaseModel {
    void loadStoreVideo(BaseRxActivity context, int requestId, String getShopId, StoreDetailBaseListener listener);
}
