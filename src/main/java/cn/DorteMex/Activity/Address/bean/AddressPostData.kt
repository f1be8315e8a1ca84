/*
 * Serializable request data: a skuId, the chosen address and business markers.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class AddressPostData : Serializable {
    var skuId: String? = null
    var selectedAddressInfo: AddressDetailInfo? = null
    var bizMarkType: BizMarkTypeData? = null
}
