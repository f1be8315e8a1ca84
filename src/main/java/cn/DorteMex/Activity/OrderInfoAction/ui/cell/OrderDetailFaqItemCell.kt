/*
 * Cell that binds an OrderDetailFaqItemBean to an OrderDetailFaqItemView and keeps the last parsed
 * bean, so the module's click handler can read its question.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailFaqItemView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 订单详情FQA
 */
class OrderDetailFaqItemCell : BaseCell<OrderDetailFaqItemBean, OrderDetailFaqItemView>() {

    var orderDetailFaqBean : OrderDetailFaqItemBean ?= null

    override fun parseWithData(t: OrderDetailFaqItemBean) {
        super.parseWithData(t)
        orderDetailFaqBean = t
    }
}
