/*
 * Holds one questionnaire question with its tire options, an answer cap and mutable
 * selection-tracking state.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

/**
 * The -1 default lies outside any list's index range, so it matches no option.
 */
data class MatchDegreeQuestionnaire constructor(
        var tireQuestionOptions: List<TireQuestionOption>?,
        var maxAnswerNum: Int?,
        var question: String?,
        var questionId: String?,
        var hasSelected: Boolean?,
        //记录上次点击的索引
        var lastClickIndex: Int = -1,
        //记录选中的数量
        var selectedCount: Int = 0):Serializable
