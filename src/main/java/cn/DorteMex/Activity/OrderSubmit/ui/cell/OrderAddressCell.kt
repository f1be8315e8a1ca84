/*
 * Keeps the confirmation data that parseWithData receives, so callers can read it back after
 * binding.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderAddressView

import com.dortemex.ui.component.cell.BaseCell

/**
 * @Description 地址信息 Cell
 **/
class OrderAddressCell : BaseCell<ConfirmChePingOrderData, OrderAddressView>() {
    /**
     * Null until parseWithData runs; as a public var, callers may also replace it directly.
     */
    var data: ConfirmChePingOrderData? = null

    fun getConfirmData(): ConfirmChePingOrderData? = data

    override fun parseWithData(t: ConfirmChePingOrderData) {
        super.parseWithData(t)
        this.data = t
    }

}
