/*
 * Receives the results of the evaluation requests. Each query or submission has its own callback,
 * while the start and failure signals come from OnResponseListener with the request id.
 * onSelectShopNewComments has an empty default body, so listeners that never issue that query need
 * not implement it.
 */
package cn.DorteMex.Activity.evaluation.listener;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

/**
 * EvaluateModelImpl calls onStart before the request, then either the matching success callback or
 * onFailed with the same id, on the main thread.
 */
public interface EvaluateListener extends OnResponseListener {
    /**
     * 查询门店评论
     * @param info 门店评论
     */
    void onSelectShopComments(SelectShopCommentsModelData info);

    /**
     * 查询门店新版评价；不关心该结果的监听者无需处理
     * @param info 门店新版评价
     */
    default void onSelectShopNewComments(SelectShopNewCommentsModelData info) {
    }

    /**
     * 查询商品
     * @param info 查询关联商品的评价数据
     */
    void onSelectProductComments(SelectProductCommentsModelData info);

    /**
     * 查询订单评论
     * @param info 查询订单的评价数据
     */
    void onSelectOrderComments(SelectOrderCommentsModelData info);

    /**
     * 评价成功
     * @param info
     */
    void onSubmitComments(SubmitEvaluationResponseInfo info);

    /**
     * 提交技师评价
     * @param bean
     */
    void onSubmitTechnicianComments(BaseBean bean);

    /**
     * 获取可选标签列表接口
     * @param bean
     */
    void onAdditionCommentLabels(ShopAdditionCommentLabelBean bean);

}
