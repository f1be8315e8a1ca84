/*
 * Callbacks for store-list loads: a page of stores, the area list, per-shop tag lists and a
 * no-network signal, on top of the shared OnResponseListener callbacks.
 */
package cn.DorteMex.Activity.stores.list.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface StoreListListener extends OnResponseListener {

    void onLoadStoreListData(StoreListData storeListDataBean);

    void onLoadAreaData(ArrayList<StoreListAreaBean> areaList);

    /**
     * selectedHash maps a shop id to that shop's tags; attribute is the array given to the tag
     * request, returned unchanged.
     */
    void onStoreTagData(HashMap<String, List<StoreTag>> selectedHash, int[] attribute);

    void onNetWorkError();

}
