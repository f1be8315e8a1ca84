/*
 * Request-side contract for the comment presenter: it loads order, shop, product and new shop
 * comments and addition comment labels, and submits product order and shop comments.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

public interface CommentSubmitter {
    /**
     * Every method takes a requestCode; CommentSubmitPresenter forwards it unchanged so it can be
     * matched in the view's callbacks.
     */
    void loadOrderComments(BaseRxActivity fragment, int requestCode, String orderId);

    void loadShopComments(BaseRxActivity fragment, int requestCode, String CommentsJson, String shopId);

    void loadProductComments(BaseRxActivity fragment, int requestCode, String productId);

    void submitProductOrderComment(BaseRxActivity fragment, int requestCode, SubmitProductOrderCommentReg product);

    void loadAdditionCommentLabels(BaseRxActivity fragment, int requestCode);

    void loadShopNewComments(BaseRxActivity fragment, int requestCode, String orderId);

    void submitShopComment(BaseRxActivity fragment, int requestCode, SubmitShopCommentReq shopComment);
}
