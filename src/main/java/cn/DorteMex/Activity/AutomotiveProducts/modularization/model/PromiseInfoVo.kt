package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 服务承诺
 */
data class PromiseInfoVo(
    val description: String?,
    val iconUrl: String?,
    val jumpUrl: String?,
    val locationIndex: String?,
    val subTitle: String?,
    val title: String?
) : Serializable
