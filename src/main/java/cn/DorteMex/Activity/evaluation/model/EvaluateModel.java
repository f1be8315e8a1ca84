package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.evaluation.listener.EvaluateListener;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;

/**
 * Network access for evaluations; requestId is echoed back through the listener's onStart and
 * onFailed, so callers can tell concurrent requests apart.
 */
public interface EvaluateModel {
    /**
     * 查询门店的评价相关数据
     * @param activity
     * @param requestId
     * @param orderNo
     * @param userId
     * @param listener
     */
    void selectShopComments(BaseRxActivity activity, int requestId, String orderNo,String userId, EvaluateListener listener);

    /**
     * 查询关联商品的评价数据
     * @param activity
     * @param requestId
     * @param orderListId
     * @param listener
     */
    void selectProductComments(BaseRxActivity activity, int requestId, String orderListId, EvaluateListener listener);

    /**
     * 查询订单的评价数据
     * @param activity
     * @param requestId
     * @param orderNo
     * @param listener
     */
    void selectOrderComments(BaseRxActivity activity, int requestId, String orderNo, EvaluateListener listener);

    /**
     * 提交店铺评价2
     * @param activity
     * @param requestId
     * @param req
     * @param listener
     */
    void submitShopComment2(BaseRxActivity activity, int requestId, SubmitShopCommentReq req, EvaluateListener listener);

    /**
     * 提交商品评价
     * @param activity
     * @param requestId
     * @param reg
     * @param listener
     */
    void submitProductComment(BaseRxActivity activity, int requestId, SubmitProductOrderCommentReg reg, EvaluateListener listener);

    /**
     * 提交技师评价
     * @param activity
     * @param requestId
     * @param requestBody
     * @param qualityScore
     * @param onTimeScore
     * @param attitudeScore
     * @param technicianId
     * @param listener
     */
    void submitTechnicianComment(BaseRxActivity activity, int requestId, String requestBody,String qualityScore, String onTimeScore, String attitudeScore,String technicianId, EvaluateListener listener);

    /**
     * 获取可选标签列表接口
     * @param activity
     * @param requestId
     * @param listener
     */
    void getAdditionCommentLabels(BaseRxActivity activity, int requestId, EvaluateListener listener);

    /**
     * 查询门店新版评价，结果回调 onSelectShopNewComments
     */
    void selectShopNewComments(BaseRxActivity activity, int requestId, String orderNo, EvaluateListener listener);

}
