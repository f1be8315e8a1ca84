/*
 * Binds OrderDetailStatusInfoData to an OrderDetailStatusView through BaseCell, keeping the parsed
 * value in statusInfo.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailStatusView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailLogisticeCheCell : BaseCell<OrderDetailStatusInfoData, OrderDetailStatusView>() {
    /**
     * Null until the first parse, then replaced by each later call.
     */
    var statusInfo: OrderDetailStatusInfoData? = null

    override fun parseWithData(t: OrderDetailStatusInfoData) {
        super.parseWithData(t)
        statusInfo = t
    }
}
