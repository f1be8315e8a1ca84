/*
 * One text fragment with an optional jump URL, both nullable strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class RichTextInfoBean : Serializable {
    var content: String? = null
    var jumpUrl: String? = null
}
