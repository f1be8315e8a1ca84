/*
 * Handles the "setBusinessDataToMarketingPopup" bridge call on the UI thread, passing
 * data.businessPopupParams, data.requestId and data.businessParams to the activity's
 * SceneMarketingManager in that order. When the top-level pageUrl equals the maintenance route
 * format, a coupon module bean is also built from six keys in businessParams and sent, and the
 * handoff is tracked. One try block covers the whole sequence, so a failure at any step skips all
 * the steps after it. The callbacks are never invoked.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.text.TextUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.domain.scene.ModuleExternalDataBean
import cn.DorteMex.domain.scene.ShowSchemeData
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class MarketingSetBusinessDataToPopupAsyncBridge : NativeAsyncBridgeInterface {
    override fun call(
        activity: Activity?,
        params: ReadableMap,
        successCallback: Callback,
        errorCallback: Callback
    ) {
        // A null activity means nothing runs. The BaseActivity cast happens inside the posted
        // lambda but outside the try block.
        activity?.runOnUiThread {
            val mSceneMarketingManager: SceneMarketingManager? =
                (activity as BaseActivity).mSceneMarketingManager
            if (params.hasKey("data")) {
                try {
                    val dataMap: ReadableMap? = params.getMap("data")
                    dataMap?.apply {
                        //活动模版数据传递
                        val businessPopupParams = getString("businessPopupParams") ?: ""
                        if (businessPopupParams.isNotEmpty()) {
                            // The `as` cast throws if parseJson yields null or another type. The
                            // catch then reports it, and requestId and businessParams are never
                            // applied.
                            val data = JsonUtil.parseJson(businessPopupParams, ShowSchemeData::class.java) as ShowSchemeData
                            mSceneMarketingManager?.startInflationCoupon(data)
                        }

                        // Read before businessParams because the tracking event below reuses it.
                        // When the key is absent, "" is tracked.
                        val requestId = getString("requestId") ?: ""
                        if (requestId.isNotEmpty()) {
                            mSceneMarketingManager?.setRequestId(requestId)
                        }
                        val businessParams = getString("businessParams") ?: ""
                        if (businessParams.isNotEmpty()) {
                            mSceneMarketingManager?.setBusinessParams(businessParams)
                            // setBusinessParams has already stored the string before this parse
                            // can throw on malformed JSON.
                            val jsonObject = JSONObject(businessParams)
                            // 保养项目
                            if (params.hasKey("pageUrl") && TextUtils.equals(
                                    params.getString("pageUrl"),
                                    FilterRouterAtivityEnums.maintenance.format
                                )
                            ) {
                                if (jsonObject.has("couponId") &&
                                    jsonObject.has("activityThreshold") &&
                                    jsonObject.has("activityBenefitsDesc") &&
                                    jsonObject.has("couponPromotionThreshold") &&
                                    jsonObject.has("couponPromotionQuota") &&
                                    jsonObject.has("templateType")
                                ) {
                                    val couponId = jsonObject.getString("couponId")
                                    val activityThreshold = jsonObject.getString("activityThreshold")
                                    val activityBenefitsDesc = jsonObject.getString("activityBenefitsDesc")
                                    val couponPromotionThreshold = jsonObject.getString("couponPromotionThreshold")
                                    val couponPromotionQuota = jsonObject.getString("couponPromotionQuota")
                                    // templateType arrives as a string and is converted with toInt
                                    // below.
                                    val templateType = jsonObject.getString("templateType")
                                    //将businessParams传入营研获取活动相关数据
                                    if (!TextUtils.isEmpty(couponId) &&
                                        !TextUtils.isEmpty(activityThreshold) &&
                                        !TextUtils.isEmpty(activityBenefitsDesc) &&
                                        !TextUtils.isEmpty(couponPromotionThreshold) &&
                                        !TextUtils.isEmpty(couponPromotionQuota) &&
                                        !TextUtils.isEmpty(templateType)
                                    ) {
                                        val activityReduction = ModuleExternalDataBean().apply {
                                            // A non-numeric value such as "abc" throws
                                            // NumberFormatException, so both the send and the
                                            // tracking are skipped. "19" becomes 19.
                                            this.templateType = templateType.toInt()
                                            this.activityThreshold = activityThreshold
                                            this.activityBenefitsDesc = activityBenefitsDesc
                                            this.couponId = couponId
                                            this.couponPromotionThreshold = couponPromotionThreshold
                                            this.couponPromotionQuota = couponPromotionQuota
                                        }
                                        mSceneMarketingManager?.sendModuleExternalData(
                                            arrayListOf(activityReduction)
                                        )
                                    }
                                    // The event is tracked whenever all six keys exist, even if
                                    // some were empty and nothing was sent.
                                    EventTracker.getInstance().trackNodeContentResult(
                                        "鹰眼获取业务线弹窗数据", templateType,
                                        requestId, "业务线传递鹰眼弹窗数据（保养专用）"
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Reports and logs the failure. No error is passed back through errorCallback.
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
            return "setBusinessDataToMarketingPopup"
        }
    }
}
