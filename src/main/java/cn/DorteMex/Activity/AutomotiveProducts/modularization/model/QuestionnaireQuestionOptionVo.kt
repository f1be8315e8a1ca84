package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 *
 * "optionValue": "string",
 * 		"optionId": "string",
 * 		"questionnaireQuestionOptionTextVo": {
 * 			"questionId": "string",
 * 			"optionTitle": "string",
 * 			"optionText": "string"
 *        },
 * 		"questionnaireQuestionOptionTagVo": {
 * 			"questionId": "string",
 * 			"optionTitle": "string",
 * 			"optionText": "string",
 * 			"tagList": [
 *      ]
 *
 */
data class QuestionnaireQuestionOptionVo(
    val defaultQuestionnaireQuestionOptionTextVo: List<QuestionnaireQuestionOptionTextVo>?,
    val questionnaireQuestionOptionTagVo:QuestionnaireQuestionOptionTagVo?,
    val questionnaireQuestionOptionTextVo: QuestionnaireQuestionOptionTextVo?,
    val optionValue:String?,
    val optionId:String?
):Serializable
