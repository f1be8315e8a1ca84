/*
 * Holds one question's answer: the question id paired with its chosen option codes, as listed in
 * MatchQuestionAnswerReq.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchQuestionnaireAnswer(var optionCodes: List<String>?, var questionId: String?) : Serializable
