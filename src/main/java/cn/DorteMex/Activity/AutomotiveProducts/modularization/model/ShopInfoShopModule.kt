package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddressInfo
import cn.DorteMex.Activity.AutomotiveProducts.Entity.NumSelector
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopTip
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TagInfo
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TextInfo
import java.io.Serializable

/**
 * ShopInfoShopModule
 */
data class ShopInfoShopModule (
    val shopId: Int?,
    val distance: Double?,
    val firstRecommendShop: Boolean?
) : Serializable {
    // The rest of the shop as the tire purchase sheet and its shop rows read it (the fields of
    // Entity.ShopInfoX). JSON keys not in the tree: the field names, like the neighbours.
    val numSelectors: List<NumSelector>? = null
    val addressInfo: AddressInfo? = null
    val showDistance: String? = null
    val imageUrl: String? = null
    val paymentCategories: List<Int>? = null
    val shopCategory: Int? = null
    val shopAvailableNum: Int? = null
    val shopName: String? = null
    val shopTips: List<ShopTip>? = null
    val status: Int? = null
    val tagInfos: List<TagInfo>? = null
    val textInfos: List<TextInfo>? = null
}
