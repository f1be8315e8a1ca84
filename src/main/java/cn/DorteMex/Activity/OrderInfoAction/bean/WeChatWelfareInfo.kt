/*
 * Serializable holder for an order id plus router and banner strings, each nullable.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class WeChatWelfareInfo : Serializable {
    var orderId: String? = null
    var router: String? = null
    var banner: String? = null
}
