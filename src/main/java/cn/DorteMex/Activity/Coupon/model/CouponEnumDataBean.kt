/*
 * Enumeration lists returned by the GET call in MyCouponService; each has a private setter and
 * stays null until populated, so readers must handle null.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

class CouponEnumDataBean : Serializable {
    // 我的优惠券Page查询可用的排序枚举列表
    var allPageOrderByEnum: List<AllPageOrderByEnum>? = null
        private set

    // 优惠券业务标签枚举
    var bizTagEnum: List<BizTagEnum>? = null
        private set

    //  菜单列表 包含过期失效
    var menuEnum: List<MenuEnum>? = null
        private set

    // 筛选首页的优惠券类型（下拉）
    var selectCouponTypeEnum: List<SelectCouponTypeEnum>? = null
        private set
}
