/*
 * Binds OrderInvoiceInfoData to an OrderDetailInvoiceView through BaseCell, keeping the parsed
 * value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailInvoiceView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailInvoiceCell : BaseCell<OrderInvoiceInfoData, OrderDetailInvoiceView>() {
    /**
     * OrderDetailInvoiceReasonCell takes this same data type; here the field is null until parsed.
     */
    var invoiceInfoData: OrderInvoiceInfoData? = null

    override fun parseWithData(t: OrderInvoiceInfoData) {
        super.parseWithData(t)
        invoiceInfoData = t
    }
}
