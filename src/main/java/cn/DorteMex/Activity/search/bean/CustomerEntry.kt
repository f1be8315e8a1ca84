package cn.DorteMex.Activity.search.bean

import java.io.Serializable

/**
 * 客服对象
 */
data class CustomerEntry(
    val title: String? = null,
    val slogan: String? = null,
    val headPic: String? = null,
    var pageId: String? = null,
    var pid: String? = null
) : Serializable
