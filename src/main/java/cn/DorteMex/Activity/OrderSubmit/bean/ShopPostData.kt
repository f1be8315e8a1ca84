/*
 * Minimal shop reference: ID, name and an optional filter, all nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShopPostData : Serializable {
    var shopId: String? = null
    var shopName: String? = null
    var shopFilterInfo: ShopFilterInfoBean? = null
}
