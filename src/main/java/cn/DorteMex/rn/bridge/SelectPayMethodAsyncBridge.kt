/*
 * Forwards payment-method selection from React Native to the native cashier. call parses the
 * payParams JSON string, reads eleven fields with optString or optLong, and hands them to
 * PayMethodSelectHelper on the UI thread.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.android.cashier.PayMethodSelectHelper
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * 聚合支付-选择支付方式
 */
class SelectPayMethodAsyncBridge : NativeAsyncBridgeInterface {
    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "selectPayMethod"
        }
    }

    override fun call(activity: Activity?, params: ReadableMap?, successCallback: Callback?, errorCallback: Callback?) {
        // A missing or unparsable payParams reports "参数错误"; when payParams is present, success
        // is never reported through these callbacks.
        if (params != null && params.hasKey("payParams")) {
            val payParamsObj = try {
                JSONObject(params.getString("payParams") ?: "")
            } catch (e: JSONException) {
                errorCallback?.invoke("参数错误")
                return
            }
            // optString without a default returns "" for a missing key and optLong returns 0, so
            // absent fields reach the helper as "" or 0 rather than failing.
            val cardList = payParamsObj.optString("cardList")
            val channel = payParamsObj.optString("channel")
            val orderType = payParamsObj.optString("orderType")
            val orderCategory = payParamsObj.optString("orderCategory")
            val needPayPrice = payParamsObj.optLong("needPayPrice")
            val scene = payParamsObj.optString("scene")
            val productsJson = payParamsObj.optString("productsJson","")
            val cashierRenderExts = payParamsObj.optString("cashierRenderExts","")
            val businessParamInfo = payParamsObj.optString("businessParamInfo","")
            val payWayInfo = payParamsObj.optString("payWayInfo")
            val buttonInfo = payParamsObj.optString("buttonInfo")

            // With a null activity the params are still parsed, but nothing is shown and neither
            // callback fires.
            if (activity != null) {
                activity.runOnUiThread {
                    // The argument order differs from the parse order: scene comes after
                    // businessParamInfo and cardList is second to last. Keep this list aligned
                    // with the parameters of showSelectPayMethod when adding fields.
                    PayMethodSelectHelper(activity, false).showSelectPayMethod(
                        channel,
                        orderType,
                        orderCategory,
                        needPayPrice,
                        productsJson,
                        cashierRenderExts,
                        businessParamInfo,
                        scene,
                        payWayInfo,
                        cardList,
                        buttonInfo
                    )
                }
            }

        } else {
            errorCallback?.invoke("参数错误")
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }
}
