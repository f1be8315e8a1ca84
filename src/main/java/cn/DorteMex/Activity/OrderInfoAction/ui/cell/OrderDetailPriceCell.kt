/*
 * Binds OrderDeatilMessageData to an OrderDetailPriceView through BaseCell, keeping the parsed
 * value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailPriceView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailPriceCell : BaseCell<OrderDeatilMessageData, OrderDetailPriceView>() {
    /**
     * Null until parseWithData runs; each call overwrites it.
     */
    var orderInfoData: OrderDeatilMessageData? = null

    override fun parseWithData(t: OrderDeatilMessageData) {
        super.parseWithData(t)
        orderInfoData = t
    }
}
