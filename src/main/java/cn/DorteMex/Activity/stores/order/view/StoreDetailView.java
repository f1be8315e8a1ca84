/*
 * Receives the store-detail screen's results from StoreDetailPresenter: comment data, store detail
 * and a quality comment list. The start and failure calls come from LoadCallback.
 */
package cn.DorteMex.Activity.stores.order.view;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;

import java.util.List;

public interface StoreDetailView  extends LoadCallback {

    void onCommentSuccess(StoreCommentData discussionDataList);

    void onStoreDetailData(StoreData storeDetail);

    void onQualityCommentSuccess(List<StoreComment> qualityCommentList);
}
