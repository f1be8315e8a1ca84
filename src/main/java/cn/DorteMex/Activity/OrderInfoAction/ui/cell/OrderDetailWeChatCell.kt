/*
 * Binds WeChatWelfareInfo to an OrderDetailWeChatView cell and holds the last parsed info in a
 * public field.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailWeChatView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailWeChatCell :
    BaseCell<WeChatWelfareInfo, OrderDetailWeChatView>() {

    /**
     * Starts null and is replaced on every parseWithData call.
     */
    var weChatWelfareInfo: WeChatWelfareInfo? = null

    override fun parseWithData(t: WeChatWelfareInfo) {
        super.parseWithData(t)
        weChatWelfareInfo = t
    }
}
