/*
 * Pairs one question id with its chosen option codes; both are nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TireMatchQuestionnaireAnswer(
    var optionCodes: List<String>?,
    var questionId: String?
) : Serializable
