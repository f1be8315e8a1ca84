package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Prices are kept as strings, exactly as received, not numbers.
 */
data class TirePriceExtraInfo(
    val memberPrice: String?,
    val priceLevel: Int?
) : Serializable {
    // The tire recommend layer reads these two: 1 = the take price already uses a coupon, with its
    // description. JSON keys not in the tree: named as the fields, like the neighbours.
    val usedCouponStatus: Int? = null
    val usedCouponDesc: String? = null
}
