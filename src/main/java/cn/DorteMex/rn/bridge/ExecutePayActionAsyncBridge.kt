/*
 * An asynchronous React Native bridge, named "executePayAction", that reads a JSON string under
 * "executePayParams" and starts a payment through a new PayMethodSelectHelper on the UI thread.
 * goPay receives two listeners: a RouteResultCallback and a PayResponse. Every callback first
 * clears the helper's data and then answers JS through either the success or the error Callback
 * with a Gson string. Every callback except onIntercept then calls closePage with the parsed flag
 * and delay. An invalid activity or a missing key is answered with a plain string through the
 * error Callback.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.ui.TuHuStateManager
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.Util
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.android.cashier.PayMethodSelectHelper
import com.dortemex.paysdk.model.PayResultInfo
import com.dortemex.paysdk.pay.PayType
import com.dortemex.paysdk.pay.callback.PayResponse
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import app.monitor.KeyNodeReporter
import org.json.JSONException
import org.json.JSONObject
import dornerio.RouteResultCallback

/**
 * 执行支付操作
 */
class ExecutePayActionAsyncBridge : NativeAsyncBridgeInterface {

    private val TAG = "ExecutePayActionAsyncBridge"

    @Throws(JSONException::class)
    override fun call(activity: Activity?, params: ReadableMap, success: Callback?, errorCallback: Callback?) {
        // Both checks must pass: the context must be valid and the activity must be a
        // BaseActivity.
        if (!Util.isContextInvalid(activity) && activity is BaseActivity) {
            if (params.hasKey("executePayParams")) {
                val json = params.getString("executePayParams")
                // A null value becomes "", and JSONObject throws JSONException for that as well as
                // for malformed text; this happens before any callback runs, so the exception
                // leaves call.
                val mJson = JSONObject(json ?: "")
                val orderId = mJson.optString("orderId", "")
                val orderType = mJson.optString("orderType", "")
                // Absent keys fall back to defaults: price 0, strings "", needClosePage false and
                // delay 0.
                val needPayPrice = mJson.optInt("needPayPrice", 0)
                val cardList = mJson.optString("cardList", "")
                val payWayInfo = mJson.optString("payWayInfo", "")
                val extendInfo = mJson.optString("extendInfo", "")
                val needClosePage = mJson.optBoolean("needClosePage", false)
                // The delay is read from the key spelled "ClosePageDelayMillis", with a capital C.
                val closePageDelayMillis = mJson.optLong("ClosePageDelayMillis", 0L)
                val callBackUrl = mJson.optString("callbackUrl") ?: ""
                // The helper is created inside this block, so every listener below captures this
                // same instance.
                activity.runOnUiThread {
                    val mPayMethodSelectHelper = PayMethodSelectHelper(activity, true)
                    mPayMethodSelectHelper.goPay(orderId,
                        orderType, needPayPrice, cardList, payWayInfo, extendInfo, callBackUrl,
                        needClosePage, closePageDelayMillis,
                        object : RouteResultCallback {
                            // The route error map is forwarded unchanged as JSON to the error
                            // Callback before the page is closed.
                            override fun onError(code: Int, map: HashMap<String, Any?>) {
                                mPayMethodSelectHelper.clearData()
                                errorCallback?.invoke(JsonUtil.GsonString(map))
                                mPayMethodSelectHelper.closePage(needClosePage, closePageDelayMillis)
                            }

                            // An interception is reported to JS as a success, and the page is not
                            // closed.
                            override fun onIntercept(code: Int, map: HashMap<String, Any?>) {
                                mPayMethodSelectHelper.clearData()
                                success?.invoke(JsonUtil.GsonString(map))
                            }

                            override fun onSuccess(code: Int, map: HashMap<String, Any?>) {
                                mPayMethodSelectHelper.clearData()
                                success?.invoke(JsonUtil.GsonString(map))
                                mPayMethodSelectHelper.closePage(needClosePage, closePageDelayMillis)
                            }

                        }, object : PayResponse {
                            // This failure path calls onResp, then clearData, then sends a fixed
                            // failure payload from getPayResultData before closing the page.
                            override fun onFailure(payType: PayType?, isContinueVerify: Boolean) {
                                mPayMethodSelectHelper.onResp(payType, orderId, orderType)
                                mPayMethodSelectHelper.clearData()
                                errorCallback?.invoke(JsonUtil.GsonString(mPayMethodSelectHelper.getPayResultData(0, -1, "支付失败", "")))
                                mPayMethodSelectHelper.closePage(needClosePage, closePageDelayMillis)
                            }

                            // This success path follows the same order as the failure path but
                            // sends the fixed success payload through the success Callback.
                            override fun onSuccess(payType: PayType?, isContinueVerify: Boolean) {
                                mPayMethodSelectHelper.onResp(payType, orderId, orderType)
                                mPayMethodSelectHelper.clearData()
                                success?.invoke(JsonUtil.GsonString(mPayMethodSelectHelper.getPayResultData(1, 1, "成功", "")))
                                mPayMethodSelectHelper.closePage(needClosePage, closePageDelayMillis)
                            }

                            // The three-argument overloads repeat the steps of the two-argument
                            // versions.
                            override fun onFailure(
                                payType: PayType?,
                                isContinueVerify: Boolean,
                                resultInfo: PayResultInfo?
                            ) {
                                mPayMethodSelectHelper.onResp(payType, orderId, orderType)
                                mPayMethodSelectHelper.clearData()
                                errorCallback?.invoke(JsonUtil.GsonString(mPayMethodSelectHelper.getPayResultData(0, -1, "支付失败", "")))
                                mPayMethodSelectHelper.closePage(needClosePage, closePageDelayMillis)
                            }

                            override fun onSuccess(
                                payType: PayType?,
                                isContinueVerify: Boolean,
                                resultInfo: PayResultInfo?
                            ) {
                                mPayMethodSelectHelper.onResp(payType, orderId, orderType)
                                mPayMethodSelectHelper.clearData()
                                success?.invoke(JsonUtil.GsonString(mPayMethodSelectHelper.getPayResultData(1, 1, "成功", "")))
                                mPayMethodSelectHelper.closePage(needClosePage, closePageDelayMillis)
                            }

                        })
                }
            } else {
                // When the key is missing, the current page name (or "") and the raw params as
                // JSON are reported, and JS receives a plain string rather than JSON.
                KeyNodeReporter.reportError(
                    "参数缺失",
                    TuHuStateManager.currentPage ?: "",
                    JsonUtil.GsonString(params) ?: ""
                )
                errorCallback?.invoke("参数缺失")
            }
        } else {
            // This message is also sent when the activity is a BaseActivity but its context is
            // invalid.
            errorCallback?.invoke("activity is not BaseActivity")
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }

    companion object {

        /**
         * JvmStatic lets Java callers get the name without an instance, and getBridgeName returns
         * this same value.
         */
        @JvmStatic
        fun bridgeName(): String = "executePayAction"
    }

}
