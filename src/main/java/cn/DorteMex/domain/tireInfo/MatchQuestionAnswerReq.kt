package cn.DorteMex.domain.tireInfo

import java.io.Serializable

/**
 * @Desc:二次命题（提交答案）
 */
data class MatchQuestionAnswerReq(
    var matchQuestionnaireAnswers: List<MatchQuestionnaireAnswer>?,
    var questionnaireId: String?,
    var carId: String?,
    var pid: String?,
    var tid: String?,
    var vehicleId: String?,
    var source: Int?
) : Serializable
