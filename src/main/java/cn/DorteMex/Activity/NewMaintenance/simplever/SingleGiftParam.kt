/*
 * A SimpleBase subclass holding a notice string, a SingleGift list and one SingleGift.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.Maintenance.domain.SingleGift

class SingleGiftParam : SimpleBase() {
    var notice: String? = ""

    var giftList: List<SingleGift>? = null

    var singleGift: SingleGift? = null
}
