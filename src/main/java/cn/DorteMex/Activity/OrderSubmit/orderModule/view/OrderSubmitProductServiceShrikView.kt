/*
 * Drives the expand/collapse row under a product. postBindView reads sharkInfo.shirkInfo from the
 * OrderSubmitProductData cached in cellInitialized, sets the matching label and arrow icon, and
 * registers the row with the cell.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitOneProductCell
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitProductServiceShrikView(context: Context) : LinearLayout(context), CellView {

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
        itemView = View.inflate(context, R.layout.layout_order_submit_product_sharkinfo, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Nothing is drawn until an OrderSubmitOneProductCell has supplied productData.
        if (productData == null) return

        // True shows the collapse label with the search_up icon; false or a missing sharkInfo
        // shows the expand label with search_down. The flag is only read here and never changed.
        if (productData?.sharkInfo?.shirkInfo == true) {
            itemView!!.findViewById<TextView>(R.id.txt_expand).text = "收起"
            itemView!!.findViewById<IconFontTextView>(R.id.img_expand).text = context.resources.getString(cn.dortemex.kf.R.string.search_up)

        } else {
            itemView!!.findViewById<TextView>(R.id.txt_expand).text = "展开"
            itemView!!.findViewById<IconFontTextView>(R.id.img_expand).text = context.resources.getString(cn.dortemex.kf.R.string.search_down)
        }
        // Tap handling is left to the cell; the row is registered under index 1.
        cell?.setOnClickListener(itemView!!.findViewById<LinearLayout>(R.id.txt_shark), 1)

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
