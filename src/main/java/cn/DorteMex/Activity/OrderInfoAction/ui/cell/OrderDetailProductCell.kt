/*
 * Binds one OrderDetailProductItemData to an OrderDetailProductView through BaseCell, keeping the
 * parsed item.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailProductView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailProductCell : BaseCell<OrderDetailProductItemData, OrderDetailProductView>() {
    /**
     * Null before the first parse; later calls replace the stored item.
     */
    var productItemData: OrderDetailProductItemData? = null

    override fun parseWithData(t: OrderDetailProductItemData) {
        super.parseWithData(t)
        productItemData = t
    }
}
