/*
 * Picks one maintenance-page dialog per showDialog call: the mileage condition is tested first,
 * then the one-time manual guide, and otherwise the activity dialog is used, reporting the choice
 * through the injected callback.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialog

/**
 * descrption: 保养页弹框调度器
 *
 */
class MaintenanceDialogDispatcher(

    private val dialogShow: MaintenanceDialogCallback,
    hasMileage: Boolean,
    mileageFresh: Boolean

) {
    //过期弹框
    private val mileageCondition = MileageDialogCondition(hasMileage, mileageFresh)

    //手动引导
    private val manualCondition = ManualDialogCondition()

    /**
     * The when stops at the first true branch, so on a call where the mileage dialog wins, the
     * manual condition is not asked and its shown flag is not written.
     */
    fun showDialog() {
        when {
            //优先距离过期
            mileageCondition.shouldShow() -> {
                dialogShow.showDistanceDialog()
            }

            //首次手动引导
            manualCondition.shouldShow() -> {
                dialogShow.showManualDialog()
            }

            else -> {
                dialogShow.showActivityDialog()
            }

        }
    }
}
