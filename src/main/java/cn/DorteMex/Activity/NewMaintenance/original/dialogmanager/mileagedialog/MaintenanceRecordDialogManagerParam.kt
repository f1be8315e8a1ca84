/*
 * Adds the config items, the view passed to prompts and the record callback to
 * MileageDialogParam's shared fields.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigInfoBean

data class MaintenanceRecordDialogManagerParam<T>(val allProdutcs: List<MaintenanceRecordConfigInfoBean>?, val rootView: View?, val maintRecordCallback: MileageDialogStrategy.MaintRecordCallback) : MileageDialogParam<T>() {

}
