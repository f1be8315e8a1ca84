/*
 * Binds OrderNoticeData to an OrderDetailNoticeMessageView cell and keeps the parsed notice in
 * statusInfo.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderNoticeData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNoticeMessageView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetaticNoticeMessageCell : BaseCell<OrderNoticeData, OrderDetailNoticeMessageView>() {
    /**
     * Despite its name, this holds an OrderNoticeData; null until parseWithData assigns it.
     */
    var statusInfo: OrderNoticeData? = null

    override fun parseWithData(t: OrderNoticeData) {
        super.parseWithData(t)
        statusInfo = t
    }
}
