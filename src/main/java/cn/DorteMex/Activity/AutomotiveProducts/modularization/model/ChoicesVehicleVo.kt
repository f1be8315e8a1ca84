/*
 * Immutable Serializable record of two nullable String values.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChoicesVehicleVo(
    val adaptaLevels: String?,
    val adaptaType: String?
) : Serializable
