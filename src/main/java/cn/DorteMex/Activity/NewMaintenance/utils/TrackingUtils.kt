package cn.DorteMex.Activity.NewMaintenance.utils

import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.EventTracker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import org.json.JSONObject

/**
 * Tracking of the maintenance page (MaintenanceActivityV8) with the app's own event names.
 */
object TrackingUtils {

    /**
     * The car the page was set up for: a "showElement" event with the car's id and name.
     */
    @JvmStatic
    fun track(car: PriviRaDetailModel) {
        val data = JSONObject()
        data.put("pageUrl", FilterRouterAtivityEnums.maintenance.format)
        data.put("elementId", "car")
        data.put("carId", car.getPKID())
        data.put("carName", car.vehicleName)
        EventTracker.getInstance().track2("showElement", data)
    }
}
