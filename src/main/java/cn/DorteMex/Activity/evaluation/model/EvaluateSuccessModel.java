package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.evaluation.listener.EvaluateSuccessListener;

/**
 * Requests behind the page shown after a successful evaluation; results go to
 * EvaluateSuccessListener.
 */
public interface EvaluateSuccessModel {
    /**
     * 获取banner列表
     * @param activity
     * @param requestId
     * @param listener
     */
    void loadBanners(BaseRxActivity activity, int requestId, EvaluateSuccessListener listener);

    /**
     * 获取小程序码
     * @param activity
     * @param requestId
     * @param orderNo
     * @param listener
     */
    void getMiniGramCode(BaseRxActivity activity, int requestId, String orderNo, EvaluateSuccessListener listener);

    /**
     * 获取店主销售
     * @param activity
     * @param requestId
     * @param orderNo
     * @param listener
     */
    void getStoreSalesInfo2(BaseRxActivity activity, int requestId, String orderNo, EvaluateSuccessListener listener);

    /**
     * 提交店铺销售信息
     * @param activity
     * @param requestId
     * @param orderId
     * @param storeId
     * @param serviceQualityScore
     * @param listener
     */
    void submitStoreSales2(BaseRxActivity activity, int requestId, String orderId, int storeId, boolean serviceQualityScore, EvaluateSuccessListener listener);

    /**
     * 门店服务调查: sends one survey answer of the shop comment.
     */
    void submitSurvey(BaseRxActivity activity, int requestId, String shopCommentId, String questionId, String itemIds, String feedback, EvaluateSuccessListener listener);

}
