/*
 * One page of product results for an activity, with its ids, paging fields and products; private
 * setters keep all properties read-only from outside.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

class CouDanProductData : Serializable {
    //活动id
    var activityId: String? = null
        private set

    //凑单
    var makingUpId: String? = null
        private set

    var pageNo: Int? = null
        private set
    var pageSize: Int? = null
        private set
    /**
     * Nullable rather than defaulting to an empty list, so check it before iterating.
     */
    var productList: List<ProductListBean>? = null
        private set
}
