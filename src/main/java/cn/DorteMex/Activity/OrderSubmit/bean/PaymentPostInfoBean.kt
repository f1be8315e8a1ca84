/*
 * Carries the chosen payment category, an installment flag and an installment count; each is
 * nullable, so unset values stay null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentPostInfoBean : Serializable {
    /**
     * 是否为分期支付，true：是，false：不是
     */
    var isInstallment: Boolean? = null

    /**
     * 支付方式的类型
     */
    var paymentCategory: Int? = null

    /**
     * 分期期数
     */
    var installmentNum: Int? = null
}
