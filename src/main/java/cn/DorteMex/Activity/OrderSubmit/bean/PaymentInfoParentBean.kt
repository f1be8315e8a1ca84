/*
 * Wraps one PaymentInfoBean in a nullable field that starts null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentInfoParentBean : Serializable {
    var paymentInfo: PaymentInfoBean? = null
}
