/*
 * Cell that keeps the InvoiceStateBean it was last parsed with as a typed field, after BaseCell's
 * own parsing has run.
 */
package cn.DorteMex.Activity.invoice.ui.cell

import cn.DorteMex.Activity.invoice.bean.InvoiceStateBean
import cn.DorteMex.Activity.invoice.ui.view.InvoiceFaqView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 发票 FAQ Cell，持有解析后的 InvoiceStateBean 数据
 */
class InvoiceFaqCell : BaseCell<InvoiceStateBean, InvoiceFaqView>() {

    /**
     * Null until parseWithData is first called; each later call replaces it.
     */
    var invoiceStateBean: InvoiceStateBean? = null

    override fun parseWithData(t: InvoiceStateBean) {
        super.parseWithData(t)
        this.invoiceStateBean = t
    }

}
