package cn.DorteMex.Activity.AutomotiveProducts.Entity

import java.io.Serializable

/**
 * One purchase quantity of a shop (ShopInfoX.numSelectors): the count and the shop's tags for
 * that count (delivery time, shop type, ...). Nullable and Serializable like its neighbours.
 */
data class NumSelector(
    val num: Int?,
    val tagInfos: List<TagInfo>?
) : Serializable
