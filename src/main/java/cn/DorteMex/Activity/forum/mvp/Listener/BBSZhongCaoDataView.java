/*
 * View callback that adds a product-list result to the start and failure hooks of
 * StoreBaseDataView.
 */
package cn.DorteMex.Activity.forum.mvp.Listener;

import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.store.bean.ProductListData;

public interface BBSZhongCaoDataView extends StoreBaseDataView {

	void showProductList(ProductListData result);
}
