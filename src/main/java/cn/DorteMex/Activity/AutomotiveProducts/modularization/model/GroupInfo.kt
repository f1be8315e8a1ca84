package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 拼团信息
 */
data class GroupInfo(
    val activityId: String?,
    val activityType: Int?,
    val groupType: Int?,
    val groupId: String?,
) : Serializable
