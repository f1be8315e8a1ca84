/*
 * Holder extending BaseSimpleVersionBean with an activity type, a DynamicDataBean and a nullable
 * total price starting at 0.0.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean

class SimpleCouponHeaderBean : BaseSimpleVersionBean() {
    var activityType: String? = null
    var dynamicDataBean: DynamicDataBean? = null
    var totalPrice:Double? = 0.0
}
