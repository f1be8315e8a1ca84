/*
 * Cell that stores the InvoiceProcessInfoBean from parseWithData in a typed field, after
 * BaseCell's own parsing has run.
 */
package cn.DorteMex.Activity.invoice.ui.cell

import cn.DorteMex.Activity.invoice.bean.InvoiceProcessInfoBean
import cn.DorteMex.Activity.invoice.ui.view.InvoiceStateNoticeView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 发票状态提示 Cell，持有解析后的 InvoiceProcessInfoBean 数据
 */
class InvoiceStateNoticeCell : BaseCell<InvoiceProcessInfoBean, InvoiceStateNoticeView>() {

    /**
     * Null until the first parseWithData call; every later call overwrites it.
     */
    var invoiceProcessInfoBean: InvoiceProcessInfoBean? = null

    override fun parseWithData(t: InvoiceProcessInfoBean) {
        super.parseWithData(t)
        this.invoiceProcessInfoBean = t
    }

}
