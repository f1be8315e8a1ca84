/*
 * Cart summary with checked count, line items and promotion tips, all nullable, with private
 * setters so outside code can only read them.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

class CouDanCartProductData : Serializable {

    var checkedNum: Int? = null
        private set
    var item: List<CartItemProductBean>? = null
        private set
    var promotionTip: List<PromotionTipBean>? = null
        private set
}
