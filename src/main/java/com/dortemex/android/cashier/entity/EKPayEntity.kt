/*
 * Serializable payment holder pairing nullable extension records with amount and payment-method
 * strings.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

class EKPayEntity : Serializable {
    var exts : List<EKExtPayEntity?>? = null
    var payMoney : String? = null
    var payWay : String? = null
}
