package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 *  "questionId": "string",
 * 			"optionTitle": "string",
 * 			"optionText": "string",
 * 			"tagList": [
 */
data class QuestionnaireQuestionOptionTagVo(
    val questionId:String?,
    val optionTitle:String?,
    val optionText: String?,
    val tagList: List<TagList>?
):Serializable
