/*
 * Holds a nullable list of service ID strings; ShopPostData embeds it.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShopFilterInfoBean : Serializable {
    var serviceIds: List<String>? = null
}
