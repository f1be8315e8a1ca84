/*
 * Draws the invoice status banner: title text from the process info bean, plus a background and
 * icon chosen by the status type. cellInitialized takes the bean from an InvoiceStateNoticeCell,
 * and postBindView applies it on every bind.
 */
package cn.DorteMex.Activity.invoice.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.invoice.bean.InvoiceProcessInfoBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceStateNoticeCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 发票状态子View
 */
class InvoiceStateNoticeView(context: Context?) : LinearLayout(context), CellView {

    private var itemView:View?=null
    /**
     * Stays null for other cell types. Because postBindView has no null guard, a null bean gives a
     * null title and the green styling.
     */
    private var invoiceProcessInfoBean:InvoiceProcessInfoBean?=null
    private var basecell:BaseCell<*,*>?=null

    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is InvoiceStateNoticeCell){
            invoiceProcessInfoBean = basecell.invoiceProcessInfoBean
        }
        this.basecell = basecell
    }

    fun initView(){
        itemView = View.inflate(context, R.layout.layout_invoicestate_status, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {

        (findViewById<View>(R.id.txt_state) as TextView).text =
            invoiceProcessInfoBean?.currentStatusTitle
        // Only the exact string "0" selects the red background and icon. Any other value, for
        // example "1", or a null bean or type, falls through to green, because TextUtils.equals
        // returns false against null.
        if (TextUtils.equals("0", invoiceProcessInfoBean?.currentStatusType)) {
            (findViewById<View>(R.id.lyt_parent) as LinearLayout).background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_icon_state_red
            )
            (findViewById<View>(R.id.icon_state) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_invoice_complete_red
                )
            )
        } else {
            (findViewById<View>(R.id.lyt_parent) as LinearLayout).background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_icon_state_green
            )
            (findViewById<View>(R.id.icon_state) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_invoice_complete_green
                )
            )
        }

    }

    /**
     * Unbinding does no cleanup; the next bind overwrites the title, background and icon.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
