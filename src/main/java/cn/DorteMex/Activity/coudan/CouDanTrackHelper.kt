package cn.DorteMex.Activity.coudan

import cn.DorteMex.ui.EventTracker
import org.json.JSONObject

/**
 * Tracking of the make-up-an-order page: a tap on a product row (its category, rank label, the
 * tapped area and the product id) under the page's name.
 */
object CouDanTrackHelper {

    @JvmStatic
    fun track(pageName: String?, categoryName: String?, rankInfo: String?, clickArea: String?, pid: String?) {
        val properties = JSONObject()
        properties.put("pageName", pageName ?: "")
        properties.put("categoryName", categoryName ?: "")
        properties.put("rankInfo", rankInfo ?: "")
        properties.put("clickArea", clickArea ?: "")
        properties.put("pid", pid ?: "")
        EventTracker.getInstance().track2("clickElement", properties)
    }
}
