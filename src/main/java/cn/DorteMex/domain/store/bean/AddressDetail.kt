/*
 * Holds one address record: province, city and district each as a nullable name plus numeric ID,
 * together with contact fields.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

data class AddressDetail(
    val DistrictID: Int?,
    val District: String?,
    val AddressID: String?,
    val Provice: String?,
    val ProvinceID: Int?,
    val City: String?,
    val CityID: Int?,
    val addressdetail: String?,
    val u_last_name: String?,
    val u_tel_number: String?
) : Serializable {

}
