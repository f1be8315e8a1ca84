package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 底部提醒文案模块
 */
data class BottomReminderModule(
    val bottomReminderVoList: List<BottomReminderVoList>?
) : Serializable
