/*
 * Renders the certification prompt for one vehicle. The constructor inflates the layout and caches
 * four child views, and cellInitialized stores the cell's model. postBindView resets every child
 * to its default visibility, then sets the labels, the tip and the background from the stored
 * model's certificationStatus. With no stored model the defaults stay: the outer layout shows, the
 * status tip and the layout_certification_now row are hidden, and no text is set.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.JaldaTia.ui.cell.CarCertificationCell
import cn.DorteMex.domain.PriviRaDetailModel

import com.dortemex.android.models.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * <p>
 * @功能：爱车-我的车-车辆认证相关
 *
 */
class CarCertificationView(context: Context) : FrameLayout(context), CellLifecycleListener {

    var tv_love_car_certification: TextView? = null
    var layout_love_car_certification: RelativeLayout? = null
    var tv_certification_status: TextView? = null
    var layout_certification_now: LinearLayout? = null
    var mUserVehicleModel: PriviRaDetailModel? = null


    init {
        createView(context)
    }

    private fun createView(context: Context) {
        // Attaching to this FrameLayout returns the FrameLayout itself, so the lookups below
        // search the inflated children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_love_car_certification, this, true)
        tv_love_car_certification = view.findViewById(R.id.tv_love_car_certification)
        tv_certification_status = view.findViewById(R.id.tv_certification_status)
        layout_love_car_certification = view.findViewById(R.id.layout_love_car_certification)
        layout_certification_now = view.findViewById(R.id.layout_certification_now)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // If the cell has no non-null model, the earlier value is kept rather than cleared.
        if (cell is CarCertificationCell && (cell as? CarCertificationCell)?.t != null) {
            mUserVehicleModel = cell.t as? PriviRaDetailModel
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Taps on the label go to the cell with event type 0, where the module's click handler
        // picks them up.
        cell?.setOnClickListener(tv_love_car_certification, 0)
        // The defaults are reapplied on every bind so that visibility set for an earlier status
        // does not carry over.
        layout_love_car_certification?.visibility = VISIBLE
        tv_certification_status?.visibility = GONE
        layout_certification_now?.visibility = GONE
        var resultStatus = ""
        var statusValue = ""
        // Statuses 0 and 2 keep this background, and only -1 swaps it.
        var drawable = context.resources.getDrawable(R.drawable.icon_bg_certification_other)
        if (mUserVehicleModel != null) {
            // For example, status 2 gives the label 重新认证 and shows the failure tip, status 1 hides
            // the whole layout, and an unlisted value leaves both texts empty.
            when (mUserVehicleModel!!.certificationStatus) {
                -1 -> {
                    resultStatus = "立即认证"
                    layout_certification_now?.visibility = VISIBLE
                    drawable = context.resources.getDrawable(R.drawable.zhanwei)
                }
                0 -> {
                    resultStatus = "查看详情"
                    statusValue = context.resources.getString(R.string.tips_love_car_certification_ing)
                    tv_certification_status?.visibility = VISIBLE
                }
                1 -> {
                    resultStatus = "已认证"
                    layout_love_car_certification?.visibility = GONE
                }
                2 -> {
                    resultStatus = "重新认证"
                    statusValue = context.resources.getString(R.string.tips_love_car_certification_fail)
                    tv_certification_status?.visibility = VISIBLE
                }
            }
            tv_love_car_certification?.text = resultStatus
            tv_certification_status?.text = statusValue
            layout_love_car_certification?.background = drawable
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
