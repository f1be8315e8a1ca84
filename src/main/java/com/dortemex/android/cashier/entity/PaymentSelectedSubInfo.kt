/*
 * Serializable entry for one selectable payment method; PaymentInfoEntity and
 * PaymentSelectedInfoEntity keep lists of these entries.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

class PaymentSelectedSubInfo : Serializable {
    /**
     * 支付方式名称
     */
    var paymentCategoryName: String? = null

    /**
     * icon
     */
    var icon: String? = null

    /**
     * 优惠金额（整数，单位分）
     */
    var discountPrice: Long? = null

    /**
     *支付方式code
     */
    var paymentCategoryCode: String? = null

}
