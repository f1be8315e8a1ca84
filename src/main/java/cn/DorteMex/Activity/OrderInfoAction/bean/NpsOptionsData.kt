/*
 * Serializable NPS option with id, code and value, plus optional sub-question and sub-option
 * links.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class NpsOptionsData : Serializable {

    var optionId: String? = null
    var optionCode: String? = null
    var optionValue: String? = null
    var subQuestion: SubQuestionData? = null
    var subOption: SubOptionData? = null
}
