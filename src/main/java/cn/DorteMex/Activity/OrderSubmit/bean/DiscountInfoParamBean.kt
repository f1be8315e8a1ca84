/*
 * Discount choices: the chosen proof id plus nullable coupon and integral usage flags.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class DiscountInfoParamBean : Serializable {
    var chosenProofId: String? = null
    var isUseCoupon: Boolean? = null
    var useIntegral: Boolean? = null
}
