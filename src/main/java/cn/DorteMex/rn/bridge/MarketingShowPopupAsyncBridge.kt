/*
 * Handles the "showMarketingPopup" bridge call by forwarding a product action code from
 * params.data to the activity's SceneMarketingManager on the UI thread. Codes 0, 1, 2 and 7 each
 * map to one resolve method, and any other code is silently ignored. Failures are reported rather
 * than returned through the callbacks.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.ui.DTReportAPI
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import kotlin.jvm.JvmStatic

class MarketingShowPopupAsyncBridge : NativeAsyncBridgeInterface {
    override fun call(
        activity: Activity?,
        params: ReadableMap,
        successCallback: Callback,
        errorCallback: Callback
    ) {
        activity?.runOnUiThread {
            val mSceneMarketingManager: SceneMarketingManager? =
                (activity as BaseActivity).mSceneMarketingManager
            if (params.hasKey("data")) {
                try {
                    val dataMap: ReadableMap? = params.getMap("data")
                    dataMap?.apply {
                        // getInt throws when actionType is missing or null. The catch reports it
                        // and no action is resolved.
                        val actionType = getInt("actionType")
                        //	0-产品进入事件;1-产品停留事件;2-产品离开事件;7-产品点击事件
                        when (actionType) {
                            // A code such as 3 matches no branch, so nothing happens.
                            0 -> mSceneMarketingManager?.resolveProductEnterAction()
                            1 -> mSceneMarketingManager?.resolveProductStayAction()
                            2 -> mSceneMarketingManager?.resolveProductLeaveAction()
                            7 -> mSceneMarketingManager?.resolveProductClickAction()
                        }
                    }
                } catch (e: Exception) {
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
            return "showMarketingPopup"
        }
    }
}
