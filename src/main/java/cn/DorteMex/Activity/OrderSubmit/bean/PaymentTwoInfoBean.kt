/*
 * Holds a nullable list of PaymentTwoInfoItemBean entries that stays null until assigned.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentTwoInfoBean : Serializable {
    var paymentTwoInfos: List<PaymentTwoInfoItemBean>? = null
}
