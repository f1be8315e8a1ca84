package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Which recommend dialogs the maintenance page has already shown while it lives; the dialog
 * managers (OriginalRecommendDialogManager / V2) offer each dialog at most once per page.
 */
class OriginalRecommendDialogModel {
    private var distanceDialogShown = false
    private var mileageDialogShown = false
    private var mileageDialogV2Shown = false
    private var originalManualDialogShown = false
    private var recordDialogShown = false

    fun isDistanceDialogShown(): Boolean = distanceDialogShown

    fun setDistanceDialogShown(shown: Boolean) {
        distanceDialogShown = shown
    }

    fun isMileageDialogShown(): Boolean = mileageDialogShown

    fun setMileageDialogShown(shown: Boolean) {
        mileageDialogShown = shown
    }

    fun isMileageDialogV2Shown(): Boolean = mileageDialogV2Shown

    fun setMileageDialogV2Shown(shown: Boolean) {
        mileageDialogV2Shown = shown
    }

    fun isOriginalManualDialogShown(): Boolean = originalManualDialogShown

    fun setOriginalManualDialogShown(shown: Boolean) {
        originalManualDialogShown = shown
    }

    fun isRecordDialogShown(): Boolean = recordDialogShown

    fun setRecordDialogShown(shown: Boolean) {
        recordDialogShown = shown
    }
}
