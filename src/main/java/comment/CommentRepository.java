/*
 * Declares comment operations: fetching order, shop and product comments, loading shop addition
 * labels, and submitting shop and product comments. Every method is void. Results come back only
 * through the CommentCallback that is passed in.
 */
package comment;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

import app.order.comment.CommentCallback;

public interface CommentRepository {

    /**
     * In CommentRepositoryImpl, each method first calls onStart with requestCode and calls
     * onFailed with the same code when a response is not a success. Callbacks stop once the
     * activity is destroyed.
     */
    void getSelectOrderComments(BaseRxActivity activity, int requestCode, String orderId, CommentCallback callback);

    void postSelectShopComments2(BaseRxActivity activity, int requestCode, String orderId, String userId, CommentCallback callback);

    void getSelectProductComments(BaseRxActivity activity, int requestCode, String OrderListId, CommentCallback callback);

    void submitShopComment2(BaseRxActivity activity, int requestCode, SubmitShopCommentReq req, CommentCallback callback);

    void postSelectOrderNewComments2(BaseRxActivity activity, int requestCode, String orderId, CommentCallback callback);

    void submitProductComment(BaseRxActivity activity, int requestCode, SubmitProductOrderCommentReg req, CommentCallback callback);

    void getShopAdditionLabels(BaseRxActivity activity, int requestCode, CommentCallback callback);

    void postSelectOrderComments2(BaseRxActivity activity, int requestCode, String orderId, CommentCallback callback);
}
