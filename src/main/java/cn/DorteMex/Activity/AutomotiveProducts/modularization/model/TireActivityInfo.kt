/*
 * Holds one activity's status, start and end times, type, id, countdown and extra info; every
 * field may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireActivityInfo(
    val activityExtraInfo: ActivityExtraInfo?,
    val countDown: Long?,
    //活动状态
    val status: Int?,
    //截止时间
    val activityEndTime: String?,
    //开始时间
    val activityStartTime: String?,
    //活动类型
    val activeType: Int?,
    //活动id
    val activityId: String?
) : Serializable
