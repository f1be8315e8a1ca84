/*
 * One selectable questionnaire entry with a title, an id and a nullable selected flag.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchQuestionnaireAnswers(var title: String?, var id: String?,var isSelected:Boolean?) : Serializable
