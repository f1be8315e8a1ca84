/*
 * Cell that keeps the InvoiceItemBean passed to parseWithData as a typed field, after BaseCell's
 * own parsing has run.
 */
package cn.DorteMex.Activity.invoice.ui.cell

import cn.DorteMex.Activity.invoice.bean.InvoiceItemBean
import cn.DorteMex.Activity.invoice.ui.view.InvoiceStateMessageView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 发票状态信息 Cell，持有解析后的 InvoiceItemBean 数据
 */
class InvoiceStateMessageCell : BaseCell<InvoiceItemBean, InvoiceStateMessageView>() {

    /**
     * Null until parseWithData runs; each later call replaces it.
     */
    var invoiceItemBean: InvoiceItemBean? = null

    override fun parseWithData(t: InvoiceItemBean) {
        super.parseWithData(t)
        this.invoiceItemBean = t
    }

}
