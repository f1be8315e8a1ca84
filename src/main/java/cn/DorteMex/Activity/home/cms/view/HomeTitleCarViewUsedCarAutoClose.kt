package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.util.SpUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the questionnaire's show time (1 second if none is given), then closes the
 * popup if it is still shown and remembers that this questionnaire has been shown.
 */
internal class HomeTitleCarViewUsedCarAutoClose(
    private val questionnaireInfo: QuestionnaireInfo,
    private val view: HomeTitleCarViewVer2,
    private val questionnaireId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // showTime is in seconds; with none given the popup waits only 1 second.
        delay((questionnaireInfo.showTime ?: 1L) * 1000L)
        // The shown flags are stored only when this closure itself closes the popup.
        if (view.showPopupView) {
            view.closePopup(view.currentScrollY == 0)
            SpUtil.putString("carHeadPopupId", questionnaireId.toString())
            SpUtil.putBoolean("HOME_QUESTIONNAIRE_TAG$questionnaireId", true)
        }
    }
}
