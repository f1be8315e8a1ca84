/*
 * Pairs the created order's details with an optional tips popup.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CreateOrderParentInfo : Serializable {
    var orderInfo: CreateOrderInfo? = null
    var tipsPopupInfo: TipsPopupInfo? = null
}
