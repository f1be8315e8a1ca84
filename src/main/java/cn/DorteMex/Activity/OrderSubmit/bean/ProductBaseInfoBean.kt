/*
 * Basic product facts: an integer type code plus name, display name, image address, size and
 * colour as nullable strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProductBaseInfoBean : Serializable {
    var productType: Int? = null
    var displayName: String? = null
    var productName: String? = null
    var productImageUrl: String? = null      //图片
    var productSize: String? = null
    var productColor: String? = null
}
