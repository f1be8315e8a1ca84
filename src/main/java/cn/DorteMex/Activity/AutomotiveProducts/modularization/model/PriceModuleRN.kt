/*
 * Serializable wrapper pairing a nullable count with a nullable PriceDetail.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PriceModuleRN(
    val num: Int?,
    val priceDetail: PriceDetail?
) : Serializable
