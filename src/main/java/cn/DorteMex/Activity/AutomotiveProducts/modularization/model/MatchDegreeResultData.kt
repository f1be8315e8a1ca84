package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 匹配度结果数据
 */
data class MatchDegreeResultData(
    var identityTag: String?,
    var options: List<MatchDegreeOption>?,
    var questionnaireId: String?,
) : Serializable
