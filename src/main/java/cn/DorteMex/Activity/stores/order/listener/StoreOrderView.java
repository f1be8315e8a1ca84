/*
 * Receives the results of the store order loads (store detail, quality comments and one comment
 * page), on top of the start and failure signals inherited from RequestCallback.
 */
package cn.DorteMex.Activity.stores.order.listener;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;

import java.util.List;

public interface StoreOrderView extends RequestCallback {

    void onStoreDetailData(StoreData data);

    void onQualityCommentSuccess(List<StoreComment> storeList);

    void onCommentSuccess(StoreCommentData data);
}
