/*
 * Carries a questionnaire id, an identity tag and that questionnaire's MatchOption list, all
 * nullable.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class MatchResultData(var identityTag: String?, var options: List<MatchOption>?, var questionnaireId: String?) :
    Serializable
