/*
 * View contract that receives one EvaluateAlreadyData result to display, besides its inherited
 * loading callbacks.
 */
package cn.DorteMex.Activity.OrderCenterCore.view;

import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;

public interface EvaluateAlreadyView extends BasePresenterLoading {
    void showEvaluateAlreadyData(EvaluateAlreadyData data);
}
