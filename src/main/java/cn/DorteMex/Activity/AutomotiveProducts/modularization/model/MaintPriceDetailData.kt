/*
 * Splits a total price into product and service parts, each with its own subtotal and list of
 * discounts.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class MaintPriceDetailData : Serializable {

    /**
     * The total sits beside a text description of the price.
     */
    var totalPrice: Double? = null
    var priceDesc: String? = null

    var productTotalPrice: Double? = null
    var productPreferential: List<PreferentialMoney>? = null

    var serviceTotalPrice: Double? = null
    var servicePreferential: List<PreferentialMoney>? = null
}
