package cn.DorteMex.Activity.invoice.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.invoice.bean.PreInvoiceInfoBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoicePreInfoCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 发票预信息View：发票类型、邮箱、抬头与税号，空的一项整行隐藏
 */
class InvoicePreInfoView(context: Context?) : LinearLayout(context), CellView {

    private var preInvoiceInfoBean: PreInvoiceInfoBean? = null

    init {
        View.inflate(context, R.layout.layout_item_invoicestate_preinvoiceinfo, this)
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is InvoicePreInfoCell) {
            preInvoiceInfoBean = basecell.invoiceProcessInfoBean
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        showRow(R.id.txt_hint_invoice_type, R.id.txt_invoice_type, preInvoiceInfoBean?.invoiceTypeName)
        showRow(R.id.txt_hint_invoice_email, R.id.txt_invoice_message_email, preInvoiceInfoBean?.emailAddress)
        showRow(R.id.txt_hint_invoice_title, R.id.txt_invoice_message_title, preInvoiceInfoBean?.title)
        showRow(R.id.txt_hint_invoice_txtNO, R.id.txt_invoice_message_txtNo, preInvoiceInfoBean?.taxNo)
        val hint = findViewById<TextView>(R.id.txt_hint)
        hint.text = preInvoiceInfoBean?.description
        hint.visibility = if (TextUtils.isEmpty(preInvoiceInfoBean?.description)) GONE else VISIBLE
    }

    private fun showRow(rowId: Int, textId: Int, value: String?) {
        findViewById<View>(rowId).visibility = if (TextUtils.isEmpty(value)) GONE else VISIBLE
        findViewById<TextView>(textId).text = value
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
