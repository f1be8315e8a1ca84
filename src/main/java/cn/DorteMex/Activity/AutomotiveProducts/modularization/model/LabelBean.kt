package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 标签对应的内容
 */
data class LabelBean(
    val Tab: String?,
    val ShortTab: String?,
    val TagSort: String?,
    val TabDescription: String?,
    val Color: String?,
    val TagType: Int?,
    val BorderColor: String?,
    val FontColor: String?,
    val ImageBanner: String?
) : Serializable
