/*
 * Binds NpsOptionEntity to an OrderDetailNpsSuccessView, the same data type OrderDetailNpsCell
 * pairs with another view.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNpsSuccessView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailNpsSuccessCell : BaseCell<NpsOptionEntity, OrderDetailNpsSuccessView>() {
    /**
     * Null until the first parse, then overwritten on each call.
     */
    var orderInfoData: NpsOptionEntity? = null

    override fun parseWithData(t: NpsOptionEntity) {
        super.parseWithData(t)
        orderInfoData = t
    }
}
