/*
 * Serializable payment request data: scene, order category, event type, amount due, chosen
 * sub-methods and products.
 */
package com.dortemex.android.cashier.entity

import java.io.Serializable

class PaymentInfoEntity : Serializable {
    /**
     * 场景
     */
    var scene: String? = null

    /**
     * 订单类别
     */
    var orderCategory: String? = null
        /**
         * The setter is private, so code outside this class can read orderCategory but cannot
         * assign it.
         */
        private set

    /**
     *支付事件类型
     */
    var paymentEventType: Int? = null

    /**
     * 需支付金额
     */
    var payMoney: Long? = null

    /**
     * 子支付类型
     */
    var paymentSubCategoryInfos: List<PaymentSelectedSubInfo>? = null

    /**
     * 商品信息
     */
    var payProductInfos: List<ProductInfoEntity>? = null

}
