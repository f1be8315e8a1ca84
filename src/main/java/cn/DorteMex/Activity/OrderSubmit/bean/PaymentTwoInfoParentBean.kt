/*
 * Wraps one PaymentTwoInfoBean in a nullable field that starts null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentTwoInfoParentBean:Serializable {
    var paymentTwoInfo:PaymentTwoInfoBean ?= null
}
