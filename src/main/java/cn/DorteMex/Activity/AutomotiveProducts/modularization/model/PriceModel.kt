/*
 * Holds one price entry's nullable values in an immutable record. It implements Java Serializable,
 * so every non-null field value must also be serializable at runtime.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Data class equality compares all twelve properties. Every property is nullable, so any of them
 * can be absent.
 */
data class PriceModel(
    val couponRuleGuId: String?,
    val labelList: List<LabelTab>?,
    val priceLevel: Int?,
    val priceDesc: String?,
    val buyPrice: Double?,
    val ccFavourablePrice: Double?,
    val bbReferencePrice: Double?,
    val aaDisplayPrice: Double?,
    val priceCssType: String?,
    val referencePrice: Double?,
    val referencePriceDesc: String?,
    val promotionTagTypes :List<PromotionTagInfo>?,
) : Serializable
