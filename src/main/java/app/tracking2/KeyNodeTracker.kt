/*
 * Builds small JSON payloads for two tracking events: a key-node record with name, result and
 * reason sent through EventTracker under "keyNode", and a manual add-car click reported through
 * TrackUtil.
 */
package app.tracking2

import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackUtil
import org.json.JSONObject

fun logKeyNode(nodeName:String,result:String?="",reason:String?="") {
    val jRoot = JSONObject().apply {
        put("nodeName",nodeName)
        put("result",result)
        put("reason",reason)
    }
    EventTracker.getInstance().track2("keyNode",jRoot)
}

fun logAddCarManual(scene:String) {
    val jRoot = JSONObject().apply {
        put("scene",scene)
    }
    TrackUtil.reportClickElementObject("addCar_manual_add_car",jRoot)
}
