package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * Attaches tracking properties to the view through SensorsData. Null arguments are sent as empty
 * strings, so each key is still present.
 */
fun trackMaintenanceView(
    contentView: View,
    pid: String?,
    packageType: String?,
    baoyangType: String?,
    action: String? = "",
    isNRTU: Boolean = false
) {
    val extra = JSONObject()
    try {
        extra.put("PID", pid ?: "")
        extra.put("packageType", packageType ?: "")
        extra.put("baoyangType", baoyangType ?: "")
        // Mileage, tid and vehicleId are read from the car held by MaintenanceGlobalState.
        MaintenanceGlobalState.let { accessor ->
            extra.put("mileage", accessor.priviRaDetail.tripDistance)
            extra.put("tid", accessor.priviRaDetail.tid)
            extra.put("vehicleId", accessor.priviRaDetail.vehicleID)
        }
        extra.put("action", action ?: "")
        extra.put("isNRTU", isNRTU)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    // Properties are set even after a JSONException, keeping whatever was put before it.
    SensorsDataAPI.sharedInstance().setViewProperties(contentView, extra)
}

fun trackViewAction(contentView: View, action: String) {
    val extra = JSONObject()
    try {
        extra.put("action", action)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    SensorsDataAPI.sharedInstance().setViewProperties(contentView, extra)
}
