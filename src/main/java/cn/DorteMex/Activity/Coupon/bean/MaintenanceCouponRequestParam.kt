package cn.DorteMex.Activity.Coupon.bean

import java.io.Serializable

/**
 * Serializable so it can be passed between components; the string fields default to empty, while
 * numeric and flag fields must always be given.
 */
data class MaintenanceCouponRequestParam(
      // 标识优惠券是否为领券
      var isGet: Boolean,
      // 优惠券-文案
      val copywriting: String? = "",
      // 优惠券-样式
      val style: Int,
      // 门槛
      val promtionThreshold: String? = "",
      // 当前省多少钱
      val discount: Double,
      // 优惠券-类型
      val couponType: Int,
      // 优惠券名称
      val promtionName: String? = "",
      val getRuleGUID: String? = ""
) : Serializable {
    // 门槛描述 (free-coupon float text); JSON key not in the tree: the field name, camelCase as above.
    var thresholdAmountDesc: String? = ""

    // 是否达到免费浮层门槛; JSON key not in the tree: the field name.
    var passFloatCouponThreshold: Boolean = false
}
