/*
 * Renders one row of an invoice-processing timeline inside a cell-based list. cellInitialized
 * takes the step bean from the owning InvoiceProcessListCell, and postBindView later fills the
 * inflated layout from that bean, so cellInitialized must run before binding or nothing is drawn.
 * Styling depends on the cell's position: position 0 is the highlighted current step with a title
 * and red marker, while later rows are greyed with a done marker. The last row hides its trailing
 * line, using the sibling count read from the cell's live data. The arrow on the first row is
 * registered on the cell as click target 0.
 */
package cn.DorteMex.Activity.invoice.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.invoice.bean.ProcessDetailListItemBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceProcessListCell
import cn.DorteMex.Activity.invoice.ui.module.InvoiceProcessListModule
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 开票列表子View
 */
class InvoiceProcessListView(context: Context?) : LinearLayout(context),CellView {

    /**
     * View.inflate with a non-null root returns that root, so this holds the view itself rather
     * than a separate child.
     */
    private var itemView:View? = null
    /**
     * Stays null when the cell is not an InvoiceProcessListCell, and in that case postBindView
     * draws nothing.
     */
    private var invoiceProcessInfoBean:ProcessDetailListItemBean? = null
    /**
     * Stored here, but postBindView works from the cell passed to it rather than from this field.
     */
    private var basecell:BaseCell<*,*>? = null

    init {
        // Inflating in init means the child views exist before any bind, so the findViewById
        // lookups in postBindView can resolve them.
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is InvoiceProcessListCell){
            invoiceProcessInfoBean = basecell.processDetailListItemBean
        }
        this.basecell = basecell
    }

    fun initView(){
        itemView = View.inflate(context, R.layout.make_out_bill_item_layout, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (invoiceProcessInfoBean==null){
            return
        }
        val content = invoiceProcessInfoBean?.content
        // An empty or null content leaves the name TextView's current text unchanged.
        if (!TextUtils.isEmpty(content)) {
            (findViewById<View>(R.id.make_out_bill_item_status_name) as TextView).text = content
        }

        // Number of rows in the parent, read from the cell's live data under PARENT_SIZE; it stays
        // null when no cell is passed.
        var parentSize: Int? = null
        if (cell != null) {
            parentSize = cell.getLiveData<Int>(
                InvoiceProcessListModule.PARENT_SIZE,
                Int::class.java
            )
        }
        val time = invoiceProcessInfoBean?.time
        if (!TextUtils.isEmpty(time)) {
            (findViewById<View>(R.id.make_out_bill_item_status_time) as TextView).text = time
            (findViewById<View>(R.id.make_out_bill_item_status_time) as TextView).visibility =
                View.VISIBLE
        } else {
            (findViewById<View>(R.id.make_out_bill_item_status_time) as TextView).visibility =
                View.GONE
        }

        // Only position 0 counts as the current step, and a null cell is treated as not current.
        val isCurrent = cell != null && cell.positionInParent == 0
        if (!isCurrent) {
            (findViewById<View>(R.id.txt_invoice_title) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.make_out_bill_item_status_name) as TextView).setTextColor(
                context.resources.getColor(
                    cn.dortemex.kf.R.color.colorABABAB
                )
            )
            (findViewById<View>(R.id.make_out_bill_item_status_time) as TextView).setTextColor(
                context.resources.getColor(
                    cn.dortemex.kf.R.color.colorABABAB
                )
            )
            (findViewById<View>(R.id.make_out_bill_item_time_line_top) as TextView).visibility =
                View.VISIBLE
            (findViewById<View>(R.id.make_out_bill_item_status_time) as TextView).visibility =
                if (TextUtils.isEmpty(time)) View.GONE else View.VISIBLE
            (findViewById<View>(R.id.make_out_bill_item_time_line_middle) as ImageView).background =
                context.getResources().getDrawable(R.drawable.icon_state_done)
            // For example, with parentSize 3 the last index is 2, so the row at position 2 hides
            // the bottom line and the row at position 1 keeps it. This branch needs parentSize to
            // have been set.
            val isLast = cell != null && cell.positionInParent == parentSize!! - 1
            if (isLast) {
                (findViewById<View>(R.id.make_out_bill_item_time_line_bottom) as TextView).visibility =
                    View.GONE
            } else {
                (findViewById<View>(R.id.make_out_bill_item_time_line_bottom) as TextView).visibility =
                    View.VISIBLE
            }
        } else {
            (findViewById<View>(R.id.txt_invoice_title) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.make_out_bill_item_time_line_top) as TextView).visibility =
                View.INVISIBLE
            (findViewById<View>(R.id.make_out_bill_item_time_line_middle) as ImageView).background =
                context.getResources().getDrawable(R.drawable.icon_invoice_list_red)

            (findViewById<View>(R.id.make_out_bill_item_status_time) as TextView).setTextColor(
                context.resources.getColor(
                    cn.dortemex.kf.R.color.color0F1B33
                )
            )
            (findViewById<View>(R.id.make_out_bill_item_status_name) as TextView).setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.color0F1B33)
            )
        }

        // The arrow appears only on the first row and only when isShowCheck is true; a null
        // isShowCheck counts as false.
        if(cell != null && cell.positionInParent == 0 && invoiceProcessInfoBean?.isShowCheck != null && invoiceProcessInfoBean?.isShowCheck!!){
            (findViewById<View>(R.id.group_jiantou) as ImageView).visibility = View.VISIBLE
        }else{
            (findViewById<View>(R.id.group_jiantou) as ImageView).visibility = View.GONE
        }

        (findViewById<View>(R.id.group_jiantou) as ImageView).setImageDrawable(
            context.resources.getDrawable(
                if (invoiceProcessInfoBean?.isCheck == true) R.drawable.order_info_zhankai1 else R.drawable.order_info_zhankai2
            )
        )
        // Registers the arrow as click target 0 on the cell, which handles the click. This line
        // requires a non-null cell.
        cell!!.setOnClickListener((findViewById<View>(R.id.group_jiantou) as ImageView),0)
    }

    /**
     * Unbinding does no cleanup; each bind resets the visibilities and colours it touches.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
