/*
 * Handles the "requestMarketingPopup" bridge call by reading a businessParams JSON string from
 * params.data and driving the BaseActivity's SceneMarketingManager step by step. The raw string is
 * stored first. Coupon module data and a business type are passed on if present, and an
 * action-type scene is always started. After that, one of several early returns (action type 8
 * alone, a rankId, or a sceneTradeSubmitInfo) can end the call. Every other path, including a
 * thrown exception, ends in startSceneRequest. Neither callback is ever invoked.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.text.TextUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.domain.SceneTradeSubmitInfo
import cn.DorteMex.domain.scene.ModuleExternalDataBean
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.baseutility.util.JsonUtil
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class MarketingRequestPopupAsyncBridge : NativeAsyncBridgeInterface {
    override fun call(
        activity: Activity,
        params: ReadableMap,
        successCallback: Callback,
        errorCallback: Callback
    ) {
        // The cast sits outside the try block, so a non-BaseActivity caller gets a
        // ClassCastException that is not reported. The manager may be null, and every later call
        // is null-safe.
        val mSceneMarketingManager: SceneMarketingManager? =
            (activity as BaseActivity).mSceneMarketingManager
        // Without a "data" key the call does nothing at all, not even startSceneRequest.
        if (params.hasKey("data")) {
            try {
                // A null map skips the apply block and falls straight through to
                // startSceneRequest.
                val dataMap: ReadableMap? = params.getMap("data")
                dataMap?.apply {
                    // A missing or null businessParams counts as empty, so nothing in the block
                    // runs and only startSceneRequest fires.
                    val businessParams = getString("businessParams") ?: ""
                    if (businessParams.isNotEmpty()) {
                        mSceneMarketingManager?.setBusinessParams(businessParams)
                        // The raw string has already been stored above. If it is malformed JSON,
                        // this throws, the catch reports it, and startSceneRequest still runs.
                        val jsonObject = JSONObject(businessParams)
                        // These keys are checked on the businessParams JSON, which is also where
                        // the values are read from.
                        if (jsonObject.has("couponRuleGuId") && jsonObject.has("couponCondition") && jsonObject.has("couponReduction") && jsonObject.has(
                                "adWordEndDateContextForYingYan"
                            ) && jsonObject.has("adWord")
                        ) {
                            // 请求活动所需参数
                            val couponId = jsonObject.getString("couponRuleGuId")
                            // The JSON keys map onto differently named fields: couponCondition
                            // becomes the threshold, couponReduction the quota, and
                            // adWordEndDateContextForYingYan the activityThreshold.
                            val couponPromotionThreshold = jsonObject.getString("couponCondition")
                            val couponPromotionQuota = jsonObject.getString("couponReduction")
                            val activityThreshold = jsonObject.getString("adWordEndDateContextForYingYan")
                            val activityBenefitsDesc = jsonObject.getString("adWord")
                            // All five values must be non-empty. A single empty string skips
                            // sending the module data, but the rest of the flow goes on.
                            if (!(TextUtils.isEmpty(couponPromotionThreshold) ||
                                        TextUtils.isEmpty(couponId) ||
                                        TextUtils.isEmpty(couponPromotionQuota) ||
                                        TextUtils.isEmpty(activityThreshold) ||
                                        TextUtils.isEmpty(activityBenefitsDesc))
                            ) {
                                // The template type is fixed at 19 here, unlike the maintenance
                                // bridge, which reads it from the JSON.
                                val activityReduction = ModuleExternalDataBean().apply {
                                    templateType = 19
                                    this.activityThreshold = activityThreshold
                                    this.activityBenefitsDesc = activityBenefitsDesc
                                    this.couponId = couponId
                                    this.couponPromotionThreshold = couponPromotionThreshold
                                    this.couponPromotionQuota = couponPromotionQuota
                                }
                                mSceneMarketingManager?.sendModuleExternalData(listOf(activityReduction))
                            }

                        }
                        // optString already returns "" for a missing key, so the elvis only
                        // satisfies the nullable platform type.
                        val businessType = jsonObject.optString("businessType") ?: ""
                        if (businessType.isNotEmpty()) {
                            mSceneMarketingManager?.setRNOrderBusinessType(businessType)
                        }
                        //二代业务引擎
                        val actionTypeArr = jsonObject.optJSONArray("actionTypes")
                        // Converts the JSON array to an IntArray. A missing array gives an empty
                        // one, and optInt turns non-numeric entries into 0, so [3,"x"] becomes
                        // [3,0].
                        val actionTypes: IntArray = actionTypeArr?.let {
                            IntArray(it.length()) { i ->
                                it.optInt(i)
                            }
                        } ?: intArrayOf()
                        val resource = jsonObject.optString("resource") ?: ""
                        val assignBatchId = jsonObject.optString("assignBatchId") ?: ""
                        // 仅有一个动作类型且为8时走单独的场景
                        if (actionTypes.size == 1 && actionTypes[0] == 8) {
                            // For [8] only this scene starts. Something like [8,1] goes to
                            // startUserActionFirstScene instead.
                            mSceneMarketingManager?.startUserActionScene(actionTypes, resource, assignBatchId)
                            // apply is inline, so this return leaves call itself and skips
                            // startSceneRequest and every later step.
                            return
                        }
                        // 二代业务引擎
                        mSceneMarketingManager?.startUserActionFirstScene(
                            actionTypes, resource, assignBatchId
                        )
                        //发送tab名称给营研
                        val businessCategoryTabName = jsonObject.optString("businessCategoryTabName") ?: ""
                        if (businessCategoryTabName.isNotEmpty()) {
                            mSceneMarketingManager?.sendBusinessCategoryTabName(businessCategoryTabName)
                        }
                        //二代精准推荐
                        val rankId = jsonObject.optString("rankId") ?: ""
                        if (rankId.isNotEmpty()) {
                            // A non-empty rankId ends the call here, so sceneTradeSubmitInfo and
                            // startSceneRequest are never reached.
                            mSceneMarketingManager?.startSceneRequestFromRankId(rankId)
                            return
                        }
                        //一代加车
                        val sceneTrade = jsonObject.optString("sceneTradeSubmitInfo") ?: ""
                        if (sceneTrade.isNotEmpty()) {
                            // sceneTradeSubmitInfo is itself a JSON string nested inside
                            // businessParams and is parsed a second time.
                            val sceneTradeSubmitInfo = JsonUtil.fromJson(
                                sceneTrade,
                                SceneTradeSubmitInfo::class.java
                            )
                            // Like the other returns, this one skips startSceneRequest.
                            mSceneMarketingManager?.startFloatScene(sceneTradeSubmitInfo, 60)
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure is reported and logged, then control continues to startSceneRequest
                // below.
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
            // Reached when businessParams is empty, when no returning branch matched, or after an
            // exception.
            mSceneMarketingManager?.startSceneRequest()
        }
    }

    override fun getBridgeName(): String {
        // The instance name and the static bridgeName share one constant, so registration and
        // lookup cannot drift apart.
        return bridgeName()
    }

    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "requestMarketingPopup"
        }
    }
}
