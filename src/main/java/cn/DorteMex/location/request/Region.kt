/*
 * Immutable address record whose data-class equality covers all twelve fields; exception is a
 * String here, unlike AddressSyncRequest.
 */
package cn.DorteMex.location.request

import java.io.Serializable

data class Region(
    val adCode: String?,
    val cityId: String?,
    val cityName: String?,
    val detail: String?,
    val districtId: String?,
    val districtName: String?,
    val exception: String?,
    val provinceId: String?,
    val provinceName: String?,
    val streetName: String?,
    val streetNumber: String?,
    val town: String?
) : Serializable
