/*
 * Holds one page of coupon results, with counts and the amount kept as Strings. Every field except
 * hasNext has a private setter, so code outside this class can only read them.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.Coupon.model.CouponResults

import java.io.Serializable

class OrderCouponInfoData : Serializable {
    var total: String? = null
        private set

    var currentPage: String? = null
        private set

    var pageCount: String? = null
        private set

    var currentIndex: String? = null
        private set

    /**
     * This is the only field with a public setter, so callers may change it after the object is
     * loaded.
     */
    var hasNext: Boolean? = null

    //可用数量
    var availableNum: String? = null
        private set

    //不可用数量
    var unavailableNum: String? = null
        private set

    //优惠金额
    var reduceAmount: String? = null
        private set

    var results: List<CouponResults>? = null
        private set

    //预选是否选择了券
    var isDefaultSelected: Boolean? = null
        private set
}
