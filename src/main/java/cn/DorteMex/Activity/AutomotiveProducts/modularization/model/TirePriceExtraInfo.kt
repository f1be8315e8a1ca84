package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Prices are kept as strings, exactly as received, not numbers.
 */
data class TirePriceExtraInfo(
    val memberPrice: String?,
    val priceLevel: Int?
) : Serializable
