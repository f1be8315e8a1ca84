package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * ShopBaseInfo
 */
data class ShopBaseInfo(
    val shopInfo: ShopInfoShopModule?
) : Serializable
