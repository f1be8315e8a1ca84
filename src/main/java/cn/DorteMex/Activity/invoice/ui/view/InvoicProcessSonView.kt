package cn.DorteMex.Activity.invoice.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.invoice.bean.ProcessDetailListItemBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceProcessListCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 开票进度里快递的明细行（viewType 1）：one step of the delivery under the delivery header, drawn
 * on the same time line as InvoiceProcessListView's later rows (grey text, done marker, no title
 * or arrow).
 */
class InvoicProcessSonView(context: Context?) : LinearLayout(context), CellView {

    private var bean: ProcessDetailListItemBean? = null

    init {
        View.inflate(context, R.layout.make_out_bill_item_layout, this)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is InvoiceProcessListCell<*>) {
            bean = cell.processDetailListItemBean
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        val item = bean ?: return
        val grey = context.resources.getColor(cn.dortemex.kf.R.color.colorABABAB)
        findViewById<TextView>(R.id.make_out_bill_item_status_name).apply {
            text = item.content
            setTextColor(grey)
        }
        findViewById<TextView>(R.id.make_out_bill_item_status_time).apply {
            text = item.time
            setTextColor(grey)
            visibility = if (TextUtils.isEmpty(item.time)) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.txt_invoice_title).visibility = View.GONE
        findViewById<View>(R.id.group_jiantou).visibility = View.GONE
        findViewById<View>(R.id.make_out_bill_item_time_line_top).visibility = View.VISIBLE
        findViewById<View>(R.id.make_out_bill_item_time_line_bottom).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.make_out_bill_item_time_line_middle).background =
            context.resources.getDrawable(R.drawable.icon_state_done)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
