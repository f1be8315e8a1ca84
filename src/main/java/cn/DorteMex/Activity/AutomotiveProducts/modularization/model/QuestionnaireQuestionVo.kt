package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 *  "question": "string",
 * 	 "questionId": "string",
 * 	 "questionnaireQuestionOptionVoList": [
 *   ]
 */
data class QuestionnaireQuestionVo(
    val questionnaireQuestionOptionVoList: List<QuestionnaireQuestionOptionVo>?,
    val question:String?,
    val questionId:String?
):Serializable
