/*
 * Holds one vehicle's ids and details as nullable strings, plus a non-null list of key/value
 * properties.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

data class Vehicle2(
    val carId: String?,
    val displacement: String?,
    val distance: String?,
    val onRoadTime: String?,
    val productionYear: String?,
    val properties: List<Property>,
    val tid: String?,
    val vehicleId: String?
) {
    /**
     * Labels the output Vehicle and prints each property through its own data class toString.
     */
    override fun toString(): String =
        "Vehicle(carId=$carId, displacement=$displacement, distance=$distance, onRoadTime=$onRoadTime, " +
            "productionYear=$productionYear, properties=$properties, tid=$tid, vehicleId=$vehicleId)"
}
