package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * 一口价优惠总计
 */
class TotalPriceBean: Serializable {
    /**
     * Held as a nullable String, not a number, so any arithmetic needs parsing first.
     */
    var totalPrice: String? = null
}
