/*
 * Extends ShopLoadCallback with one method that receives an EvaluateDetailInfoBean for selected
 * order comments.
 */
package cn.DorteMex.Activity.evaluation.view;

import app.shop.callback.ShopLoadCallback;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateDetailInfoBean;

public interface OrderCommentSelectListener extends ShopLoadCallback {
    void onSelectOrderComments(EvaluateDetailInfoBean evaluateDetailInfoBean);
}
