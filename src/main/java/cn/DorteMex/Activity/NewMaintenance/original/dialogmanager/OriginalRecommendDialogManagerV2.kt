/*
 * Chooses at most one of four recommendation dialogs per call, after a 200 ms delay: original
 * manual, then mileage V2, then record, then preferential sense. Each later branch also requires
 * every earlier flagged dialog's flag in the shared page-life model to be false, so after one has
 * appeared the later ones are skipped for that model. A marketing session id blocks the first
 * three; a null model blocks all four.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager

import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.OriginalRecommendDialogModel
import cn.DorteMex.Activity.NewMaintenance.utils.launchCoroutine
import kotlinx.coroutines.delay

class OriginalRecommendDialogManagerV2(
    private val context: AppCompatActivity,
    private val dialogShow: DialogManagerCallback,
    recommendDialogInPageLifeModel: OriginalRecommendDialogModel?,
    hasMileage: Boolean,
    mileageFresh: Boolean,
    hasOriginManual: Boolean,
    maintenanceRecordFresh: Boolean,
    sourceElement: String?,
    mktIntentSessionId: String?
) {
    private val recommendDialogModel = recommendDialogInPageLifeModel

    private val mktSessionPresent: Boolean = !mktIntentSessionId.isNullOrBlank()

    private val mileageDialogGate = MileageDialogGateV2(hasMileage, mileageFresh, sourceElement)

    /**
     * This gate takes only record freshness and source element, not mileage presence.
     */
    private val recordDialogGate = RecordDialogGate(maintenanceRecordFresh, sourceElement)

    private val originalManualDialogGate = OriginalManualDialogGate(hasOriginManual, sourceElement)

    fun showConcreteDialog() {
        context.launchCoroutine {
            delay(200)
            if (!mktSessionPresent && recommendDialogModel?.isOriginalManualDialogShown() == false && originalManualDialogGate.show()) {
                dialogShow.showOriginalManualDialog()
                recommendDialogModel?.setOriginalManualDialogShown(true)
            } else if (!mktSessionPresent
                && recommendDialogModel?.isMileageDialogV2Shown() == false
                && recommendDialogModel.isOriginalManualDialogShown() == false
                && mileageDialogGate.show()
            ) {
                // Reached only when the manual branch failed; the `?.` check has already made the
                // model non-null here.
                dialogShow.showMileageDialogV2()
                recommendDialogModel.setMileageDialogV2Shown(true)
            } else if (!mktSessionPresent
                && recommendDialogModel?.isRecordDialogShown() == false
                && recommendDialogModel.isMileageDialogV2Shown() == false
                && recommendDialogModel.isOriginalManualDialogShown() == false
                && recordDialogGate.show()
            ) {
                // E.g. no session, all flags false, manual and mileage gates false, record gate
                // true: this dialog shows and its flag is set, so later calls can only reach the
                // manual or mileage branches.
                dialogShow.showRecordDialogV2()
                recommendDialogModel.setRecordDialogShown(true)
            } else if (recommendDialogModel?.isRecordDialogShown() == false
                && recommendDialogModel.isMileageDialogV2Shown() == false
                && recommendDialogModel.isOriginalManualDialogShown() == false
                && UserUtil.getInstance().isLoggedIn()
            ) {
                // This branch ignores the session id and sets no flag, so it can recur while all
                // three flags stay false.
                dialogShow.showPreferentialSenseDialog()
            }
        }
    }
}
