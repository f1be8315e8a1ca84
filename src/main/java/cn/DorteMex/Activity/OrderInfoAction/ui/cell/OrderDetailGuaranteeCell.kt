/*
 * Pairs an OrderSuccessGuaranteeItemInfo with an OrderDetailGuaranteeView through BaseCell,
 * keeping the value it parses.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailGuaranteeView
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessGuaranteeItemInfo
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailGuaranteeCell : BaseCell<OrderSuccessGuaranteeItemInfo, OrderDetailGuaranteeView>() {
    var guaranteeItemInfo: OrderSuccessGuaranteeItemInfo? = null

    /**
     * Calls the base method before storing t, so the field is set last.
     */
    override fun parseWithData(t: OrderSuccessGuaranteeItemInfo) {
        super.parseWithData(t)
        guaranteeItemInfo = t
    }
}
