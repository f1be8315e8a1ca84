package cn.DorteMex.Activity.OrderSubmit.listener

import cn.DorteMex.Activity.OrderRefund.bean.ButtonInfoData

/**
 * The two buttons of the order page's stay dialog (OrderSubmitCommentDialog): the first button
 * info drives the cancel button, the second the confirm button; each call gets its button info.
 */
interface OrderSubmitClickListener {

    fun onCancelClick(buttonInfo: ButtonInfoData?)

    fun onSureClick(buttonInfo: ButtonInfoData?)
}
