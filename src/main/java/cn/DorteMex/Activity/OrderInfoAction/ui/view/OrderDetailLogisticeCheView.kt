/*
 * Shows one logistics status row of the order detail list as a cell view. cellInitialized stores
 * the cell and, when it is an OrderDetailLogisticeCheCell, its status data. postBindView then
 * calls bindData, which picks a rounded background from the row's place among its neighbours and
 * fills in the message and time. cellInitialized has to run before postBindView, because bindData
 * draws nothing while the status data is still null.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailLogisticeCheCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.android.R
import cn.DorteMex.widget.TuhuRegularTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 *@描述 物流信息View
 */
@SuppressLint("ViewConstructor")
class OrderDetailLogisticeCheView : LinearLayout, CellView {

    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    /**
     * Set only when the initialized cell is an OrderDetailLogisticeCheCell. Because it is set
     * together with basecell, the basecell!! calls in bindData are reached only after both are
     * assigned.
     */
    private var statusInfo: OrderDetailStatusInfoData? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun bindData() {
        if (statusInfo == null) {
            return
        }
        // The shared cell count minus one gives the index of the last cell in the section. For
        // example, a count of 3 gives 2, so position 0 gets top corners, position 2 gets bottom
        // corners and position 1 gets the plain background.
        val sectionSize =
            basecell!!.getLiveData(OrderAddressModule.BASECELLLENGTH, Int::class.java) - 1
        // A section holding this single cell gets a background rounded on all four corners.
        if (sectionSize == 0) {
            findViewById<RelativeLayout>(R.id.logistics_che_view).background =
                resources.getDrawable(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4)
        } else {
            val positionInContainer = basecell!!.positionInContainer
            if (positionInContainer == 0) {
                findViewById<RelativeLayout>(R.id.logistics_che_view).background =
                    resources.getDrawable(R.drawable.bg_whit_top_corners_4)
            } else if (positionInContainer == sectionSize) {
                findViewById<RelativeLayout>(R.id.logistics_che_view).background =
                    resources.getDrawable(cn.dortemex.kf.R.drawable.bg_white_bottom_corners_4)

            } else {
                findViewById<RelativeLayout>(R.id.logistics_che_view).background =
                    resources.getDrawable(R.drawable.bg_order_product_white)
            }
        }
        // The row is shown only when the log text is neither null nor empty; otherwise the whole
        // card is hidden, while its background and click target are still set.
        if (!TextUtils.isEmpty(statusInfo?.logInfo)) {
            findViewById<RelativeLayout>(R.id.logistics_che_view).visibility = VISIBLE
            findViewById<TextView>(R.id.status_notice_message).text = statusInfo!!.logInfo
            findViewById<TuhuRegularTextView>(R.id.status_notice_time).text =
                statusInfo!!.logTime
            // The arrow icon follows the isShowArrow flag on the status data.
            findViewById<IconFontTextView>(R.id.logistics_che_ico).visibility =
                if (statusInfo!!.isShowArrow) VISIBLE else GONE
        } else {
            findViewById<RelativeLayout>(R.id.logistics_che_view).visibility = GONE
        }
        // Registers the card with the cell's click handling under the argument 0, whether the card
        // is visible or not.
        basecell!!.setOnClickListener(findViewById<RelativeLayout>(R.id.logistics_che_view), 0)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailLogisticeCheCell) {
            statusInfo = cell.statusInfo
        }
        basecell = cell
    }


    fun initView() {
        // Inflates the layout straight into this LinearLayout, so the findViewById lookups in
        // bindData search this view's own children.
        itemView = inflate(context, R.layout.layout_logistics_che_view, this)
    }


    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
