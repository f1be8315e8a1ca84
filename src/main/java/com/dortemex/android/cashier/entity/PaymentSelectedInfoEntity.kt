/*
 * Serializable selection state: method limits, available sub-methods, terminal limits and the last
 * or default method code.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

class PaymentSelectedInfoEntity : Serializable {
    /**
     * 支付方式限额信息
     */
    var payWayLimitInfo: PayWayLimitInfoEntity? = null

    /**
     * 支付方式子类别列表
     */
    var paymentSelectedSubInfos: List<PaymentSelectedSubInfo>? = null

    /**
     * 终端限额信息
     */
    var terminalInfo: TerminalInfoEntity? = null

    /**
     * 上次支付/默认支付方式code
     */
    var lastPaymentSubCategoryCode: String? = null

}
