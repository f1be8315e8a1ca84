/*
 * Holds one shop's data, nesting lists of tips, tags and text items. Every property is nullable,
 * so callers must null-check each one before using it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity

import java.io.Serializable

/**
 * Because this is Serializable, every nested object it holds must also be serializable when an
 * instance is serialized.
 */
data class ShopInfoX(
    val numSelectors: List<NumSelector>?,
    val firstRecommendShop: Boolean?,
    val addressInfo: AddressInfo?,
    val distance: Double?,
    val showDistance: String?,
    val imageUrl: String?,
    val paymentCategories: List<Int>?,
    val shopCategory: Int?,
    val shopAvailableNum: Int?,
    val shopId: Int?,
    val shopName: String?,
    val shopTips: List<ShopTip>?,
    val status: Int?,
    val tagInfos: List<TagInfo>?,
    val textInfos: List<TextInfo>?
) : Serializable
