/*
 * Serializable entry with nullable fields, which TireMatchDegreeBean uses for its certification
 * infos.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TextInfoType(
    //类型
    val type: Int?,
    //标题
    val title: String?,
    //内容
    val content: String?,
    //图片
    val imageUrl: String?,
    //跳转
    val jumpUrl: String?
) : Serializable
