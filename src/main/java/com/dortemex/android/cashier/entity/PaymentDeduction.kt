package com.dortemex.android.cashier.entity

import java.io.Serializable

/**
 * Amount and type are both strings, so type codes compare as text, not as ints.
 */
class PaymentDeduction : Serializable {
    /**
     * 金额
     */
    var amount: String? = null

    /**
     * 0:135活动金额 1:积分金额 2：活动商品金额 3：套餐金额 4:会员金额 5:以旧换新补贴金额
     */
    var type: String? = null
}
