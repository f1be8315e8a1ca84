/*
 * Shows a frequently-asked-questions block for an order: up to four questions in two rows of two,
 * with an expand text and icon when there are more than four. cellInitialized keeps the list from
 * an OrderDetailFaqCell and the cell itself. postBindView then lays out the rows from that stored
 * list, so it shows nothing unless cellInitialized ran first. Clicks are routed back through the
 * stored cell using slot indices.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailFaqCell
import cn.DorteMex.android.R
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailFaqView(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    /**
     * Stays null unless cellInitialized receives an OrderDetailFaqCell; a null list makes
     * postBindView hide the whole view.
     */
    private var orderDetailFaqBean: List<OrderDetailFaqItemBean>? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailFaqCell) {
            orderDetailFaqBean = cell.orderDetailFaqBean
        }
        // Stored for any cell type, because postBindView registers every click through it.
        basecell = cell
    }


    fun initView() {
        // With this view as the root, the layout is attached here, so hiding itemView hides the
        // whole block.
        itemView = View.inflate(context, R.layout.layout_order_detail_faq, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        orderDetailFaqBean?.run {
            if (isEmpty()) {
                itemView!!.visibility = View.GONE
                return
            }
            itemView!!.visibility = View.VISIBLE
            // Only four slots exist, so a fifth question or more only shows the expand controls;
            // for example, six questions fill all four slots and show the expand text and icon.
            if (size > 4) {
                findViewById<TextView>(R.id.txt_expand).visibility = View.VISIBLE
                findViewById<IconFontTextView>(R.id.icon_expland).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.txt_expand).visibility = View.GONE
                findViewById<IconFontTextView>(R.id.icon_expland).visibility = View.GONE
            }
            (findViewById<View>(R.id.lyt_fqa) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.lyt_fqa2) as LinearLayout).visibility = View.GONE

            // Both rows were reset to hidden just above, and each size check below reveals one
            // more slot; three questions show row one fully and row two with only the third
            // question.
            if (size > 0) {
                (findViewById<View>(R.id.lyt_fqa) as LinearLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.lyt_fqa2) as LinearLayout).visibility = View.GONE
                findViewById<TextView>(R.id.txt_fqa1).visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the second slot's space in the row when there
                // is only one question.
                findViewById<TextView>(R.id.txt_fqa2).visibility = View.INVISIBLE
                (findViewById<View>(R.id.txt_fqa1) as TextView).text = get(0).question
            }
            if (size > 1) {
                (findViewById<View>(R.id.txt_fqa2) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.txt_fqa2) as TextView).text = get(1).question
            }
            if (size > 2) {
                (findViewById<View>(R.id.lyt_fqa2) as LinearLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_fqa3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_fqa4).visibility = View.INVISIBLE
                (findViewById<View>(R.id.txt_fqa3) as TextView).text = get(2).question
            }
            if (size > 3) {
                (findViewById<View>(R.id.txt_fqa4) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.txt_fqa4) as TextView).text = get(3).question
            }

            // Indices 0 to 3 are the question slots and 4 and 5 are the expand text and icon; all
            // six are registered at any list size, and the cell decides what each index does.
            basecell?.run {
                setOnClickListener(findViewById<TextView>(R.id.txt_fqa1), 0)
                setOnClickListener(findViewById<TextView>(R.id.txt_fqa2), 1)
                setOnClickListener(findViewById<TextView>(R.id.txt_fqa3), 2)
                setOnClickListener(findViewById<TextView>(R.id.txt_fqa4), 3)
                setOnClickListener(findViewById<TextView>(R.id.txt_expand), 4)
                setOnClickListener(findViewById<IconFontTextView>(R.id.icon_expland), 5)
            }
            return
        }
        // Reached only when no list was stored.
        itemView!!.visibility = View.GONE

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
