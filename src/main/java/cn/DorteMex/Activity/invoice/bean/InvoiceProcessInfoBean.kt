/*
 * Serializable invoice progress data: the step list, the current status type and title, and the
 * delivery details.
 */
package cn.DorteMex.Activity.invoice.bean

import java.io.Serializable
import java.util.ArrayList

class InvoiceProcessInfoBean : Serializable {
    var processDetailList : ArrayList<ProcessDetailListItemBean>? = null

    var currentStatusType : String? = null

    var deliveryInfo : DeliveryInfoBean? = null

    var currentStatusTitle : String? = null
}
