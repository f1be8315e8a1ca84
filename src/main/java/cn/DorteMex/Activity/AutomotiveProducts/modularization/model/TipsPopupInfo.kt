package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData

import java.io.Serializable

/**
 *
 * describe：疲劳度的弹窗
 */
data class TipsPopupInfo(
    val fatigueInfo: KeepFatigueData?,
    val content: String?,
    val buttons: List<PopupButton>?
): Serializable
