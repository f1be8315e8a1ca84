/*
 * Immutable tire product record grouping price, base and extra info with string ids; every field
 * may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireProductInfo(
    val productExtraInfo: ProductExtraInfo?,
    val priceInfo: TirePriceInfo?,
    val productNum: String?,
    val activityId: String?,
    val pid: String?,
    val productBaseInfo: TireProductBaseInfo?
): Serializable
