/*
 * Extends the store list view with tire-screen callbacks: a painting price, filter data, a tab
 * store list, and per-store tags keyed by store id along with an array of shop ids.
 */
package store.tire;

import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;

import java.util.HashMap;

public interface TireStoreListView extends StoreListView {

    void onLoadPaintingPrice(double price);

    @Override
    void onLoadFiltrationData(StoreListFiltrationBean data);

    void onLoadTireStoreList(TabStoreListBean result);

    void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> storeId, int[] globalShopIds);


}
