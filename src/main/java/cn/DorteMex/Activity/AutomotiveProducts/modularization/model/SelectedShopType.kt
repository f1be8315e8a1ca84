/*
 * Wraps a single nullable ShopInfo inside a serializable data class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SelectedShopType(
    val shopShowInfo: ShopInfo?
) : Serializable
