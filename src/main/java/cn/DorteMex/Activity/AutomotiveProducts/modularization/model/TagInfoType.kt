/*
 * Serializable tag entry in which every field is nullable, so any of them may be absent when read.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TagInfoType(
    val sort: Int?,
    val isSelected: Boolean?,
    val jumpUrl: String?,
    val tagRemark: String?,
    val tagImage: String?,
    val tagDesc: String?,
    val tagType: Int?
) : Serializable
