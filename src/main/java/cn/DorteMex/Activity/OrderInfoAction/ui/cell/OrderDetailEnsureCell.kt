/*
 * Connects TireInsuranceInfoData to an OrderDetailEnsureView through BaseCell and keeps the value
 * it parses.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.TireInsuranceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailEnsureView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailEnsureCell : BaseCell<TireInsuranceInfoData, OrderDetailEnsureView>() {

    /**
     * Null until parseWithData is first called, then overwritten on each call.
     */
    var ensureData: TireInsuranceInfoData? = null

    override fun parseWithData(t: TireInsuranceInfoData) {
        super.parseWithData(t)
        ensureData = t
    }
}
