/*
 * Pairs BatteryContactInfo with an OrderDetailBatterPhoneView through BaseCell, copying each
 * parsed value into a field.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.BatteryContactInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailBatterPhoneView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailBatteryPhoneCell : BaseCell<BatteryContactInfo, OrderDetailBatterPhoneView>() {
    var batteryContactInfo: BatteryContactInfo? = null

    /**
     * The base handling runs first, and only then is the field set from t.
     */
    override fun parseWithData(t: BatteryContactInfo) {
        super.parseWithData(t)
        batteryContactInfo = t
    }
}
