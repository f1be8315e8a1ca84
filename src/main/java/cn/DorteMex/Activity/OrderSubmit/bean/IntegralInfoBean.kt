/*
 * Carries deduction data. amount and minimumThreshold are Long while deductAmount is a String, and
 * the two flags are nullable Booleans, so null is not the same as false.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class IntegralInfoBean : Serializable {

    var description: String? = null

    var amount: Long? = null

    var minimumThreshold: Long? = null

    var deductAmount: String? = null

    var isDefaultUse: Boolean? = null

    var isAvailable: Boolean? = null

    var deductionDescription: String? = null
}
