package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager

/**
 * The page side of [OriginalRecommendDialogManager]: shows the dialog the manager picked for this
 * visit (distance, mileage or preferential sense).
 */
interface DialogHost {
    /** [fromUser] is false when the manager offers the dialog on its own. */
    fun showDistanceDialog(fromUser: Boolean)

    fun showMileageDialog()

    fun showPreferentialSenseDialog()
}
