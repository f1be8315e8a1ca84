package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * One replacement entry of a tip's content: the type tells how copywriting is used (3 countdown
 * time, 1 text content).
 */
class ContentReplaceInfo : Serializable {
    var type: Int = 0
    var copywriting: String? = null
}
