/*
 * Adds store-list delivery to the start and failure callbacks the map presenter forwards.
 */
package cn.DorteMex.Activity.stores.map.view;

import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.store.bean.StoreListData;

public interface MapDataView extends StoreBaseDataView {
	void onStoreList(StoreListData storeListData);
}
