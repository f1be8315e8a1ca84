/*
 * Shows the first tip of a single product's OrderSubmitProductData as detail text. Unlike its
 * sibling views, it writes the text in cellInitialized, as soon as the cell supplies data, and its
 * postBindView does nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitOneProductCell
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitProductDetailView(context: Context) : LinearLayout(context), CellView {

    private var productData: OrderSubmitProductData? = null
    private var itemView: View? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitOneProductCell) {
            productData = cell.data
            // Text is written only when tips has at least one entry; with null or empty tips the
            // detail view keeps whatever text it already had. itemView is already inflated at this
            // point because init ran in the constructor.
            productData?.let {
                if (it.tips != null && it.tips!!.isNotEmpty()) {
                    itemView!!.findViewById<TextView>(R.id.txt_detail).text = it.tips?.get(0)?.content
                }
            }

        }
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_product_detail_view, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
