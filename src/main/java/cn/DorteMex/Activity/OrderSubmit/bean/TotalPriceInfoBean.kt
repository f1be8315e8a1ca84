/*
 * Numeric form of the discount totals: amounts are nullable Doubles, and installment pricing sits
 * in its own InstallmentPriceInfo object.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class TotalPriceInfoBean : Serializable {
    /**
     * 总优惠金额
     */
    var totalPrice: Double? = null
    /**
     * 单独展示周期扣
     */
    var extraTotalPrice: Double? = null
    /**
     * 单独展示周期扣描述
     */
    var extraTotalPriceDesc: String? = null

    /**
     * 分期月供分期和价格分别放置描述
     */
    var installmentPriceInfo: InstallmentPriceInfo? = null
}
