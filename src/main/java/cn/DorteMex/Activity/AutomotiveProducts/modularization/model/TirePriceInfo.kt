/*
 * Holds take and reference prices as nullable strings, with description and extra details.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TirePriceInfo(
    val extraInfo: TirePriceExtraInfo?,
    val takePriceDesc: String?,
    val takePrice: String?,
    val referencePrice: String?
) : Serializable
