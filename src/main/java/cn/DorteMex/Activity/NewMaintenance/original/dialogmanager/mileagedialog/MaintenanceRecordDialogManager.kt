/*
 * Turns the checked items of the record dialog into request beans and saves them through the
 * param's view model, reporting the outcome through maintRecordCallback. confirm sets the
 * submitted flag before saveRecords starts the request, and only a failed response clears it, so
 * further taps are ignored while a save is pending or after it has succeeded.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

import cn.DorteMex.Activity.NewMaintenance.been.MaintRecordProductReqBean
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import net.tsz.afinal.common.observable.BaseObserver

class MaintenanceRecordDialogManager<T, P>(private val maintRecordDialogParam: MaintenanceRecordDialogManagerParam<T>) : MileageDialogStrategy<P> {

    // 防止重复提交保养记录
    private var submitted:Boolean = false

    private fun saveRecords(list: List<MaintRecordProductReqBean?>?, date: String?) {
        val tripDistance = maintRecordDialogParam.currentCar?.tripDistance
        maintRecordDialogParam.viewModel?.saveMaintRecord(list, tripDistance, 0, date, maintRecordDialogParam.currentCar)
            ?.subscribe(object : BaseObserver<Response<Boolean>>() {
                override fun onResponse(result: Boolean, response: Response<Boolean>?) {
                    // Only a true result with code 10000 counts as saved; any other response
                    // clears submitted so the user can confirm again.
                    if(result && response != null && response.code == 10000) {
                        maintRecordDialogParam.maintRecordCallback.onSaved()
                    } else {
                        submitted = false
                    }
                }
            })
    }

    override fun confirm(lastMaintenanceDate: P?) {
        val list =maintRecordDialogParam.allProdutcs
            ?.filter { it.isChecked }
            ?.map {
                MaintRecordProductReqBean().apply {
                    categoryKind = it.categoryKind
                    productCategory = it.configCode
                    productCategoryName = it.configName
                }
            }

        // A null date or no checked item shows a prompt instead of saving, and leaves submitted
        // unchanged.
        if (lastMaintenanceDate == null || list.isNullOrEmpty()) {
            NotifyMsgHelper.showMessage(maintRecordDialogParam.context, "请先完善信息", maintRecordDialogParam.rootView)
        } else if(!submitted){
            submitted = true
            // as? String passes null as the date when P is not a String.
            saveRecords(list,lastMaintenanceDate as? String)
        }
    }

    override fun skip() {
        maintRecordDialogParam.maintRecordCallback.onSkip()
    }

    override fun cancel() {
    }
}
