/*
 * Handles the "openEmbeddedH5Dialog" bridge call by opening a web-content dialog over a
 * BaseActivity. It first validates the activity and url, reporting a failure through the second
 * callback. It then fills display settings from optional params, using defaults for absent keys.
 * On the UI thread it obtains a PopupDialogProvider through ServiceLocator, builds and shows the
 * dialog, and sends its dismiss reason through the first callback.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.util.ServiceLocator
import cn.DorteMex.util.TextUtil
import cn.dortemex.util.Util
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import kotlin.jvm.JvmStatic
import app.popup2.PopupDialogProvider

class OpenEmbeddedH5DialogAsyncBridge : NativeAsyncBridgeInterface {
    override fun call(
        activity: Activity?,
        params: ReadableMap,
        callback: Callback?,
        callback1: Callback?
    ) {
        // Besides rejecting other activities, the `!is` check smart-casts activity to
        // BaseActivity, which supportFragmentManager below relies on.
        if (Util.isContextInvalid(activity) || activity !is BaseActivity) {
            callback1?.invoke("activity is not BaseActivity")
            return
        }
        // A url of "undefined" is rejected along with blank or missing ones.
        if (!params.hasKey("url") ||
            TextUtil.isBlankText(params.getString("url")) ||
            params.getString("url") == "undefined"
        ) {
            callback1?.invoke("url is missing")
            return
        }

        // 未传入的参数使用默认值
        var title: String? = null
        // With only url passed, the dialog gets a null title, font size 18, 80 percent height, a
        // #FFFFFF header 48 high, navigation bar type 1, and no button titles.
        var titleFontSize: Int = 18
        var containerPercentageHeight: Int = 80
        var headerBackgroundColor: String? = "#FFFFFF"
        var headerHeight: Int = 48
        var navigationBarType: Int = 1
        var leftBtnTitle: String? = null
        var rightBtnTitle: String? = null
        val url = "${params.getString("url")}"

        if (params.hasKey("title")) {
            title = params.getString("title")
        }
        if (params.hasKey("titleFontSize")) {
            titleFontSize = params.getInt("titleFontSize")
        }
        if (params.hasKey("containerPercentageHeight")) {
            containerPercentageHeight = params.getInt("containerPercentageHeight")
        }
        if (params.hasKey("headerBackgroundColor")) {
            headerBackgroundColor = params.getString("headerBackgroundColor")
        }
        if (params.hasKey("headerHeight")) {
            headerHeight = params.getInt("headerHeight")
        }
        if (params.hasKey("navigationBarType")) {
            navigationBarType = params.getInt("navigationBarType")
        }
        if (params.hasKey("leftBtnTitle")) {
            leftBtnTitle = params.getString("leftBtnTitle")
        }
        if (params.hasKey("rightBtnTitle")) {
            rightBtnTitle = params.getString("rightBtnTitle")
        }
        // Parameter parsing finishes on the calling thread, and only lookup, building and showing
        // are posted to the UI thread.
        activity.runOnUiThread{
            val service: PopupDialogProvider? = ServiceLocator.loadService(
                PopupDialogProvider::class.java
            )
            // If no provider is registered or buildDialog returns null, nothing is shown and
            // neither callback fires.
            if (service != null) {
                val dialog = service.buildDialog(
                    activity,
                    url,
                    title,
                    titleFontSize,
                    containerPercentageHeight,
                    "$headerBackgroundColor",
                    headerHeight,
                    navigationBarType,
                    leftBtnTitle,
                    rightBtnTitle
                )
                // The listener is attached before show, so a dismissal after showing reaches
                // callback with its reason. It fires on each dismissal.
                dialog?.setOnDismissListenerWithReason { _, reason ->
                    callback?.invoke(reason)
                }
                // 展示弹窗
                dialog?.show(activity.supportFragmentManager)
            }
        }

    }

    override fun getBridgeName(): String {
        return bridgeName()
    }

    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "openEmbeddedH5Dialog"
        }
    }
}
