/*
 * Serializable holder of one extension record's account, balance, exchange status and card
 * strings.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

class EKExtPayEntity : Serializable {
    var accountNo : String? = null
    var balance : String? = null
    var exchangeStatus : String? = null
    var cardNo : String? = null
}
