/*
 * Binds PresaleOrderInfoData to an OrderDetailPrseNoticeMessageView cell and keeps the most
 * recently parsed value readable from outside.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.PresaleOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailPrseNoticeMessageView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailPrseNoticeMessageCell :
    BaseCell<PresaleOrderInfoData, OrderDetailPrseNoticeMessageView>() {
    var presaleOrderInfoData: PresaleOrderInfoData? = null

    /**
     * Runs the base parsing first, then caches t; the field is null before this.
     */
    override fun parseWithData(t: PresaleOrderInfoData) {
        super.parseWithData(t)
        presaleOrderInfoData = t
    }
}
