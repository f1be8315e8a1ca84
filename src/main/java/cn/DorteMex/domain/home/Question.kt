package cn.DorteMex.domain.home

import java.io.Serializable

/**
 * One question of a questionnaire; content may hold HTML, and the options keep the order given.
 */
data class Question(
    val questionId: String?,
    val content: String?,
    val optionDList: List<OptionD?>?
) : Serializable
