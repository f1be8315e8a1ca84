/*
 * A discount price and its caption, both nullable Strings, Serializable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class KeepDiscountData : Serializable {
    //优惠活动价格
    var discountPrice: String? = null

    //优惠活动价格文案
    var discountPriceDesc: String? = null
}
