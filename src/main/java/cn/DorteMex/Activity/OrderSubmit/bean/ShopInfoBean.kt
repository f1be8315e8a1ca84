/*
 * Describes one shop with identity, image, status, distance, address and extra info, all nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShopInfoBean : Serializable {
    var shopId: String? = null
    var shopName: String? = null
    var imageUrl: String? = null
    var status: String? = null
    var distance: String? = null
    var addressInfo: AddressInfoBean? = null
    var shopExtraInfo: ShopExtraInfoBean? = null
    /**
     * Holds integer codes, unlike the string fields above.
     */
    var paymentCategories: List<Int>? = null
}
