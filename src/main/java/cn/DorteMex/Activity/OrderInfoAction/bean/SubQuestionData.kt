/*
 * Serializable sub-question reference holding only a nullable id and name.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class SubQuestionData : Serializable {

    var questionId: String? = null
    var questionName: String? = null
}
