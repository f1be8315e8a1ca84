/*
 * Pairs RefundCustomerSalesVer2 data with an OrderDetailAfterSaleView through BaseCell, keeping
 * the parsed value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailAfterSaleView
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSalesVer2
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailAfterSaleCell : BaseCell<RefundCustomerSalesVer2, OrderDetailAfterSaleView>() {
    /**
     * Null until parseWithData runs; each later call replaces it with the newest value.
     */
    var refundCustomerSales: RefundCustomerSalesVer2? = null

    override fun parseWithData(t: RefundCustomerSalesVer2) {
        super.parseWithData(t)
        refundCustomerSales = t
    }
}
