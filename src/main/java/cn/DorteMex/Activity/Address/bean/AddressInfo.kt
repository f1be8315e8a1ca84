/*
 * Serializable pairing of an address's validity data with its detail record.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class AddressInfo : Serializable {
    /**
     * 合法性信息
     */
    var legalInfo: LegalInfo? = null

    /**
     * 地址信息
     */
    var addressDetailInfo: AddressDetailInfo? = null
}
