/*
 * After the mileage dialog, requests scene marketing only when the strategy flag is set.
 */
package cn.DorteMex.Activity.NewMaintenance

private class PopMileageDialogV2Callback(
    private val isStrategyShow: Boolean,
    private val activity: MaintenanceActivityV8
) : () -> Unit {
    override fun invoke() {
        if (isStrategyShow) {
            activity.invokeRequestSceneMarketing()
        }
    }
}
