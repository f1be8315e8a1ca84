/*
 * Carries one promotion tip's title, subtitle and type as a nullable Serializable value.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

data class PromotionTipBean(
    //营销提示主标题
    val text: String?,

    //营销提示类型
    val type: Int?,

    //营销提示副标题
    val subText: String?
) : Serializable
