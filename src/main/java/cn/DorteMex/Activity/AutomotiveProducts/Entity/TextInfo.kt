/*
 * Holds one text entry for ShopInfoX.textInfos; all six fields are nullable, and it is
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity

import java.io.Serializable

data class TextInfo(
    val jumpUrl: String?,
    val imageUrl: String?,
    val desc: String?,
    val content: String?,
    val title: String?,
    val type: Int?
) : Serializable
