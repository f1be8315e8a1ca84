/*
 * Binds OrderDeatilMessageData to an OrderDetailOrderInfoView through BaseCell, keeping the parsed
 * value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailOrderInfoView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailOrderInfoCell : BaseCell<OrderDeatilMessageData, OrderDetailOrderInfoView>() {
    /**
     * The presale and price cells take this same type; here it is null until parsed.
     */
    var orderInfoData: OrderDeatilMessageData? = null

    override fun parseWithData(t: OrderDeatilMessageData) {
        super.parseWithData(t)
        orderInfoData = t
    }
}
