package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * questionnaireId 问卷id
 * questionnaireSubmitVoList 各题答案
 */
data class QuestionnarioSubmitBean(
    var questionnaireId:String?,
    var questionnaireSubmitVoList: List<QuestionnaireSubmitVoList>?
):Serializable
