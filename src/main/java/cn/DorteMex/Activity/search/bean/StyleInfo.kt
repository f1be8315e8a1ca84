package cn.DorteMex.Activity.search.bean

import java.io.Serializable

/**
 *
 * 样式参数
 *
 **/
data class StyleInfo(
    var styleState: Int?,
    var showAttribute: Int
) : Serializable
