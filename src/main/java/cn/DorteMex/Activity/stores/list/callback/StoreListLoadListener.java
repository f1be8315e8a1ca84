/*
 * Declares the callbacks through which the store list model delivers results: one per kind of data
 * plus a network-error signal, alongside the onStart and onFailed callbacks inherited from
 * RequestCallback.
 */
package cn.DorteMex.Activity.stores.list.callback;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface StoreListLoadListener extends RequestCallback {
    void onLoadFiltrationData(StoreListFiltrationBean filtrationBean);

    void onNetWorkError();

    void onLoadStoreListData(StoreListData bean);

    void onLoadAreaData(ArrayList<StoreListAreaBean> areas);

    void onStoreTagData(HashMap<String, List<StoreTag>> storeTagLists, int[] pids);

    void onLoadFilterItemList(List<StoreFilterItemList> filterItems);
}
