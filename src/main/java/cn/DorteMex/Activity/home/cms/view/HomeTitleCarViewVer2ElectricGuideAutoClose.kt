/*
 * Waits the questionnaire's showTime in seconds (30 when it is null), then, only if the popup is
 * still showing, closes it and records in SpUtil this questionnaire id as the closed popup and as
 * an electric-guide flag keyed by that id.
 */
package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.util.SpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @Description 电动车引导弹窗，默认30秒
 */
internal class HomeTitleCarViewVer2ElectricGuideAutoClose(
    private val questionnaireInfo: QuestionnaireInfo,
    private val view: HomeTitleCarViewVer2,
    private val questionnaireId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // showTime counts seconds: a showTime of 5 gives a 5000 ms delay; if the coroutine is
        // cancelled during the delay, the close and both writes are skipped.
        delay((questionnaireInfo.showTime ?: 30L) * 1000L)
        if (view.showPopupView) {
            // Passes true only when currentScrollY is exactly 0.
            view.closePopup(view.currentScrollY == 0)
            // 存储已关闭状态
            SpUtil.putString(
                "carHeadPopupId",
                questionnaireId.toString()
            )
            // 存储以通知过
            SpUtil.putBoolean(
                "HOME_ELECTRIC_GUIDE_TAG" +
                        questionnaireId,
                true
            )
        }
    }
}
