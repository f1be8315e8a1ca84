/*
 * Stores the confirmation data bound to the base order view so it can be read back later.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChePinBaseView

import com.dortemex.ui.component.cell.BaseCell

/**
 * @Description 车品订单提交框架 Cell
 **/
class OrderChePinBaseCell : BaseCell<ConfirmChePingOrderData, OrderChePinBaseView>() {
    var data: ConfirmChePingOrderData? = null

    fun getConfirmData(): ConfirmChePingOrderData? = data

    override fun parseWithData(t: ConfirmChePingOrderData) {
        super.parseWithData(t)
        // Assigned after super.parseWithData, so the field keeps its previous value during that
        // call.
        this.data = t
    }

}
