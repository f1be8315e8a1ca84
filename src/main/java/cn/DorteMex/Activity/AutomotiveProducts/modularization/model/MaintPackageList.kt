/*
 * Wraps a list of MaintPackages with a count, price, pid and activityId; every field defaults to
 * null, so it can be built with no arguments.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MaintPackageList(
    val packages: List<MaintPackages>? = null,
    val count: Int? = null,
    val pid: String? = null,
    val price: Double? = null,
    val activityId: String? = null,
) : Serializable
