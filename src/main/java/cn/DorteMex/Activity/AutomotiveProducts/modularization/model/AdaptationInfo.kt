package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 车型适配信息
 * @param matchType 匹配类型
 */
data class AdaptationInfo(
    val isMatch: Boolean?,
    val matchType: Int?,
    val tipsInfo: TipsInfo?
) : Serializable
