/*
 * Immutable Serializable record of a nullable Int position, a Double price and a String
 * description.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ButtonPriceInfo(
    val showPosition: Int?,
    val takePrice: Double?,
    val unitDesc: String?
) : Serializable
