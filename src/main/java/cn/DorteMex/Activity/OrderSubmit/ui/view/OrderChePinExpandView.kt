/*
 * Shows the expand/collapse toggle row under a product's gift list in the same cell-based list.
 * cellInitialized takes the ProductInfo from an OrderChePinExpandCell. postBindView reads its
 * shrink state to choose the label suffix and arrow glyph, then hands taps on the whole row to the
 * cell.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePinExpandCell
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderChePinExpandView : LinearLayout, CellView {

    private lateinit var txt_expand: TextView
    private lateinit var img_expand: TextView
    private lateinit var itemView: View
    /**
     * Stays null unless the cell is an OrderChePinExpandCell; in that case postBindView only
     * registers the click.
     */
    private var product: ProductInfo? = null

    constructor(context: Context?) : super(context) {

        initView()
    }

    override fun cellInitialized(baseCell: BaseCell<*, *>?) {
		if (baseCell is OrderChePinExpandCell) {
            product = baseCell.getData()
        }
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.item_chepin_product_expand, this)
        txt_expand = itemView.findViewById(R.id.txt_expand);
        img_expand = itemView.findViewById(R.id.img_expand);
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun postBindView(baseCell: BaseCell<*, *>?) {
        if (product != null) {
            if (product!!.productAdGiftShrinkInfo != null) {
                // The shrunk state offers expanding with the down glyph, and the expanded state
                // offers collapsing with the up glyph; both use the server's expandButtonText as a
                // prefix. With no shrink info, the texts are left as they were.
                if (product!!.productAdGiftShrinkInfo!!.isShrink) {
                    txt_expand.setText("${product!!.productAdGiftShrinkInfo!!.expandButtonText}点击展开");
                    img_expand.setText(context.resources.getString(cn.dortemex.kf.R.string.search_down))
                } else {
                    txt_expand.setText("${product!!.productAdGiftShrinkInfo!!.expandButtonText}点击收起");
                    img_expand.setText(context.resources.getString(cn.dortemex.kf.R.string.search_up))
                }
            }
        }



        // On every bind, the whole row forwards taps to the cell with the value 1.
        baseCell?.setOnClickListener(itemView,
                1)
    }

    override fun postUnBindView(baseCell: BaseCell<*, *>?) {
    }
}
