/*
 * Carries consultant-widget settings (floating-display limits and flags, button text, questions,
 * images) as a Serializable data class whose fields are all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * The first six fields are var and can change after construction; the last three are fixed.
 */
data class ConsultantModule(
        // 相同件数展示悬浮次数
        var floatCssShowPerCountNumber: Int?,
        // 每天展示悬浮次数
        var floatCssShowPerDayNumber: Int?,
        // 是否展示悬浮组件
        var showFloatCssFlg : Boolean?,
        // 是否展示固定悬浮
        var showFixedCssFlg : Boolean?,
        // 按钮文案
        var buttonContent: String?,
        // 问题列表
        var questionList: List<String>?,
        // 咨询问题的标题
        val questionTitle: String?,
        // 大的banner
        val bigBanner: String?,
        // 小的头像
        val headImageUrl: String?): Serializable
