/*
 * Declares the comment operations a screen can run: submitting product and shop comments, loading
 * addition comment labels, and selecting shop, order and product comments by id. Each method takes
 * the activity whose lifecycle bounds the request, a requestCode that the implementation hands
 * back in the view's start and failure callbacks, and the CommentListView that receives the
 * result.
 */
package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.evaluation.view2.CommentListView;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

public interface CommentRepository {
    void submitProductComment(BaseRxActivity activity, int requestCode, SubmitProductOrderCommentReg voucher, CommentListView view);

    void selectShopNewComments(BaseRxActivity activity, int requestCode, String OrderId, CommentListView view);

    void loadAdditionCommentLabels(BaseRxActivity activity, int requestCode, CommentListView view);

    void selectOrderComments(BaseRxActivity activity, int requestCode, String OrderId, CommentListView view);

    void selectShopComments(BaseRxActivity activity, int requestCode, String OrderId, String toString, CommentListView view);

    void selectProductComments(BaseRxActivity activity, int requestCode, String OrderListId, CommentListView view);

    void submitShopComment2(BaseRxActivity activity, int requestCode, SubmitShopCommentReq req, CommentListView view);
}
