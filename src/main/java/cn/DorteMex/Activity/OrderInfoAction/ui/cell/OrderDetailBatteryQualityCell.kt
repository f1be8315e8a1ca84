/*
 * Holds BatteryReceiveInfoData for an OrderDetailBatteryQualityView cell, storing whatever
 * parseWithData receives.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailBatteryQualityView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailBatteryQualityCell : BaseCell<BatteryReceiveInfoData, OrderDetailBatteryQualityView>() {
    /**
     * Stays null until the first parse, then holds the reference passed in, replaced on each call.
     */
    var batteryReceiveInfoData: BatteryReceiveInfoData? = null

    override fun parseWithData(t: BatteryReceiveInfoData) {
        super.parseWithData(t)
        batteryReceiveInfoData = t
    }
}
