/*
 * Serializable holder of two lists of AddressParentInfo, one for consignees and one for addresses.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class AddressListInfo : Serializable {

    /**
     * 收货人信息
     */
    var contactInfos: List<AddressParentInfo>? = null

    /**
     * 地址信息
     */
    var addressInfos: List<AddressParentInfo>? = null
}
