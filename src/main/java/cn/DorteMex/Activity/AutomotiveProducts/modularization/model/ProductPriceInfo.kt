/*
 * Wraps one nullable PriceByMediumDescType in a serializable data class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ProductPriceInfo(
        val priceByMediumDescType: PriceByMediumDescType?
): Serializable
