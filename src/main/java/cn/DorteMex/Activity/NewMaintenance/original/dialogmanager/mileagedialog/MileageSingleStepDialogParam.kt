package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

/**
 * Param for the single-step dialog and its step callback.
 */
data class MileageSingleStepDialogParam<T>(val singleStepMileageCallback: MileageDialogStrategy.SingleStepCallback) : MileageDialogParam<T>() {
}
