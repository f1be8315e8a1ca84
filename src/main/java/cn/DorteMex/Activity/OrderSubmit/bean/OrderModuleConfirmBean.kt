/*
 * Serializable holder for a price total, a list of buttons and a dialog flag, all nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OrderModuleConfirmBean : Serializable {
    var totalPriceInfo: TotalPriceInfoBean? = null
    var buttonInfos: List<ButtonInfosBean>? = null
    var showDialog: Boolean? = null
}
