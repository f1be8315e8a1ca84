/*
 * Describes a promotion tag by type and name, with nullable lists of TagDescInfo entries and child
 * TagInfos.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PromotionTagInfo(
    val tagType: Int?,
    val tagName: String?,
    val tagDescInfos: List<TagDescInfo>?,
    val childTagInfos: List<TagInfos>?
) : Serializable
