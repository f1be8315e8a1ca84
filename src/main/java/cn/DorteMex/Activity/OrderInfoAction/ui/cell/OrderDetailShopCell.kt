/*
 * Binds OrderDeatilMessageData to an OrderDetailShopView cell and stores the parsed data for later
 * reads.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailShopView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailShopCell : BaseCell<OrderDeatilMessageData, OrderDetailShopView>() {
    var orderDeatilMessageData: OrderDeatilMessageData? = null

    /**
     * Delegates to BaseCell before caching, so the field is set only after the base parsing
     * returns.
     */
    override fun parseWithData(t: OrderDeatilMessageData) {
        super.parseWithData(t)
        orderDeatilMessageData = t
    }
}
