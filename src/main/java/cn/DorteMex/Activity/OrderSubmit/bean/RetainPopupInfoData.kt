/*
 * Pairs popup content with report data; both fields are nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class RetainPopupInfoData : Serializable {
    var popupInfo: KeepPopupInfoData? = null
    var reportInfo: KeepFatigueData? = null
}
