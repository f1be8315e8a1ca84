package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * ShopInfoShopModule
 */
data class ShopInfoShopModule (
    val shopId: Int?,
    val distance: Double?,
    val firstRecommendShop: Boolean?
) : Serializable
