/*
 * Opens the mileage picker preset from a stored distance and routes its results to the caller's
 * lambdas. The distance is split into a ten-thousands index and a thousands index for
 * setSelection. Three result callbacks and a scene-marketing callback connect the picker to the
 * lambdas. Each select, each cancel and the initial display also pass an action label and a
 * section name to a showMaintenanceAlert function.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOriginalCache
import cn.DorteMex.Activity.NewMaintenance.original.showMaintenanceAlertWithClick
import cn.DorteMex.Activity.NewMaintenance.original.showMaintenanceAlert
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDurationPicker
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.StringUtil

fun showMileagePicker(context: AppCompatActivity, model: PriviRaDetailModel?, list: List<String>?, tripDistanceResult: (Int) -> Unit, requestSceneMarketing: () -> Unit, saveMaintRecord: () -> Unit = {}, robbMainVisible:Boolean =true, maintenanceDistance:String? = "", isTemporaryCar:Boolean = false) {
    val oldMileage: Int = StringUtil.parseInt(maintenanceDistance)
    var qian = 0
    var wan = 0
    // With no stored mileage the picker starts at indices (3, 0).
    if (oldMileage == 0) {
        wan = 3
        qian = 0
    } else {
        //万位
        var mileage = 10000
        var wanIndex = 0
        // Counts whole 10000 steps up to oldMileage and stops once the step passes
        // MaintenanceOriginalCache.maxDistance; at or below 10000 the index stays 0. For 35000 the
        // steps 10000, 20000 and 30000 pass and 40000 fails, so wan = 3.
        while (oldMileage > 10000 && mileage <= oldMileage && mileage <= MaintenanceOriginalCache.maxDistance) {
            mileage += 10000
            wanIndex++
        }
        wan = wanIndex
        //千位
        var qianIndex = 0
        var qianMileage = 1000
        // Above 10000 only the thousands digit is kept, so 35000 gives 5000 and then qian = 5;
        // otherwise the whole value is counted, so 8000 gives wan = 0 and qian = 8.
        val temp = if (oldMileage > 10000) oldMileage / 1000 % 10 * 1000 else oldMileage
        while (qianMileage <= temp && qianMileage <= 9000) {
            qianMileage += 1000
            qianIndex++
        }
        qian = qianIndex
    }
    // The first two callbacks report the picked value through tripDistanceResult; the third
    // ignores its value and calls saveMaintRecord.
    val maintenanceDurationPicker = MaintenanceDurationPicker(context, object : MileageDialogStrategy.MileageResultCallback<Int> {
        override fun onSelect(mileage: Int) {
            tripDistanceResult(mileage)
            showMaintenanceAlertWithClick("", mileage.toString(), "确定", "里程周期", "")
        }

        override fun onCancel() {
            showMaintenanceAlertWithClick("", "", "取消", "里程周期", "")
        }
    }, object : MileageDialogStrategy.MileageResultCallback<Int> {
        override fun onSelect(mileage: Int) {
            tripDistanceResult(mileage)
            showMaintenanceAlert("", "", "确定", "里程")
        }

        override fun onCancel() {
            showMaintenanceAlert("", "", "取消", "里程")
        }
    }, object : MileageDialogStrategy.MileageResultCallback<Any> {
        override fun onSelect(mileage: Any) {
            saveMaintRecord()
            showMaintenanceAlert("", "", "确定", "保养记录")
        }

        override fun onCancel() {
            showMaintenanceAlert("", "", "取消", "保养记录")
        }
    }, object : MileageDialogStrategy.SceneMarketingCallback {
        override fun onRequest() {
            requestSceneMarketing()
        }
    }, model, list,robbMainVisible,isTemporaryCar)

    maintenanceDurationPicker.setPickerTouchable(false)
    maintenanceDurationPicker.setCancelable(true)
    maintenanceDurationPicker.setPickerScrollable(true)
    maintenanceDurationPicker.setSelection(wan, qian)
    maintenanceDurationPicker.show()
    // The initial display reports oldMileage under the section chosen by robbMainVisible.
    if(robbMainVisible){
        showMaintenanceAlertWithClick("", oldMileage.toString(), "展示", "里程周期", "")
    }else{
        showMaintenanceAlert("", oldMileage.toString(), "展示", "里程")
    }
}
