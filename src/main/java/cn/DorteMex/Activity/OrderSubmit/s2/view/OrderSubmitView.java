/*
 * Base callbacks shared by most of the order-submit views here: toast text, expected delivery
 * time, deduction amounts and hiding the progress indicator, added on top of LoadingView.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;

public interface OrderSubmitView extends LoadingView {
    void showToast(String message);

    /**
     * 加载预计配送时间
     */
    void onLoadArriveTime(OrderArriveTimeData data);

    /**
     * 隐藏进度框
     */
    void hideProgress();

    /**
     * 加载抵扣金额信息
     */
    void onLoadDeduction(DeductionAmount amount);
}
