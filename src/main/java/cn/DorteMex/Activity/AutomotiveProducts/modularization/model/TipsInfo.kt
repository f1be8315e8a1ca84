package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 *
 * describe： 模块化下单页 气泡tips信息
 */
data class TipsInfo(
    val type: Int?,
    val tipType: Int?,
    val description: String?,
    val content: String?,
    val title: String?
) : Serializable
