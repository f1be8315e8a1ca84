package cn.DorteMex.domain.home

import java.io.Serializable

/**
 * Questionnaire of the home page question card: the paper archive id and scene sent back with an
 * answer, and the questions (the card shows the first one).
 */
data class Questionnaire(
    val paperArchiveId: String?,
    val scene: String?,
    val questionList: List<Question>?
) : Serializable
