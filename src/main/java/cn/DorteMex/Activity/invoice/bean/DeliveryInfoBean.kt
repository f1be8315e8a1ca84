/*
 * Serializable holder for a delivery's company name, delivery number and its list of process
 * detail steps.
 */
package cn.DorteMex.Activity.invoice.bean

import java.io.Serializable

class DeliveryInfoBean : Serializable {
    var deliveryDetailList: MutableList<ProcessDetailListItemBean>? = null
    var companyName: String? = null
    var deliveryNo: String? = null
}
