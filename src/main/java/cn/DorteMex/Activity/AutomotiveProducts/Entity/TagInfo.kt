/*
 * Holds one tag entry for ShopInfoX.tagInfos; all fields are nullable, and it is Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity

import java.io.Serializable

data class TagInfo(
    val isSelected: Boolean?,
    val jumpUrl: String?,
    val tagDesc: String?,
    val tagRemark: String?,
    val tagType: Int?
) : Serializable
