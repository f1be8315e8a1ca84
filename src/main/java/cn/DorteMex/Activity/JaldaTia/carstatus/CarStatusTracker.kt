/*
 * Sends a click tracking event for the car status area, with the given content text and car ID
 * packed into JSON.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import cn.DorteMex.util.TrackingHelper
import org.json.JSONObject

fun trackEvent(
    content: String,
    carID: String,
) {
    try {
        val carJson = JSONObject()
        carJson.put("content", content)
        carJson.put("carID", carID)
        TrackingHelper.sendClickElement(
            "carProfile_car_status",
            carJson
        )
    } catch (e: Exception) {
        // Exceptions from building or sending the event are printed and kept from reaching the
        // caller.
        e.printStackTrace()
    }
}
