/*
 * Sends a carProfile_car_status tracking event carrying the given content and car ID; any
 * exception is reported through DTReportAPI and printed, never passed to the caller.
 */
package app.carstatus

import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TrackUtil
import org.json.JSONObject

fun reportCarStatus(content: String, carID: String) {
    try {
        JSONObject().apply {
            put("content", content)
            put("carID", carID)
            TrackUtil.reportClickElementObject("carProfile_car_status", this)
        }
    } catch (e: Exception) {
        DTReportAPI.reportException(e, null)
        e.printStackTrace()
    }
}
