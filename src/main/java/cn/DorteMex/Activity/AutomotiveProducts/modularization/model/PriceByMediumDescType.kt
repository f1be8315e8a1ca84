/*
 * Serializable pairing of a nullable take price with its structured TakePriceDesc description.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PriceByMediumDescType(
    val takePrice: Double?,
    val takePriceDesc: TakePriceDesc?
) : Serializable
