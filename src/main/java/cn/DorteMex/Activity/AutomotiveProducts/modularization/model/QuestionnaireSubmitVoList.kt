package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * questionId 题号
 * answers 答案，支持多选
 */
data class QuestionnaireSubmitVoList(
    var questionId:String?,
    var answers:List<String>
):Serializable
