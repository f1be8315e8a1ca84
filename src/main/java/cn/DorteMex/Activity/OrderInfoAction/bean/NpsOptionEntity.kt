/*
 * Serializable holder for an NPS option's title, success text, id and linked question, each
 * nullable.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class NpsOptionEntity : Serializable {
    var title: String? = null
    var successText: String? = null
    var id: String? = null
    var npsQuestionInfo: NpsQuestionInfo? = null
}
