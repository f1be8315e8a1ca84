/*
 * Single callback that passes the implementer a list of customer return sales entries, with
 * loading state handled through LoadingView.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import java.util.List;

public interface RefundCustomerReturnView extends LoadingView {

    void onLoadCustomerReturnListDao(List<RefundCustomerSales> list);
}
