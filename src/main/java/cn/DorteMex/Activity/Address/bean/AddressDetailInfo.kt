/*
 * Serializable address record: its id, the address text and the region breakdown held in AreaInfo.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class AddressDetailInfo : Serializable {
    /**
     * 地址Id
     */
    var addressId: String? = null

    /**
     * 地址详情
     */
    var address: String? = null

    /**
     * 地址详情id信息
     */
    var areaInfo: AreaInfo? = null
}
