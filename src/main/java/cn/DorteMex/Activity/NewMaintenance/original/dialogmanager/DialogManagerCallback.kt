package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager

/**
 * The page side of [OriginalRecommendDialogManagerV2]: shows the dialog the manager picked for this
 * visit (original manual, mileage, maintenance record or preferential sense).
 */
interface DialogManagerCallback {
    fun showOriginalManualDialog()

    fun showMileageDialogV2()

    fun showRecordDialogV2()

    fun showPreferentialSenseDialog()
}
