package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * ShopInfo
 */
data class ShopInfo (
    val shopId: Int?,
    val distance: Double?
) : Serializable
