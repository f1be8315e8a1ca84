/*
 * Holds one tip entry for ShopInfoX.shopTips; all five fields are nullable, and it is
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity

import java.io.Serializable

data class ShopTip(
    val content: String?,
    val description: String?,
    val tipType: Int?,
    val title: String?,
    val type: Int?
) : Serializable
