/*
 * Holds two nullable text fields that start null and serialize together as one object.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PartInfo : Serializable {
    var partType: String? = null
    var constructionWay: String? = null
}
