/*
 * Keeps several price values side by side, raw and display forms plus a take price with its unit
 * and description, all as nullable strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * @Description：价格信息 [ Bean ]
 *
 */

class PriceInfoItemBean : Serializable {

    var price: String? = null
    var displayPrice: String? = null
    var referencePrice: String? = null
    var displayTakePrice: String? = null
    var displayTakePriceUnit: String? = null
    var takePrice: String? = null
    var takePriceDesc: String? = null
}
