/*
 * Keeps the confirmation data bound to the price view so it can be read back through data or
 * getConfirmData.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChePinPriceView

import com.dortemex.ui.component.cell.BaseCell

/**
 * @Description 价格信息 Cell
 **/
class OrderChePinPriceCell : BaseCell<ConfirmChePingOrderData, OrderChePinPriceView>() {
    var data: ConfirmChePingOrderData? = null

    /**
     * Same value as data; null until parseWithData runs.
     */
    fun getConfirmData(): ConfirmChePingOrderData? = data

    override fun parseWithData(t: ConfirmChePingOrderData) {
        super.parseWithData(t)
        this.data = t
    }

}
