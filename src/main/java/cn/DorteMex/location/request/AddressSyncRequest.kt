/*
 * Mutable address fields, all null until assigned, passed to AddressReqInfo.setOnlySyncData for
 * sync-only requests.
 */
package cn.DorteMex.location.request

import java.io.Serializable

class AddressSyncRequest : Serializable {
    var adCode: String? = null
    var cityId: String? = null
    var cityName: String? = null
    var provinceId: String? = null
    var provinceName: String? = null
    var districtId: String? = null
    var districtName: String? = null
    var detail: String? = null
    var town: String? = null
    /**
     * A Boolean here, whereas Region keeps exception as a String.
     */
    var exception: Boolean? = null
    var streetNumber: String? = null
    var streetName: String? = null
}
