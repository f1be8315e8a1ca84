/*
 * Serializable pair of a predicted activity start date, kept as a raw string, and its price.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PredictActivityVo(
    val predictActivityStartDateString: String?,
    val predictActivityPrice: Double?
) : Serializable
