/*
 * Binds a list of OrderDetailFaqItemBean to an OrderDetailFaqView through BaseCell.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailFaqView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailFaqCell : BaseCell<List<OrderDetailFaqItemBean>, OrderDetailFaqView>() {

    /**
     * Holds the whole list passed to parseWithData, as the same reference; null before the first
     * call.
     */
    var orderDetailFaqBean: List<OrderDetailFaqItemBean>? = null

    override fun parseWithData(t: List<OrderDetailFaqItemBean>) {
        super.parseWithData(t)
        orderDetailFaqBean = t
    }

}
