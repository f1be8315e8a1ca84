/*
 * Feeds a tip popup with its text, an optional button state reused from the refund module's
 * ButtonInfoData, and retention data.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.OrderRefund.bean.ButtonInfoData
import java.io.Serializable

class TipsPopupInfo :Serializable{
    /**
     * 当sideShow为1展示，金刚位状态
     */
    var buttonInfoData: ButtonInfoData? = null
    /**
     * 文案信息
     */
    var content: String? = null
    /**
     * 挽留信息
     */
    var fatigueInfo: KeepFatigueData? = null
}
