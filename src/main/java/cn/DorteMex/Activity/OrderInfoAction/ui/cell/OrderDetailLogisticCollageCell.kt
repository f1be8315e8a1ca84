/*
 * Binds GroupOrderInfoData to an OrderDetailLogisticsCollageView through BaseCell, keeping the
 * parsed value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.GroupOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailLogisticsCollageView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailLogisticCollageCell : BaseCell<GroupOrderInfoData, OrderDetailLogisticsCollageView>() {
    /**
     * Replaced on every parseWithData call; null before the first one.
     */
    var groupOrderInfoData: GroupOrderInfoData? = null

    override fun parseWithData(t: GroupOrderInfoData) {
        super.parseWithData(t)
        groupOrderInfoData = t
    }
}
