/*
 * Waits the questionnaire's showTime in seconds (1 when it is null), then, only if the popup is
 * still showing, closes it and records in SpUtil this questionnaire id as the closed popup and as
 * a questionnaire flag keyed by that id.
 */
package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.util.SpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * @Description 二手车弹窗，默认1秒
 */
internal class HomeTitleCarViewVer2UsedCarAutoClose(
    private val questionnaireInfo: QuestionnaireInfo,
    private val view: HomeTitleCarViewVer2,
    private val questionnaireId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A showTime of 3 gives a 3000 ms delay; if the coroutine is cancelled during the delay,
        // nothing is closed or stored.
        delay((questionnaireInfo.showTime ?: 1L) * 1000L)
        if (view.showPopupView) {
            view.closePopup(view.currentScrollY == 0)
            // 存储已关闭状态
            SpUtil.putString(
                "carHeadPopupId",
                questionnaireId.toString()
            )
            // 存储以通知过
            SpUtil.putBoolean(
                "HOME_QUESTIONNAIRE_TAG" +
                        questionnaireId,
                true
            )
        }
    }
}
