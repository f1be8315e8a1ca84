package cn.DorteMex.Activity.evaluation.view;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

/**
 * 订单对应的评论回调
 */
public interface CommentsCallback extends LoadCallback {
    /**
     * 获取订单评论数据
     *
     * @param selectOrderCommentsModel
     */
    void onSelectOrderComments(SelectOrderCommentsModelData selectOrderCommentsModel);

    /**
     * 获取商品评论数据
     *
     * @param selectProductCommentsModel
     */
    void onSelectProductComments(SelectProductCommentsModelData selectProductCommentsModel);

    /**
     * 获取店铺评论数据
     *
     * @param selectShopCommentsModel
     */
    void onSelectShopComments(SelectShopCommentsModelData selectShopCommentsModel);

    /**
     * 获取店铺评论数据
     *
     * @param selectShopCommentsModel
     */
    void onSelectShopNewComments(SelectShopNewCommentsModelData selectShopCommentsModel);

    /**
     * 获取追加评论标签
     *
     * @param model
     */
    void onAdditionCommentLabels(ShopAdditionCommentLabelBean model);

    /**
     * 提交评论结果
     *
     * @param model
     */
    void onSubmitComments(SubmitEvaluationResponseInfo model);

    /**
     * 提交技师评价结果
     *
     * @param model
     */
    void onSubmitTechnicianComments(BaseBean model);
}
