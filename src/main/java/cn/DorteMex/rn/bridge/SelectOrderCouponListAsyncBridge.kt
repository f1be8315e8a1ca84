/*
 * Shows the native order coupon dialog for a React Native caller and returns the chosen coupon as
 * JSON. call builds a Bundle from the orderType in pageParams and the raw requestParams string,
 * then shows the dialog on the UI thread. showSelectCouponListDialog attaches a
 * SelectCouponListener that maps CouponResults into params and extraParams maps for the success
 * callback. A malformed pageParams reports its message through errorCallback, and no dialog is
 * shown.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import coupon.SelectCouponListener
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.OrderSubmit.OrderCouponDialogFragment
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.Util
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * 订单选券页面
 */
class SelectOrderCouponListAsyncBridge : NativeAsyncBridgeInterface {
    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "orderFloatJumpToNativeCouponList"
        }
    }

    /**
     * shenceData receives the orderType parsed in call, or "" when it is null.
     */
    private fun showSelectCouponListDialog(
        activity: FragmentActivity,
        shenceData: String?,
        bundleInfo: Bundle,
        callback: Callback?
    ) {
        val selectCouponDialogFragment =
            OrderCouponDialogFragment.newInstance(bundleInfo)
        selectCouponDialogFragment.setShenceData(shenceData ?: "")
        selectCouponDialogFragment.setListener(object : SelectCouponListener {
            override fun getSelectCouponData(results: CouponResults?) {
                // A null result produces no callback at all.
                results ?: return

                val resultMap = HashMap<String, Any?>()
                val params = HashMap<String, Any?>()
                val extraParams = HashMap<String, Any?>()

                // A coupon counts as used only when lean is exactly true and at least one of
                // proofId or batchId is non-blank. Otherwise the result carries isUseCoupon false
                // and an empty extraParams. Example: lean true, proofId blank and batchId "B1"
                // give isUseCoupon true with chosenProofId "".
                if (results.lean != true || (results.proofId.isNullOrBlank() && results.batchId.isNullOrBlank())) {
                    params["isUseCoupon"] = false
                } else {
                    params["batchId"] = results.batchId ?: ""
                    params["chosenProofType"] = results.couponType ?: ""
                    params["chosenProofId"] = results.proofId ?: ""
                    params["isUseCoupon"] = true
                    extraParams["isActivityAppendCoupon"] = results.isActivityAppendCoupon ?: false
                }

                resultMap["params"] = params
                resultMap["extraParams"] = extraParams

                callback?.invoke(JsonUtil.toJson(resultMap))
            }
        })
        selectCouponDialogFragment.show(
            activity.supportFragmentManager,
            SelectOrderCouponListAsyncBridge::class.java.javaClass.simpleName
        )
    }

    override fun call(activity: Activity?, params: ReadableMap?, successCallback: Callback?, errorCallback: Callback?) {
        // Null params, an invalid context or a non-FragmentActivity end the call with neither
        // callback invoked.
        if (!Util.isContextInvalid(activity) && params != null && activity is FragmentActivity) {
            var orderType: String? = null
            val bundle = Bundle()
            if (params.hasKey("pageParams")) {
                orderType = try {
                    JSONObject(params.getString("pageParams") ?: "").optString("orderType", "") ?: ""
                } catch (e: JSONException) {
                    errorCallback?.invoke(e.message)
                    return
                }
                // orderType is put only when pageParams exists; a missing requestParams key
                // likewise leaves that entry out of the bundle.
                bundle.putString("orderType", orderType)
            }
            if (params.hasKey("requestParams")) {
                bundle.putString("requestParams", params.getString("requestParams"))
            }
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so the dialog is always shown from the UI thread.
            activity.runOnUiThread { showSelectCouponListDialog(activity, orderType, bundle, successCallback) }
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }
}
