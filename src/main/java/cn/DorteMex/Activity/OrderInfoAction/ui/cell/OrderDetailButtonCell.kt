/*
 * Carries a list of OrderDetailOperateListData to an OrderDetailButtonView through BaseCell.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateListData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailButtonView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailButtonCell : BaseCell<List<OrderDetailOperateListData>, OrderDetailButtonView>() {
    /**
     * Null before any parse; an empty list is stored as it is, so null and empty stay distinct
     * here.
     */
    var buttonValue: List<OrderDetailOperateListData>? = null

    override fun parseWithData(t: List<OrderDetailOperateListData>) {
        super.parseWithData(t)
        buttonValue = t
    }
}
