package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback

/**
 * 里程大盘两步提交弹窗管理: the picked value is reported first, then the mileage is saved and the
 * step is confirmed once the server accepts it (as the single-step manager, without coupons).
 */
class MileageDoubleStepDialogManager<T, P>(mileageDoubleStepDialogParam: MileageDoubleStepDialogParam<T>) : MileageDialogStrategy<P> {

    private val dialogParam = mileageDoubleStepDialogParam

    override fun confirm(o: P?) {
        // Only Int mileage is submitted; any other P, or null, returns without doing anything.
        if (o !is Int) return
        val context = dialogParam.context ?: return
        dialogParam.doubleStepMileageCallback.onValueSelected(o)
        dialogParam.viewModel?.updateMileage(context, o.toString(), dialogParam.currentCar, object : ResultCallback<UpdateMileageResultBean?> {
            override fun onSuccess(data: UpdateMileageResultBean?) {
                // Status 1 means saved (UpdateMileageResultBean); the car's mileage changes only then.
                if (data != null && data.status == 1) {
                    dialogParam.currentCar?.tripDistance = o.toString()
                    dialogParam.doubleStepMileageCallback.onConfirm()
                }
            }

            override fun onFailure(message: String?) {
            }
        })
    }

    // The double-step callback has no skip or cancel step, so there is nothing to report.
    override fun skip() {
    }

    override fun cancel() {
    }
}
