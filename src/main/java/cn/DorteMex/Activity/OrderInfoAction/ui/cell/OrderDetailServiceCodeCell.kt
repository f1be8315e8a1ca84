/*
 * Binds CodeInfoData to an OrderDetailServiceCodeView cell, caching whatever parseWithData last
 * received.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.CodeInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailServiceCodeView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailServiceCodeCell : BaseCell<CodeInfoData, OrderDetailServiceCodeView>() {

    /**
     * Public and mutable, so outside code can read or replace it; null before parsing.
     */
    var codeInfoData: CodeInfoData? = null

    override fun parseWithData(t: CodeInfoData) {
        super.parseWithData(t)
        codeInfoData = t
    }
}
