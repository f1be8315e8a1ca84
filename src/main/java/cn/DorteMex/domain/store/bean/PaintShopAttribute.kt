/*
 * Groups a type, two prices and activity text as mutable data that Java serialization can carry.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

/**
 * Every property has a default, so it can be built with no arguments.
 */
data class PaintShopAttribute(
        var paintType: String? = null,
        var discountPrice: Double = 0.0,
        var originalPrice: Double = 0.0,
        var activityName: String? = null,
        var activityDes: String? = null,
        var activityImage: String? = null,
        var discountPriceLabelDesc: String? = null
) : Serializable
