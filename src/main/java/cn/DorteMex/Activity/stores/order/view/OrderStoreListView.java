/*
 * Extends StoreListView with callbacks for filtration data, a painting price, and a map of
 * order-store tags keyed by string together with the tag types.
 */
package cn.DorteMex.Activity.stores.order.view;

import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.HashMap;

public interface OrderStoreListView extends StoreListView{
	void onLoadFiltrationData(StoreListFiltrationBean model);

	void onLoadPaintingPrice(double price);

	void onMaintenanceStoreTagData(HashMap<String,OrderStoreTag> model, int[] tagTypes);
}
