package cn.DorteMex.Activity.invoice.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.android.R
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 发票常见问题：five questions (rlyt_faqN), each of which opens or closes its answer (txt_faqN) and
 * turns its arrow (iconXialaN). All answers start closed.
 */
class InvoiceFaqView(context: Context?) : LinearLayout(context), CellView {

    private val rows = intArrayOf(R.id.rlyt_faq1, R.id.rlyt_faq2, R.id.rlyt_faq3, R.id.rlyt_faq4, R.id.rlyt_faq5)
    private val answers = intArrayOf(R.id.txt_faq1, R.id.txt_faq2, R.id.txt_faq3, R.id.txt_faq4, R.id.txt_faq5)
    private val arrows = intArrayOf(R.id.iconXiala, R.id.iconXiala2, R.id.iconXiala3, R.id.iconXiala4, R.id.iconXiala5)

    init {
        View.inflate(context, R.layout.layout_invoice_faq, this)
        for (i in rows.indices) {
            findViewById<TextView>(answers[i]).visibility = View.GONE
            findViewById<View>(rows[i]).setOnClickListener { toggle(i) }
        }
    }

    private fun toggle(index: Int) {
        val answer = findViewById<TextView>(answers[index])
        val open = answer.visibility != View.VISIBLE
        answer.visibility = if (open) View.VISIBLE else View.GONE
        findViewById<IconFontTextView>(arrows[index]).rotation = if (open) 180f else 0f
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
