/*
 * Declares the calls a comment entry screen makes to load existing comments and labels and to
 * submit shop, product and technician comments. Each call takes the activity and a caller-chosen
 * tag.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

/**
 * @explain：P层接口
 */
public interface EvaluatePresenter {

    /**
     * EvaluatePresenterImpl serves this through model.selectShopComments, with shopId passed
     * along.
     */
    void loadProductComments(BaseRxActivity activity, int tag, String oId, String shopId);

    void loadOrderComments(BaseRxActivity activity, int tag, String oId);

    /**
     * Loads the shop comments of the order in the new form; they arrive through onSelectShopNewComments.
     */
    void loadShopComments(BaseRxActivity activity, int tag, String oId);

    /**
     * Served by model.selectProductComments, with key as its argument.
     */
    void loadAdditionLabels(BaseRxActivity activity, int tag, String key);

    void submitShopComment(BaseRxActivity activity, int tag, SubmitShopCommentReq submitShopCommentReq);

    void submitProductComment(BaseRxActivity activity, int tag, SubmitProductOrderCommentReg submitProductOrderCommentReg);

    void submitProductEvaluation(BaseRxActivity activity, int tag, String technicianID, String commentScorePercent, String content, String tags, String oId);

    void loadComments(BaseRxActivity activity, int tag);
}
