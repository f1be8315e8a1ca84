/*
 * Store-comment view contract: on top of ShopLoadCallback, it receives the full comment data, the
 * quality and other comment lists as separate lists, and a ShopCommentTag through
 * onProductTechnicianStatics.
 */
package app.store.comment;

import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;

import java.util.List;

import app.shop.callback.ShopLoadCallback;

public interface CommentListView extends ShopLoadCallback {
    void onCommentSuccess(StoreCommentData storeCommentData);

    void onQualityCommentSuccess(List<StoreComment> storeComments);

    void onOtherCommentSuccess(List<StoreComment> storeComments);

    void onProductTechnicianStatics(ShopCommentTag shopCommentTag);
}
