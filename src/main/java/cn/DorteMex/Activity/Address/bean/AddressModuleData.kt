/*
 * Serializable top-level data for the address module: two AddressListInfo lists, the current
 * address and consignee as AddressParentInfo entries, and the button configuration.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class AddressModuleData:Serializable {

    /**
     * 地址列表信息
     */
    var addressListInfo: AddressListInfo? = null

    /**
     * 联系人列表信息
     */
    var contactListInfo: AddressListInfo? = null

    /**
     * 当前地址信息
     */
    var currentAddressInfo: AddressParentInfo? = null

    /**
     * 当前收货人
     */
    var currentContactInfo: AddressParentInfo? = null

    /**
     * 按钮信息
     */
    var buttonInfo: ButtonInfo? = null
}
