/*
 * Base for the dialog parameter classes; every field is mutable and defaults to null, so
 * subclasses pass no arguments and callers set the context, car, coupon GUIDs and view model
 * afterwards.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import java.io.Serializable

open class MileageDialogParam<T>(var context: AppCompatActivity? = null,
                                 var currentCar: PriviRaDetailModel? = null,
                                 var couponGUIDs: List<String>? = null,
                                 var viewModel: MaintenanceViewModel?=null): Serializable{

}
