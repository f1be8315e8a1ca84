/*
 * Shows the invoice details block for the bean held by an InvoiceStateMessageCell: type, formatted
 * amount, optional issue time and delivery buttons. cellInitialized stores the bean, and
 * postBindView copies its fields into the inflated layout. The three action buttons are registered
 * on the cell as click targets 0, 1 and 2, so the cell's click handling tells them apart by those
 * indexes.
 */
package cn.DorteMex.Activity.invoice.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.invoice.bean.InvoiceItemBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceStateMessageCell
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 发票信息子View
 */
class InvoiceStateMessageView(context: Context?) : RelativeLayout(context), CellView {

    /**
     * Stays null unless the cell is an InvoiceStateMessageCell; in that case binding returns
     * without touching the layout.
     */
    private var invoiceItemBean: InvoiceItemBean? = null
    private var itemView:View?=null
    private var basecell:BaseCell<*,*>?=null

    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is InvoiceStateMessageCell){
            invoiceItemBean = basecell.invoiceItemBean
        }
        this.basecell = basecell
    }

    fun initView(){
        // Inflates directly into this RelativeLayout, so findViewById on the view reaches the
        // layout's children.
        itemView = View.inflate(context, R.layout.layout_item_invoicestate_message, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (invoiceItemBean==null){
            return
        }

        (findViewById<View>(R.id.txt_invoice_title) as TextView).text =
            "发票信息"
        (findViewById<View>(R.id.txt_invoice_type) as TextView).text =
            invoiceItemBean?.invoiceTypeName
        (findViewById<View>(R.id.txt_invoice_message_money) as TextView).text =
            TextUtil.formatStringNumber(invoiceItemBean?.invoiceAmount)
        // The time value and its hint label are always shown or hidden together.
        if (!TextUtils.isEmpty(invoiceItemBean?.invoiceTime)) {
            (findViewById<View>(R.id.txt_invoice_message_time) as TextView).text =
                invoiceItemBean?.invoiceTime
            (findViewById<View>(R.id.txt_invoice_message_time) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.txt_hint_invoice_time) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.txt_invoice_message_time) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.txt_hint_invoice_time) as TextView).visibility = View.GONE
        }

        // A non-empty invoicePath shows the download, email and WeChat buttons together; otherwise
        // all three are hidden.
        if (!TextUtils.isEmpty(invoiceItemBean?.invoicePath)) {
            (findViewById<View>(R.id.btn_download_invoice) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.btn_revice_email) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.btn_revice_wechat) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.btn_download_invoice) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.btn_revice_email) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.btn_revice_wechat) as TextView).visibility = View.GONE
        }

        // Index 0 is download, 1 is email and 2 is WeChat. Listeners are registered even while the
        // buttons are hidden, and a non-null cell is required here.
        cell!!.setOnClickListener((findViewById<View>(R.id.btn_download_invoice) as TextView),0)
        cell.setOnClickListener((findViewById<View>(R.id.btn_revice_email) as TextView),1)
        cell.setOnClickListener((findViewById<View>(R.id.btn_revice_wechat) as TextView),2)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
