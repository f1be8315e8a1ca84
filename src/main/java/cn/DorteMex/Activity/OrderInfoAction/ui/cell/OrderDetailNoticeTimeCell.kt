/*
 * Binds BatteryReceiveInfoData to an OrderDetailNoticeTimeView; OrderDetailBatteryQualityCell
 * takes the same data type with a different view.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNoticeTimeView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailNoticeTimeCell : BaseCell<BatteryReceiveInfoData, OrderDetailNoticeTimeView>() {
    /**
     * Null until parseWithData sets it.
     */
    var batteryReceiveInfoData: BatteryReceiveInfoData? = null

    override fun parseWithData(t: BatteryReceiveInfoData) {
        super.parseWithData(t)
        batteryReceiveInfoData = t
    }
}
