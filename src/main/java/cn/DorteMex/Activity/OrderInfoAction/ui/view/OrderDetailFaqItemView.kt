/*
 * A LinearLayout that inflates the FAQ item layout into itself and serves as a cell's view.
 * cellInitialized must run before postBindView: it takes the bean from an OrderDetailFaqItemCell
 * and keeps the cell. postBindView then writes the question into the title and hands the inflated
 * view to the cell's click registration.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailFaqItemCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderDetailFaqItemView @JvmOverloads constructor(
    context: Context?,
) : LinearLayout(context), CellView {
    private var orderDetailFaqBean: OrderDetailFaqItemBean? = null
    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null

    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        // Only an OrderDetailFaqItemCell supplies a bean. Any other cell keeps the previous bean
        // but still replaces the stored cell.
        if (basecell is OrderDetailFaqItemCell) {
            orderDetailFaqBean = basecell.orderDetailFaqBean
        }
        this.basecell = basecell
    }

    fun initView() {
        // Because this layout is passed as the root, the inflated content is attached here and the
        // returned view is this layout itself.
        itemView = inflate(context, R.layout.layout_order_detail_faq_item, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Binding does nothing until a bean has arrived. The later non-null assertion on the cell
        // relies on cellInitialized having run.
        if (orderDetailFaqBean == null) return
        val bean = orderDetailFaqBean
        val txtTitle = findViewById<TextView>(R.id.txt_title)
        txtTitle.text = bean!!.question
        basecell!!.setOnClickListener(itemView, 0)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
