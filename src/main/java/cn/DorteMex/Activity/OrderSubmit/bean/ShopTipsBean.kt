/*
 * One shop tip with type, title, content and description, all nullable strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShopTipsBean : Serializable {
    var tipType: String? = null
    var content: String? = null
    var description: String? = null
    var title: String? = null
}
