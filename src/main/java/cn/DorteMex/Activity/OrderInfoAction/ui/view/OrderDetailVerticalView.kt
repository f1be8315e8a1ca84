/*
 * Shows one car row of an order, with a background whose rounded corners depend on the row's place
 * in its group. cellInitialized stores the cell and, for an OrderDetailVerticalCell, its
 * CarInfoData. postBindView then sets the background, plus the brand and sales-name rows, each
 * hidden when its text is empty.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.CarInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailVerticalCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailVerticalView(mContext: Context?) : LinearLayout(mContext), CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null
    private var carInfoData: CarInfoData? = null
    private var itemView: View? = null

    init {
        initView()
    }

    private fun bindData() {

        // Without car data nothing is drawn, including the background.
        if (carInfoData == null) {
            return
        }
        // The Int stored in the cell's live data under OrderAddressModule.BASECELLLENGTH is used
        // as the group size, so count is the last position; with 3 cells count is 2.
        val count =
            basecell!!.getLiveData(OrderAddressModule.BASECELLLENGTH, Int::class.java) - 1
        // A lone cell (count 0) gets the background with all four corners rounded.
        if (count == 0) {
            findViewById<RelativeLayout>(R.id.logistics_car_view).background =
                resources.getDrawable(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4)
        } else {
            // Example with count 2: position 0 gets top corners, position 2 gets bottom corners,
            // and position 1 gets the square middle background.
            when (basecell!!.positionInContainer) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.logistics_car_view).background =
                        resources.getDrawable(R.drawable.bg_whit_top_corners_4)
                }
                count -> {
                    findViewById<RelativeLayout>(R.id.logistics_car_view).background =
                        resources.getDrawable(cn.dortemex.kf.R.drawable.bg_white_bottom_corners_4)
                }
                else -> {
                    findViewById<RelativeLayout>(R.id.logistics_car_view).background =
                        resources.getDrawable(R.drawable.bg_order_product_white)
                }
            }
        }
        // TextUtils.isEmpty is true for both null and empty text; GONE removes the row from the
        // layout so no blank gap remains.
        if (!TextUtils.isEmpty(carInfoData?.modelDisplayName)) {
            findViewById<TextView>(R.id.logistics_car_brand).visibility = View.VISIBLE
            findViewById<TextView>(R.id.logistics_car_brand).text =
                carInfoData?.modelDisplayName
        } else {
            findViewById<TextView>(R.id.logistics_car_brand).visibility = View.GONE
        }


        if (!TextUtils.isEmpty(carInfoData?.salesName)) {
            findViewById<TextView>(R.id.logistics_car_describe).visibility = View.VISIBLE
            findViewById<TextView>(R.id.logistics_car_describe).text = carInfoData?.salesName
        } else {
            findViewById<TextView>(R.id.logistics_car_describe).visibility = View.GONE
        }
    }

    /**
     * carInfoData is only replaced for an OrderDetailVerticalCell, so another cell type keeps any
     * earlier data while basecell still changes.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailVerticalCell) {
            carInfoData = cell.carInfoData
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(
            context,
            R.layout.layout_order_detail_vertical, this
        )
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
