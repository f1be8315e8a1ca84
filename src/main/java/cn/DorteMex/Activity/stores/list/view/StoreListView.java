package cn.DorteMex.Activity.stores.list.view;

import app.shop.callback.ShopLoadCallback;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks a store-list screen implements to receive results: a network failure, filter data, an
 * area list, store list data, tire filter items, and store tags as a map of tag lists with an int
 * array. It also inherits every callback of ShopLoadCallback.
 */
public interface StoreListView extends ShopLoadCallback {

    void onNetWorkError();

    void onLoadFiltrationData(StoreListFiltrationBean bean);

    void onLoadAreaData(ArrayList<StoreListAreaBean> areaList);

    void onLoadStoreListData(StoreListData storeListData);

    void onLoadTireFiltrationData(List<StoreFilterItemList> list);

    void onStoreTagData(HashMap<String, List<StoreTag>> map, int[] tags);

}
