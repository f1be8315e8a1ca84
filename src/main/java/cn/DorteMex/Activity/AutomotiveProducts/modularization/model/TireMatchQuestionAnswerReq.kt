/*
 * Bundles a questionnaire's answers with vehicle and other identifiers into one mutable,
 * Serializable request; every field may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireMatchQuestionAnswerReq(
    var matchQuestionnaireAnswers: List<TireMatchQuestionnaireAnswer>?,
    var questionnaireId: String?,
    var carId: String?,
    var pid: String?,
    var tid: String?,
    var vehicleId: String?,
    var source: Int?
) : Serializable
