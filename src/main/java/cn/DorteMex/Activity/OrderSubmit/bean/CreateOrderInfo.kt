/*
 * Created order's id, number, price string and tips, each null until set.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CreateOrderInfo : Serializable {
    var orderId: String? = null
    var orderNo: String? = null
    var orderPrice: String? = null
    var tipsInfo: TipsInfosBean? = null
}
