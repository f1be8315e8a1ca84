/*
 * Describes one payment option by name, category, installment count and selection flag; because
 * isSelected is a nullable Boolean, null, true and false are three distinct states.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PaymentsBean : Serializable {

    /**
     * 支付方式名称
     */
    var paymentCategoryName: String? = null

    /**
     * 支付方式的类型
     */
    var paymentCategory: Int? = null

    /**
     * 分期期数
     */
    var installmentNum: Int? = null

    /**
     * 是否选中
     */
    var isSelected: Boolean? = null
}
