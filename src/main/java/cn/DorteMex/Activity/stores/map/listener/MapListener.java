/*
 * Extends the common response callbacks with onStoreList, which delivers a StoreListData page.
 */
package cn.DorteMex.Activity.stores.map.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.store.bean.StoreListData;

public interface MapListener extends OnResponseListener {

    void onStoreList(StoreListData data);

}
