/*
 * Picks at most one recommendation dialog per call, after a 200 ms delay, trying distance, then
 * mileage, then preferential sense in that order. The shown flags live in the passed page-life
 * model, so each of the first two appears at most once per model; a null model suppresses all
 * three.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager

import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.OriginalRecommendDialogModel
import cn.DorteMex.Activity.NewMaintenance.utils.launchCoroutine
import kotlinx.coroutines.delay

class OriginalRecommendDialogManager(
    private val context: AppCompatActivity,
    private val dialogShow: DialogHost,
    recommendDialogInPageLifeModel: OriginalRecommendDialogModel?,
    hasMileage: Boolean,
    mileageFresh: Boolean,
    sourceElement: String?,
    mktIntentSessionId: String?
) {
    /**
     * A non-blank session id blocks the distance and mileage dialogs but not the
     * preferential-sense one.
     */
    private val mktSessionPresent: Boolean = !mktIntentSessionId.isNullOrBlank()

    private val recommendDialogModel = recommendDialogInPageLifeModel

    private val mileageDialogGate = MileageDialogGate(hasMileage, mileageFresh, sourceElement)

    private val distanceDialogGate = DistanceDialogGate(hasMileage, mileageFresh, sourceElement)

    fun showConcreteDialog() {
        context.launchCoroutine {
            // Suspends inside the launched coroutine, so flags and gates are read 200 ms after the
            // call.
            delay(200)
            // Once the `?.` comparison yields true the model is known non-null, which lets the
            // branch body call it without `?.`.
            if (!mktSessionPresent && recommendDialogModel?.isDistanceDialogShown() == false && distanceDialogGate.show()) {
                dialogShow.showDistanceDialog(false)
                recommendDialogModel.setDistanceDialogShown(true)
            } else if (!mktSessionPresent
                && recommendDialogModel?.isDistanceDialogShown() == false
                && !recommendDialogModel.isMileageDialogShown()
                && mileageDialogGate.show()
            ) {
                dialogShow.showMileageDialog()
                recommendDialogModel.setMileageDialogShown(true)
            } else if (recommendDialogModel?.isDistanceDialogShown() == false
                && !recommendDialogModel.isMileageDialogShown()
                && UserUtil.getInstance().isLoggedIn()
            ) {
                // No flag is set here, so with a logged-in user and both gates false this dialog
                // shows again on every call.
                dialogShow.showPreferentialSenseDialog()
            }
        }
    }
}
