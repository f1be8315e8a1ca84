package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.util.SpUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the questionnaire's show time (30 seconds if none is given), then closes the
 * popup if it is still shown and remembers that this electric guide has been shown.
 */
internal class HomeTitleCarViewElectricGuideAutoClose(
    private val questionnaireInfo: QuestionnaireInfo,
    private val view: HomeTitleCarViewVer2,
    private val questionnaireId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // showTime is in seconds; with none given the popup waits 30 seconds.
        delay((questionnaireInfo.showTime ?: 30L) * 1000L)
        // The popup may already be gone by the time the delay ends; then nothing is stored, so the
        // guide can show again.
        if (view.showPopupView) {
            view.closePopup(view.currentScrollY == 0)
            SpUtil.putString("carHeadPopupId", questionnaireId.toString())
            SpUtil.putBoolean("HOME_ELECTRIC_GUIDE_TAG$questionnaireId", true)
        }
    }
}
