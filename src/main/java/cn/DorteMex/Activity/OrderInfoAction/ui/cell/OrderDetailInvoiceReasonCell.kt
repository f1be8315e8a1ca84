/*
 * Binds OrderInvoiceInfoData to an OrderDetailInvoiceReasonView; OrderDetailInvoiceCell takes the
 * same type but pairs it with another view.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailInvoiceReasonView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailInvoiceReasonCell : BaseCell<OrderInvoiceInfoData, OrderDetailInvoiceReasonView>() {
    /**
     * Null until parseWithData stores a value.
     */
    var invoiceInfoData: OrderInvoiceInfoData? = null

    override fun parseWithData(t: OrderInvoiceInfoData) {
        super.parseWithData(t)
        invoiceInfoData = t
    }
}
