/*
 * Callbacks for filling in and submitting a refund request: the implementer receives service
 * types, reasons, returnable goods and per-item deposit amount updates, then either the created
 * after-sale bean or a failure tip.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReturnInfoData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import java.util.List;

public interface RefundSubmitView extends LoadingView {
    /**
     * Receives a text tip to show when submission fails, as the counterpart to the after-sale
     * creation callback.
     */
    void onRefundSubmitFailed(String tip);

    /**
     * 创建售后返回
     */
    void onRefundSubmitCreateAfterSale(RefundBaseBean refundBaseBean);

    /**
     * 更改订金金额
     * @param delPostion 当前操作对象
     * @param isStart 是否是选中
     */
    void onRefundAfterUpdateMoney(int delPostion,boolean isStart, RefundReturnInfoData refundData);

    /**
     * 退货商品列表数据展示
     */
    void onCustomerReturnInfoData(RefundReturnInfoData data);

    /**
     * 获取申请服务类型
     */
    void onRefundGoodsInfoStatus(List<RefundStatusData> refundStatusData);

    /**
     * 申请原因
     */
    void onRefundAfterSaleReason(List<RefundStatusData> refundStatusData);
}
