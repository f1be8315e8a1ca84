/*
 * Delivery section state: offered delivery types, address, shop, time text, default-address flag
 * and extra info, all nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class DeliveryInfoBean : Serializable {
    var deliveryTypes: MutableList<SupportedDeliveryTypeInfo>? = null
    var addressInfo: AddressInfoBean? = null
    var shopInfo: ShopInfoBean? = null
    var deliveryTime: String? = null
    var isDefaultAddress: Boolean? = null
    var extraInfo: ExtraInfoDataBean?=null
}
