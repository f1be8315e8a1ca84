/*
 * Cell that stores the PreInvoiceInfoBean passed to parseWithData in a typed field, after
 * BaseCell's own parsing has run.
 */
package cn.DorteMex.Activity.invoice.ui.cell

import cn.DorteMex.Activity.invoice.bean.PreInvoiceInfoBean
import cn.DorteMex.Activity.invoice.ui.view.InvoicePreInfoView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 发票预信息 Cell，持有解析后的 PreInvoiceInfoBean 数据
 */
class InvoicePreInfoCell : BaseCell<PreInvoiceInfoBean, InvoicePreInfoView>() {

    /**
     * Holds a PreInvoiceInfoBean despite its name; null until the first parseWithData call.
     */
    var invoiceProcessInfoBean: PreInvoiceInfoBean? = null

    override fun parseWithData(t: PreInvoiceInfoBean) {
        super.parseWithData(t)
        this.invoiceProcessInfoBean = t
    }

}
