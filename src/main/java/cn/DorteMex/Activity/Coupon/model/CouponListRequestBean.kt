/*
 * Carries the coupon list's chosen type, tag and sort order as four string key/value pairs, all
 * nullable and Serializable.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

class CouponListRequestBean : Serializable {
    /**
     * Each key field is followed by its value field; nothing here keeps the two in step.
     */
    var selectCouponTypeEnumKey: String? = null
    var selectCouponTypeValue: String? = null
    var bizTagEnumKey: String? = null
    var bizTagEnumValue: String? = null
    var pageOrderByEnumKey: String? = null
    var pageOrderByEnumValue: String? = null
    var couponTypeEnumKey: String? = null
    var couponTypeEnumValue: String? = null

}
