/*
 * Groups the order confirm parameters and nests OrderExtraInfoBean and DiscountInfoParamBean.
 * isPreSale is a nullable Boolean, so null is not the same as false.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OrderConfirmInfoParamBean: Serializable {

    var orderType: Int? = null

    var isPreSale: Boolean? = null

    var orderChannel: String? = null

    var extraInfo: OrderExtraInfoBean? = null

    var discountInfoParam: DiscountInfoParamBean? = null
}
