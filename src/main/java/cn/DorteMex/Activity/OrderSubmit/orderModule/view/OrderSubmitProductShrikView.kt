package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitOneProductCell
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * Expand/collapse toggle under the product list (cell type 3), drawn from productShrinkInfo.
 */
class OrderSubmitProductShrikView(context: Context) : LinearLayout(context), CellView {

    private var productData: OrderSubmitProductData? = null
    private var itemView: View? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitOneProductCell) {
            productData = cell.data
        }
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_submit_product_sharkinfo_product, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (productData == null) return

        // isShrink true means the list is cut to showNum, so the toggle offers to expand it with
        // the server's button text when given; otherwise it offers "收起".
        val shrinkInfo = productData?.productShrinkInfo
        if (shrinkInfo?.isShrink == true) {
            itemView!!.findViewById<TextView>(R.id.txt_expand).text =
                if (TextUtils.isEmpty(shrinkInfo.expandButtonText)) "展开" else shrinkInfo.expandButtonText
            itemView!!.findViewById<IconFontTextView>(R.id.img_expand).text = context.resources.getString(cn.dortemex.kf.R.string.search_down)
        } else {
            itemView!!.findViewById<TextView>(R.id.txt_expand).text = "收起"
            itemView!!.findViewById<IconFontTextView>(R.id.img_expand).text = context.resources.getString(cn.dortemex.kf.R.string.search_up)
        }
        // Tag 2 sends taps to the module, which flips the product list's shrink state.
        cell?.setOnClickListener(itemView!!.findViewById<LinearLayout>(R.id.txt_shark), 2)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
