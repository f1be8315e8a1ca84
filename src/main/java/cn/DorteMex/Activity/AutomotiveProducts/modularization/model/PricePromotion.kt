/*
 * Serializable pairing of a PriceModuleRN with a Parameter, either of which may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PricePromotion(
    val priceModule: PriceModuleRN?,
    val parameter: Parameter?
) : Serializable
