/*
 * String-typed counterpart of TotalPriceInfoBean, with the total discount and the separately shown
 * cycle deduction but no installment details.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class TotalPriceInfo : Serializable {
    /**
     * 总优惠金额
     */
    var totalPrice: String? = null

    /**
     * 单独展示周期扣
     */
    var extraTotalPrice: String? = null

    /**
     * 单独展示周期扣描述
     */
    var extraTotalPriceDesc: String? = null
}
