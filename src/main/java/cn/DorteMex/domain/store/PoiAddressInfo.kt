/*
 * Holds a poi location's province, city, latitude and longitude, and address as required,
 * serializable strings.
 */
package cn.DorteMex.domain.store

import java.io.Serializable

data class PoiAddressInfo(
        var poiProvince: String,
        var poiCity: String,
        var poiLatitude: String,
        var poiLongitude: String,
        var poiAddress: String) : Serializable
