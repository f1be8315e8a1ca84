/*
 * Adds the double-step callback to MileageDialogParam's shared fields.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

data class MileageDoubleStepDialogParam<T>(val doubleStepMileageCallback: MileageDialogStrategy.DoubleStepCallback) : MileageDialogParam<T>(){
}
