/*
 * Three nullable tire values, all kept as strings, in a Serializable data class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireExtraInfo(
    val loadIndex: String?,
    val speedRating: String?,
    val peltaVik: String?
) : Serializable
