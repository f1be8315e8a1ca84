/*
 * Callback contract for a refund screen: each method hands the implementer one result, and
 * LoadingView supplies the shared loading-state behaviour.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

public interface RefundCancelView extends LoadingView {


    /**
     * Receives the base result bean of the after-sale cancel call, the same bean type the
     * file-upload callback uses.
     */
    void onLoadRefundCancelAfterSale(RefundBaseBean refundBaseBean);

    /**
     * 取消上门取件任务
     */
    void onLoadRefundCancelPickupTask(boolean isCancelSuccess, String pickupMessage);

    /**
     * 客户取件信息详情相同公司下配送公司
     */
    void onLoadCustomerDetailsCompanyList(RefundDetailWrap refundDetailWrap);

    /**
     * 上传凭证返回
     */
    void onLoadAddAfterSaleFiles(RefundBaseBean refundBaseBean);
}
