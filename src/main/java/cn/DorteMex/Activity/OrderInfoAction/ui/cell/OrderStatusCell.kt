/*
 * Binds OrderDetailStatusInfoData to an OrderDetailStatusView cell and caches the last parsed
 * status.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailStatusView
import com.dortemex.ui.component.cell.BaseCell

class OrderStatusCell : BaseCell<OrderDetailStatusInfoData, OrderDetailStatusView>() {

    /**
     * Null before parsing; each parseWithData call overwrites it after the base class has handled
     * the same data.
     */
    var statusInfo: OrderDetailStatusInfoData? = null

    override fun parseWithData(t: OrderDetailStatusInfoData) {
        super.parseWithData(t)
        statusInfo = t
    }
}
