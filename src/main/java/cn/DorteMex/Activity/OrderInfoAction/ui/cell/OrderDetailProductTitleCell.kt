/*
 * Binds an OrderDetailProductTitleBean to an OrderDetailProductTitleView cell and keeps the last
 * parsed bean in a public field.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductTitleBean
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailProductTitleView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailProductTitleCell :
    BaseCell<OrderDetailProductTitleBean, OrderDetailProductTitleView>() {
    /**
     * Null until parseWithData first runs; each later call replaces it.
     */
    var titleBean: OrderDetailProductTitleBean? = null

    override fun parseWithData(t: OrderDetailProductTitleBean) {
        super.parseWithData(t)
        titleBean = t
    }
}
