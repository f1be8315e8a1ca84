package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Shop
 */
data class Shop(
    val shopBaseInfo: ShopBaseInfo?
) : Serializable
