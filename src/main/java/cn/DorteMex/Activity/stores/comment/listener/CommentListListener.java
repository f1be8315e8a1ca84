/*
 * Callback contract for the comment screen's loads: start and failure come from
 * OnResponseListener, and each request kind has its own success method taking the parsed result.
 */
package cn.DorteMex.Activity.stores.comment.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;

import java.util.List;

public interface CommentListListener extends OnResponseListener {
    void onTagSuccess(ShopCommentTag data);

    void onCommentSuccess(StoreCommentData data);

    void onQualityCommentSuccess(List<StoreComment> data);
}
