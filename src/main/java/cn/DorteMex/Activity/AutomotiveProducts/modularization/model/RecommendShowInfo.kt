/*
 * Carries one boolean flag and five integer settings for showing recommendations, all nullable, so
 * callers must handle missing values.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RecommendShowInfo(
    val isShowRecommend: Boolean?,
    val pidIntervalTime: Int?,
    val pidShowTimes: Int?,
    val appIntervalTime: Int?,
    val appShowTimes: Int?,
    val ejectType: Int?
) : Serializable
