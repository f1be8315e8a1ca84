/*
 * Binds an OrderDetailRelevanceOrderBean to an OrderDetailRelevanceOrderView cell and exposes the
 * last parsed bean.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRelevanceOrderBean
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailRelevanceOrderView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailRelevanceOrderCell :
    BaseCell<OrderDetailRelevanceOrderBean, OrderDetailRelevanceOrderView>() {

    /**
     * Holds null until parseWithData is called; a second call overwrites the earlier bean without
     * merging.
     */
    var relevanceOrder: OrderDetailRelevanceOrderBean? = null

    override fun parseWithData(t: OrderDetailRelevanceOrderBean) {
        super.parseWithData(t)
        relevanceOrder = t
    }
}
