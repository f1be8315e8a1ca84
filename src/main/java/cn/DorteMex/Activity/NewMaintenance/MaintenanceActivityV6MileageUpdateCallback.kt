/*
 * Callback that passes a new mileage to maintenancePresenter.updateMileage, skipping the call when
 * its text equals the current car's tripDistance.
 */
package cn.DorteMex.Activity.NewMaintenance

internal class MaintenanceActivityV6MileageUpdateCallback(private val activity: MaintenanceActivityV6) : (Int) -> Unit {
    override fun invoke(distance: Int) {
        // 行驶里程
        if ((distance).toString() != activity.currentCar?.tripDistance) {
            // With no current car, tripDistance is null, so the update still runs with a null
            // pkid.
            activity.maintenancePresenter.updateMileage(activity,
                distance.toString(), activity.currentCar?.pkid)
        }
    }
}
