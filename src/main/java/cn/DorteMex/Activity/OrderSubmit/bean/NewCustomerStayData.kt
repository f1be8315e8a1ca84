/*
 * Prompt content: a title, a subtitle and image text, a list of ButtonInfoData from the
 * OrderRefund package, and a FatigueInfoData.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.OrderRefund.bean.ButtonInfoData
import java.io.Serializable

class NewCustomerStayData : Serializable {
    var title: String? = null

    var subTitle: String? = null

    var imageUrl: String? = null

    var buttonInfos: List<ButtonInfoData>? = null

    var fatigueInfo: FatigueInfoData? = null
}
