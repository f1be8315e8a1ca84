/*
 * Groups one price option's coupon, price, tag, quantity and popup data into a Serializable
 * record. Only isDefault and tipsPopupInfo can be reassigned after construction.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * isDefault is the only non-null property and must be supplied. Because it and tipsPopupInfo are
 * mutable constructor properties, changing them also changes the results of equals and hashCode.
 */
data class PriceSelectors(
    val clickTag: String?,
    val couponInfo: CouponInfo?,
    val takePriceInfo: TakePriceInfo?,
    val priceShowType: Int?,
    val promotionTags: List<TagInfos>?,
    val promotionTagInfos: List<PromotionTagInfo>?,
    var isDefault: Boolean,
    val numDesc: String?,
    val num: Int?,
    val numTip: String?,
    var tipsPopupInfo: TipsPopupInfo?,
    val numTag: TagInfos?,
    val installmentFreeInfo: InstallmentFreeInfo?
) : Serializable
