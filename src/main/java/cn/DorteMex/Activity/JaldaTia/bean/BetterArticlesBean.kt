/*
 * Serializable holder for one article; every field is a nullable string, null by default.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import java.io.Serializable

class BetterArticlesBean : Serializable {
    var order: String? = null
    var content: String? = null
    var title: String? = null
    var stickyImage: String? = null
    var typeName: String? = null
    var topicDetailUrl: String? = null
}
