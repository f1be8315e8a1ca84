package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

/**
 * Param for the single-step dialog and its step callback.
 */
data class MileageSingleStepDialogParam<T>(val singleStepMileageCallback: MileageDialogStrategy.SingleStepCallback) : MileageDialogParam<T>() {
    // Read by MileageSingleStepDialogManager: coupons are claimed with the mileage only when the
    // strategy dialog was shown.
    var isStrategyShow: Boolean = false
}
