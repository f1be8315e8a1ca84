/*
 * Describes one installment choice: its count, price strings, texts, and selection and
 * interest-free flags; prices stay strings, so no arithmetic happens here.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentTwoInfoItemChildBean : Serializable {
    var selectedFlag: Boolean? = null
    var installmentNum: Int? = null
    var installmentSinglePrice: String? = null
    var installmentPriceContent: String? = null
    var installmentCommissionContent: String? = null
    var freeInterestFlag: Boolean? = null
    var cornerMark: String? = null
}
