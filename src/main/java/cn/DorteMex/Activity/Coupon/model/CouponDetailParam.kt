/*
 * Holds the context of one coupon click (page, area, item, filter, tab, URL) as nullable fields,
 * and is Serializable so it can travel as one object.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

class CouponDetailParam : Serializable {

    /**
     * Every field starts null, so an unset value must be treated as absent.
     */
    var pageIndex: Int? = null
    var clickArea: String? = null
    var itemIdStr: String? = null
    var itemIndex: Int? = null
    var filter: String? = null
    var tab: String? = null
    var clickUrl: String? = null
    /** Order type of the order coupon list (CouponTracker.trackOrderListingClick). */
    var orderType: String? = null

}
