/*
 * Holds a nullable test id and group number, both var so holders can reassign them, and is marked
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class AbTestResult(
    var abTestId: String?,
    var groupId: Int?
) : Serializable
