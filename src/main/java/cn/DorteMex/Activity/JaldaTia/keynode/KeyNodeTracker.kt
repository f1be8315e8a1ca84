/*
 * Sends key-node and manual-add-car analytics. Key nodes go straight to EventTracker under the
 * event name keyNode, while manual add-car goes through TrackingHelper as a click.
 */
package cn.DorteMex.Activity.JaldaTia.keynode

import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackingHelper
import org.json.JSONObject

object KeyNodeTracker {
    //  ---------------------------- 关键节点 ----------------------------
    /**
     * 上报「关键节点」相关事件。
     */
    @JvmStatic
    fun reportKeyNode(
        nodeName: String,
        result: String? = "",
        reason: String? = ""
    ) {
        JSONObject()
            .apply {
                put("nodeName", nodeName)
                // Result and reason default to empty strings; an explicit null makes org.json drop
                // that key instead of storing it.
                put("result", result)
                put("reason", reason)
            }
            .run {
                EventTracker.getInstance().trackEvent("keyNode", this)
            }
    }

    //  ---------------------------- 手动加车 ----------------------------
    @JvmStatic
    fun reportManualAddCar(scene: String) {
        TrackingHelper.sendClickElement(
            "addCar_manual_add_car",
            JSONObject()
                .apply { put("scene", scene) }
        )
    }

}
