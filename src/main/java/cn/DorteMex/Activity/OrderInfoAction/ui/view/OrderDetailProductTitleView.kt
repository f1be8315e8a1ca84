/*
 * Draws the title row that heads a product group in the order detail list. cellInitialized
 * captures the title bean from an OrderDetailProductTitleCell, along with the cell itself.
 * postBindView then calls bindData, which sets the title text and an optional install icon. It
 * also sets the row's height, top margin and background, which depend on the cell's position in
 * its container.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductTitleBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailProductTitleCell
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailProductTitleView : LinearLayout, CellLifecycleListener {
    private var basecell: BaseCell<*, *>? = null

    private var itemView: View? = null

    private var titleBean: OrderDetailProductTitleBean? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun bindData() {
        // Without a title bean the row is left as inflated. basecell is dereferenced below, so
        // cellInitialized must run before binding.
        if (titleBean == null) return
        findViewById<RelativeLayout>(R.id.explain_item_title_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.explain_item_title).text = titleBean!!.titleName
        // The row height is fixed at 42dp, converted to pixels for the device density.
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 42f))
        // Only the first item in the container gets the rounded top background and spacing
        if (basecell!!.positionInContainer == 0) {
            layoutParams.topMargin = DensityUtil.dp2px(context, 10f)
            findViewById<RelativeLayout>(R.id.explain_item_title_view).background = resources.getDrawable(R.drawable.bg_whit_top_corners_4)
        } else {
            // Later rows get no top margin and a plain white background, so they join the row
            // above without a gap.
            layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
            findViewById<RelativeLayout>(R.id.explain_item_title_view).background = resources.getDrawable(R.drawable.bg_order_product_white)

        }
        // New LayoutParams are applied on every bind, so a recycled view that was first and is now
        // at position 3 loses its 10dp margin.
        findViewById<RelativeLayout>(R.id.explain_item_title_view).layoutParams = layoutParams
        findViewById<ImageView>(R.id.explain_item_title_isFreeInstall).setBackgroundResource(R.drawable.icon_orderinfo_install)
        // When isShowIcon is false the icon is hidden, but its drawable is still set just above.
        findViewById<ImageView>(R.id.explain_item_title_isFreeInstall).visibility = if (titleBean!!.isShowIcon) View.VISIBLE else View.GONE

    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailProductTitleCell) {
            titleBean = cell.titleBean
        }
        basecell = cell
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_detail_prdoduct_title_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
