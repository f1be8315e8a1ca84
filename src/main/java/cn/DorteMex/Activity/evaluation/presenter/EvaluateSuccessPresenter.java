/*
 * Declares the calls for the page after an evaluation: loading order comments, store sales info,
 * the mini-gram code and banners, and submitting a store score or a survey answer.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

/**
 * @explain：P层接口
 */
public interface EvaluateSuccessPresenter {

    void loadOrderComments(BaseRxActivity activity, int tag, String oId);

    void loadStoreSalesInfo(BaseRxActivity activity, int tag, String orderId);

    void loadMiniGramCode(BaseRxActivity activity, int tag, String pId);

    /**
     * isRedPocket reaches the model as its mask flag and selects the key the score is sent under.
     */
    void submitStoreSales(BaseRxActivity activity, int tag, String storeSalesId, int score,boolean isRedPocket);

    void loadBannerList(BaseRxActivity activity, int tag);

    /**
     * Sends one answer of the store survey for the shop comment.
     */
    void submitSurvey(BaseRxActivity activity, int tag, String shopCommentId, String questionId, String itemIds, String feedback);
}
