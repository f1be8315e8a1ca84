/*
 * One questionnaire answer, as carried in MatchDegreeOptionReq's matchQuestionnaireAnswers list;
 * every field nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MatchQuestionnaireAnswer(
    var title: String?,
    var id: String?,
    var isSelected: Boolean?,
) : Serializable
