/*
 * Binds OrderDeatilMessageData to an OrderDetailPresaleView through BaseCell and keeps the parsed
 * value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailPresaleView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailPresaleCell : BaseCell<OrderDeatilMessageData, OrderDetailPresaleView>() {
    var orderDeatilMessageData: OrderDeatilMessageData? = null

    /**
     * Base handling runs first, then the field takes t.
     */
    override fun parseWithData(t: OrderDeatilMessageData) {
        super.parseWithData(t)
        orderDeatilMessageData = t
    }
}
