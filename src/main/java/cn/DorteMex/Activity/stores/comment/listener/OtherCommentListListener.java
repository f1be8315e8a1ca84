/*
 * Callback for the fetch of comments by id; start and failure come from OnResponseListener.
 */
package cn.DorteMex.Activity.stores.comment.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.store.StoreOtherCommentData;

public interface OtherCommentListListener extends OnResponseListener{
    void onOtherCommentSuccess(StoreOtherCommentData data);
}
