package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 问卷的对象
 */
data class QuestionnaireModule(
    val questionnaireQuestionVo: QuestionnaireQuestionVo?,
    val questionnaireId: String?
) : Serializable
