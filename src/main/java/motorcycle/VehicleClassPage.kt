/*
 * Serializable pair of an optional page path and minimum version.
 */
package motorcycle

import java.io.Serializable

data class VehicleClassPage(val path: String?,val minVersion:String?):Serializable
