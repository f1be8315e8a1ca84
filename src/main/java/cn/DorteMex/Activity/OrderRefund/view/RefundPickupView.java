/*
 * Callbacks for a home-pickup return: one delivers the prefilled return data, the other the pickup
 * task id and session id from task creation.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import cn.DorteMex.Activity.OrderRefund.bean.RefundPickupApplyInfo;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

public interface RefundPickupView extends LoadingView {

    /**
     * 上门取件申请退货回显信息
     */
    void onLoadBookingCustomerReturnData(RefundPickupApplyInfo refundPickupApplyInfo);


    /**
     * 上门取件售后任务创建返回
     */
    void onLoadBookingAfterSaleCreatePickupData(String pickupTaskId, String sessionId);

}
