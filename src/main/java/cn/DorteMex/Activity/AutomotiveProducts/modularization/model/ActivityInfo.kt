package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * @param systemTime 系统时间
 * @param activityType 活动类型
 * @param canUseCoupon 活动是否可用优惠劵
 * @param flashStatus 秒杀活动状态
 * @param flashTag 秒杀活动标签
 * @param activityId 活动Id
 * @param activityStartTime 活动开始时间
 * @param activityEndTime 活动结束时间
 * @param activityName 活动名称
 * @param showPsoriasisType 展示类型，默认 0
 */
data class ActivityInfo(
    var startTimeRemark: String?,
    var systemTime: Long?,
    var showPsoriasisType: Int = 0,
    var activityId: String?,
    var giftpsoriasisUrl: String?,
    var flashStatus: Int?,
    var activityType: Int?,
    var flashTag: Boolean?,
    var activityStartTime: Long?,
    var activityEndTime: Long?,
    var canUseCoupon: Boolean?,
    var activityName: String?,
    var activityTypeForOrder: String?
) : Serializable
