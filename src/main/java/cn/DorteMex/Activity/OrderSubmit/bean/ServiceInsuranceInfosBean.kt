/*
 * One service insurance entry: image, title, content, description and jump URL, all nullable
 * strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ServiceInsuranceInfosBean: Serializable {
    var imageUrl: String? = null
    var title: String? = null
    var content: String? = null
    var desc: String? = null
    var jumpUrl: String? = null
}
