package cn.DorteMex.domain.home

import java.io.Serializable

/**
 * 首页问卷信息实体
 */
data class HomePageQuestionCard(
    val processMainStatus: String?, // 问卷状态
    val questionnaireResponse: Questionnaire?,
    val receiveId: String?,
    val shopId: String?,
) : Serializable {
    /**
     * 首页问卷卡片开始展示时间点
     */
    var exposureStartTime: Long = 0

    /**
     * 从问卷卡片开始展示到现在的耗时
     */
    val exposureTime
        get() = System.currentTimeMillis() - exposureStartTime
}
