/*
 * Mutable filter and sort parameters for a product-list request; orderByType starts at 1, sales
 * order.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

class CouDanListRequestBean : Serializable {
    var chooseCategoryCode: String? = ""

    //1-销量，2-价格降序，3-价格升序
    var orderByType: Int = 1

}
