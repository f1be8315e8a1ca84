package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 问答实体
 */
data class FaqVo(
    // "回答内容"
    val answers: List<Answer>,
    // "问"
    val questions: String?,
    // "显示状态"
    val showStatus: String?
) : Serializable
