/*
 * Callbacks for choosing an after-sale service: the implementer receives the available service
 * options and the customer's return goods information, each as a list.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderRefund.bean.RefundServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import java.util.List;

public interface RefundServiceView extends LoadingView {
    void customerReturnSelectService(List<RefundServiceData> refundServiceDataList);

    void customerReturnGoodsInfo(List<RefundCustomerSales> list);
}
