package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 *      "optionText": "string",
 * 			"optionTitle": "string",
 * 			"questionId": "string"
 */
data class QuestionnaireQuestionOptionTextVo(
    val optionText:String?,
    val optionTitle:String?,
    val questionId:String?
):Serializable
