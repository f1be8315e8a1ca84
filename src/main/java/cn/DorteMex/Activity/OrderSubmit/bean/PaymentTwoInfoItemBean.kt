/*
 * Describes one payment option with its type code, display text, selection flag and nested
 * installment choices, all nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentTwoInfoItemBean : Serializable {
    var paymentType: Int? = null
    var paymentDisplayName: String? = null
    var selectedFlag: Boolean? = null
    var rightRemindContent: String? = null
    var installmentInfos: List<PaymentTwoInfoItemChildBean>? = null
}
