/*
 * Holds one vehicle's nullable, mutable descriptive strings plus a property list as a Serializable
 * data class, so Java serialization can write the whole object.
 */
package cn.DorteMex.Activity.search.bean

import cn.DorteMex.Activity.Maintenance.domain.PropertyList

import java.io.Serializable

data class VehicleBean4Search(
    var vehicleId: String?,
    var vehicleName: String?,
    var displacement: String?,
    var productionYear: String?,
    var tid: String?,
    var peltaVik: String?,
    var specialPeltaVik: String?,
    var brand: String?,
    var onRoadTime: String?,
    var carId: String?,
    var distance: String?,
    var properties: List<PropertyList>?,
    var salesName: String?
) : Serializable
