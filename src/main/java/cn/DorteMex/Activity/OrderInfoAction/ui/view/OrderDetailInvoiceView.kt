/*
 * Shows an order's invoice section as a cell view. The framework hands the cell to
 * cellInitialized, which stores its invoice data when the cell is an OrderDetailInvoiceCell.
 * postBindView then uses that stored data to show or hide the section and fill its three text
 * fields. The layout is inflated once, in the constructor.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailInvoiceCell
import cn.DorteMex.android.R
import cn.DorteMex.widget.TuhuMediumTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailInvoiceView : LinearLayout, CellLifecycleListener {
    private var basecell: BaseCell<*, *>? = null
    private var invoiceInfoData: OrderInvoiceInfoData? = null
    private var itemView: View? = null

    /**
     * A cell of any other type leaves invoiceInfoData at its earlier value, though basecell is
     * still replaced.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailInvoiceCell) {
            invoiceInfoData = cell.invoiceInfoData
        }
        basecell = cell
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_invoice, this)

        // The view fills its parent's width and wraps its content height.
        this@OrderDetailInvoiceView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (invoiceInfoData != null) {
            // The isOrderInfoExpland flag alone decides whether the invoice body is visible.
            if (invoiceInfoData!!.isOrderInfoExpland)
                findViewById<LinearLayout>(R.id.invoice_view).visibility = View.VISIBLE
            else
                findViewById<LinearLayout>(R.id.invoice_view).visibility = View.GONE
            // A null invoiceDetailInfo leaves the three text views holding text from an earlier
            // bind.
            if (invoiceInfoData!!.invoiceDetailInfo != null) {
                findViewById<TuhuMediumTextView>(R.id.invoice_type).text = invoiceInfoData!!.invoiceDetailInfo?.invoiceType
                findViewById<TuhuMediumTextView>(R.id.invoice_title_content).text = invoiceInfoData!!.invoiceDetailInfo?.invoiceTitle
                findViewById<TuhuMediumTextView>(R.id.invoice_content_describe).text = invoiceInfoData!!.invoiceDetailInfo?.invoiceContent
            }
        } else {
            // With no stored data, the invoice body stays hidden.
            findViewById<LinearLayout>(R.id.invoice_view).visibility = View.GONE
        }
    }

    /**
     * Nothing is cleared on unbind, so stored data stays until the next cellInitialized.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
