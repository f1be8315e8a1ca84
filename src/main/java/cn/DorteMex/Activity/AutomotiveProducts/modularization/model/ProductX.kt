/*
 * Holds one SKU's price, image, limits, activity, tags and child products in a serializable,
 * mostly mutable record.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Only count has a default, 1, and tags alone is read-only.
 */
data class ProductX(
    var childProduct: List<ChildProduct>?,
    var originalSku: Boolean?,
    var unitCount: UnitCount?,
    var price: Double?,
    var referencePrice: Double?,
    var skuImage: String?,
    var suggestTips: String?,
    var buyLimit: Int?,
    var displayName: String?,
    var activityInfo: ActivityInfo?,
    var skuId: String?,
    var count: Int = 1,
    var partType: String?,
    var packageType: String?,
    var packageName: String?,
    var partName: String?,
    val tags: List<Tag>?
) : Serializable
