/*
 * Callbacks a store-detail screen implements to get store data, a list of quality comments and a
 * comment page, beyond those of StoreBaseDataView.
 */
package cn.DorteMex.Activity.stores.order.view;

import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;

import java.util.List;

public interface OrderStoreDetailView extends StoreBaseDataView{
	void onStoreDetailData(StoreData data);

	void onQualityCommentSuccess(List<StoreComment> commentList);

	void onCommentSuccess(StoreCommentData storeCommentData);
}
