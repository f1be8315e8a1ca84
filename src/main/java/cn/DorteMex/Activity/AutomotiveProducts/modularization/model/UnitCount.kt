/*
 * Pairs a unit string with a Double count; both are nullable and can be reassigned.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class UnitCount(
        var unit: String?,
        var count: Double?
) : Serializable
