/*
 * Callbacks through which the store list model hands loaded data back to its caller: filter items,
 * filtration data, the tire store list, a minimum painting price, and maintenance tags with an int
 * array of counts.
 */
package cn.DorteMex.Activity.stores.order.listener;

import cn.DorteMex.Activity.stores.list.callback.StoreListLoadListener;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import java.util.HashMap;
import java.util.List;

/**
 * description: 监听Model层数据回调
 */
public interface StoreListCallback extends StoreListLoadListener {

    void showFilterItems(List<StoreFilterItemList> filterItemLists);

    @Override
    void onLoadFiltrationData(StoreListFiltrationBean bean);

    void onLoadTireStoreList(TabStoreListBean bean);

    void onLoadPaintingPrice(double MinPrice);

    void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> dict, int[] counts);
}
