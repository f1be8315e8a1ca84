/*
 * Describes one indicator of a smart-check report; it is Serializable so the report that lists it
 * can be serialized.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import java.io.Serializable

/**
 * Every field except codeSort is a nullable string defaulting to empty.
 */
data class JaldaTiaSmartCheckItem(
    val suggestText: String? = "",//维护建议
    val jumpUrl: String? = "",//跳转链接
    val statusDesc: String? = "",//项目描述
    val status: String? = "",
    val codeSort: Int,
    val score: String? = "",//指标分数
    val processLevel: String? = "",//紧急程度
    val name: String? = "",//指标名称
    val code: String? = "",
) : Serializable
