/*
 * Serializable record of one bottom reminder: text, tag, type, plus jump button label and URL.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BottomReminderVoList(
    val jumpButtonUrl: String?,
    val jumpButtonContent: String?, //按钮文案
    val reminderContent: String?, //提醒文案
    val tagContent: String?, //TAG文案
    val reminderType: String? //提醒类型
) : Serializable
