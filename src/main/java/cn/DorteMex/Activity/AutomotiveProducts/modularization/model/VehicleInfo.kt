/*
 * Mutable, serializable vehicle record holding identifiers and a list of PropertyList entries.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import java.io.Serializable

/**
 * Every property is var and nullable, and data-class equality compares all six.
 */
data class VehicleInfo(
        var carId: String?,
        var tid: String?,
        var nian: String?,
        var displacement: String?,
        var vehicleId: String?,
        var properties: List<PropertyList>?,
): Serializable
