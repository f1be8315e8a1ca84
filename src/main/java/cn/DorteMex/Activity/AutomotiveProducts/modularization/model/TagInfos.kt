package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 *
 * describe： 模块化下单页 标签布局
 */
data class TagInfos(
    val isSelected: Boolean?,
    val jumpUrl: String?,
    val tagRemark: String?,
    val tagDesc: String?,
    val tagType: Int?,
    val tagImage: String?
): Serializable
