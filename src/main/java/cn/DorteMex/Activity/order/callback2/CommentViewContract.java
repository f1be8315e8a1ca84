/*
 * Extends the shared loading view with one callback that delivers the data for already-submitted
 * evaluations.
 */
package cn.DorteMex.Activity.order.callback2;

import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

@SuppressWarnings("unused")
public interface CommentViewContract extends LoadingView {

    void onLoadEvaluateAlready(EvaluateAlreadyData evaluateAlreadyData);
}
