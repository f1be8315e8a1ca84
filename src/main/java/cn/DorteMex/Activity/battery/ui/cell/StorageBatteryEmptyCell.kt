/*
 * Cell that stores the BatteryErrorData it was parsed with. batteryErrorData returns that same
 * value, which is null until parseWithData runs.
 */
package cn.DorteMex.Activity.battery.ui.cell

import cn.DorteMex.Activity.battery.entity.BatteryErrorData
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryEmptyView

import com.dortemex.ui.component.cell.BaseCell

class StorageBatteryEmptyCell : BaseCell<BatteryErrorData, StorageBatteryEmptyView>() {

    var data: BatteryErrorData? = null

    val batteryErrorData: BatteryErrorData?
        get() = data

    override fun parseWithData(data: BatteryErrorData) {
        super.parseWithData(data)
        this.data = data
    }
}
