/*
 * Generic cell that keeps its parsed ProcessDetailListItemBean in a field and leaves the view type
 * V to whoever registers it.
 */
package cn.DorteMex.Activity.invoice.ui.cell

import android.view.View
import cn.DorteMex.Activity.invoice.bean.ProcessDetailListItemBean
import com.dortemex.ui.component.cell.BaseCell

/**
 * 发票流程列表 Cell，持有解析后的 ProcessDetailListItemBean 数据
 */
class InvoiceProcessListCell<V : View> : BaseCell<ProcessDetailListItemBean, V>() {

    /**
     * Null before parsing; overwritten on every parseWithData call.
     */
    var processDetailListItemBean: ProcessDetailListItemBean? = null

    override fun parseWithData(t: ProcessDetailListItemBean) {
        super.parseWithData(t)
        this.processDetailListItemBean = t
    }

}
