/*
 * Serializable price block for a payment option; actualPayMoney is a plain constructor parameter
 * whose value is stored in the mutable actualPaymentPrice property.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

class PaySelectButtonPriceInfoEntity(var paymentCategoryCode:String?,var totalPrice:String?,
                                     actualPayMoney:String?,var installmentSinglePrice:String?,
                                     var installmentNum:Int?) : Serializable {
    /**
     * 实际支付金额
     */
    var actualPaymentPrice:String? = actualPayMoney
}
