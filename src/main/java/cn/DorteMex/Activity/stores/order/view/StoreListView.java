/*
 * Extends the list package's store-list view with the order screen's extra results: the tire store
 * list, the painting price and the maintenance tag map. It also re-declares the filtration
 * callback it already inherits.
 */
package cn.DorteMex.Activity.stores.order.view;

import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import java.util.HashMap;

public interface StoreListView extends cn.DorteMex.Activity.stores.list.view.StoreListView {

    @Override
    void onLoadFiltrationData(StoreListFiltrationBean storeListFiltrationBean);

    void onLoadTireStoreList(TabStoreListBean tabStoreListBean);

    void onLoadPaintingPrice(double minMetalPrice);

    void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> granite, int[] tagNameType);

}
