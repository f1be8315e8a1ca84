/*
 * Wraps a single nullable image URL String so that it nests as an object.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class KeepImageData : Serializable {
    //图片链接
    var imageUrl: String? = null
}
