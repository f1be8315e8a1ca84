/*
 * Handles the "openDownLoadApp" bridge call on the UI thread. It parses the map's "params" string
 * as JSON and hands its "url" to GlobalUtils.openThirdApp. Errors are reported and logged, and
 * neither callback is invoked.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import cn.DorteMex.ui.DTReportAPI
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import com.dortemex.paysdk.utils.GlobalUtils

class OpenThirdAppAsyncBridge : NativeAsyncBridgeInterface {
    override fun call(
        activity: Activity?,
        map: ReadableMap?,
        callback: Callback?,
        callback1: Callback?
    ) {

        activity?.runOnUiThread {
            // A null map or a missing "params" key means nothing happens.
            if (map?.hasKey("params") == true) {
                try {
                    val params = map.getString("params")
                    // A null or blank string skips parsing, so no error is reported.
                    if (!params.isNullOrBlank()) {
                        val json = JSONObject(params)
                        // A missing url is passed on as "".
                        val url = json.optString("url", "")
                        GlobalUtils.openThirdApp(activity, url)
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a failure inside openThirdApp ends up here.
                    DTReportAPI.reportError(e, null)
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }

    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "openDownLoadApp"
        }
    }
}
