package cn.DorteMex.Activity.JaldaTia.util

import cn.DorteMex.ui.EventTracker
import org.json.JSONObject

/**
 * Tracking of the smart-check card on the car page. Reports through EventTracker with the tree's
 * own event names (showElement/clickElement); the properties are named as the parameters.
 */
object JaldaTiaTracker {

    @JvmStatic
    fun trackSmartCheckExposure(pkId: String, status: String) {
        val properties = JSONObject()
        properties.put("pkId", pkId)
        properties.put("status", status)
        EventTracker.getInstance().track2("showElement", properties)
    }

    @JvmStatic
    fun trackSmartCheckClick(pkId: String, status: String, content: String) {
        val properties = JSONObject()
        properties.put("pkId", pkId)
        properties.put("status", status)
        properties.put("content", content)
        EventTracker.getInstance().track2("clickElement", properties)
    }
}
