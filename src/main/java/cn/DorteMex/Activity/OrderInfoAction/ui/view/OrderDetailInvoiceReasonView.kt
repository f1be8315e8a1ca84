/*
 * Shows the reason text for an order's invoice, taken from an OrderDetailInvoiceReasonCell.
 * cellInitialized must store that cell's data before postBindView runs, because postBindView
 * force-unwraps it and throws if it is still null. The message line is shown with the reason, or
 * removed when there is none.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailInvoiceReasonCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailInvoiceReasonView(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    private var invoiceInfoData: OrderInvoiceInfoData? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailInvoiceReasonCell) {
            invoiceInfoData = cell.invoiceInfoData
        }
        basecell = cell
    }


    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_detail_invoice_reason, this)
        // Makes the view fill its parent's width and wrap its content's height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        invoiceInfoData!!.run {
            // A null or zero-length reason takes the else branch, which removes the line so it
            // leaves no blank gap.
            if (!TextUtils.isEmpty(reason)) {
                findViewById<TextView>(R.id.invoice_notice_message).run {
                    visibility = View.VISIBLE
                    text = reason
                }
            } else {
                findViewById<TextView>(R.id.invoice_notice_message).run {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
