/*
 * Declares a callback that receives the DynamicDataBean of a selected coupon.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll

import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean

interface CouponDataCallback {
    fun onCouponSelected(couponData: DynamicDataBean)
}
