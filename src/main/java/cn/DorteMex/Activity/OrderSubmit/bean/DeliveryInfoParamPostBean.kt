/*
 * Delivery part of the coupon request: delivery type code, address, shop parameters and consignee.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * 请求优惠卷的配送信息
 */
class DeliveryInfoParamPostBean : Serializable {
    var deliveryType: Int? = null
    var addressInfo: AddressInfoBean? = null
    var shopInfoParam: ShopPostData? = null
    var consigneeInfo: ConsigneeInfoBean? = null
}
