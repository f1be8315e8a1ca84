/*
 * Carries an address text with district, city and province names and ids plus a user name and
 * phone, all nullable, as one Serializable value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ExtraDetails(
    val addressDetail: String?,
    val districtId: String?,
    val addressId: String?,
    val district: String?,
    val cityId: String?,
    val city: String?,
    val provinceId: String?,
    val province: String?,
    val userName: String?,
    val userTel: String?
) : Serializable
