/*
 * One page of coupon results plus paging figures from the page query; every field is nullable and
 * read-only to other code.
 */
package cn.DorteMex.Activity.Coupon.model

import java.io.Serializable

class CouponListDataBean : Serializable {

    // 当前页码
    var currentIndex: Int? = null
        private set

    // 是否存在下一页
    var hasNext: Boolean? = null
        private set

    // 总页数
    var pageCount: Int? = null
        private set

    // 数据结果集
    var results: List<CouponResults>? = null
        private set

    // 总数
    var total: Int? = null
        private set
}
