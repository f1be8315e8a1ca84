/*
 * Holder extending BaseSimpleVersionBean for a DynamicDataBean and a SingleGift list, both null
 * until assigned.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean

class SimpleCouponFooterBean : BaseSimpleVersionBean() {
    var dynamicDataBean: DynamicDataBean? = null
    var giftBeans:List<SingleGift>? = null
}
