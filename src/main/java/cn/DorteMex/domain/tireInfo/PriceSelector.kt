/*
 * Describes one selectable price option, keeping prices, counts, coupon details and promotion tags
 * together as a Java-serializable data class.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

/**
 * Every field except isDefault is nullable, so readers must handle missing values.
 */
data class PriceSelector(
    var isDefault: Boolean,
    var takePriceDesc: String?,
    var totalPriceDesc: String?,
    var totalPrice: String?,
    var saleDesc: String?,
    var reducePrice: String?,
    var takePrice: String?,
    var referencePrice: String?,
    var numDesc: String?,
    var num: Int?,
    var middlePrice: String?,
    var middlePriceDesc: String?,
    var couponType: Int?,
    var couponId: String?,
    var promotionButtonName: String?,
    var priceShowType: Int?,
    var promotionTags: List<PromotionTags>?
): Serializable
