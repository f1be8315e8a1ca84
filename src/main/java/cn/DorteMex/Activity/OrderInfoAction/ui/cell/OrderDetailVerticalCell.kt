/*
 * Binds CarInfoData to an OrderDetailVerticalView cell and keeps the last parsed value in
 * carInfoData.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.CarInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailVerticalView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailVerticalCell : BaseCell<CarInfoData, OrderDetailVerticalView>() {

    /**
     * Null until the first parseWithData call; repeated calls keep only the newest value.
     */
    var carInfoData: CarInfoData? = null

    override fun parseWithData(t: CarInfoData) {
        super.parseWithData(t)
        carInfoData = t
    }
}
