/*
 * Shows the battery warranty entry of an order detail page. All the work happens in
 * cellInitialized: once an OrderDetailBatteryQualityCell supplies its data, it reports a show
 * event for the element and passes taps on the turn-right row to the cell with index 0. The bind
 * callbacks do nothing.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailBatteryQualityCell
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailBatteryQualityView constructor(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null
    private var batteryReceiveInfoData: BatteryReceiveInfoData? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailBatteryQualityCell) {
            batteryReceiveInfoData = cell.batteryReceiveInfoData
        }
        // Without data, neither the show event nor the click handler is set up.
        if (batteryReceiveInfoData == null) {
            return
        }
        // Fires each time cellInitialized runs with data, not on every bind.
        OrderTrackUtil.trackShowElement("order_guarantee", "a1.b12.c565.showElement", "蓄电池质保")
        cell?.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_turn_right), 0)
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_battery_service, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {}

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
