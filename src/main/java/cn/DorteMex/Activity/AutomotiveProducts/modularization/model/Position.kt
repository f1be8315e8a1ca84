/*
 * Holds a location's province, city, district and town ids and names plus coordinates, all as
 * nullable strings.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

data class Position(
    val cityId: String?,
    val cityName: String?,
    val districtId: String?,
    val districtName: String?,
    val latitude: String?,
    val longitude: String?,
    val provinceId: String?,
    val provinceName: String?,
    val townId: String?,
    val townName: String?
)
