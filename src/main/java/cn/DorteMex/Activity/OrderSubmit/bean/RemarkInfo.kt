/*
 * Holds one nullable remark text and implements Serializable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class RemarkInfo : Serializable {
    var content: String? = null
}
