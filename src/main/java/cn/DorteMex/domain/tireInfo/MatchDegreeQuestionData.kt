/*
 * Carries a questionnaire id, a title and a nullable list of MatchDegreeQuestionnaire entries.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchDegreeQuestionData(
    var matchDegreeQuestionnaires: List<MatchDegreeQuestionnaire>?,
    var questionnaireId: String?,
    var title:String?
) : Serializable
