/*
 * Serializable NPS question holding an id, a name and a nullable list of its options.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class NpsQuestionInfo : Serializable {

    var questionId: String? = null
    var questionName: String? = null
    var npsOptions: List<NpsOptionsData>? = null
}
