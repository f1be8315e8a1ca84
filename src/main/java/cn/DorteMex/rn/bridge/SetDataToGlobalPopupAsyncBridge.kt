/*
 * Pushes marketing data from React Native into the activity's scene marketing manager. call
 * handles two independent payloads in one pass. Six coupon and activity strings become a
 * ModuleExternalDataBean, and a dataList JSON string starts the user-action scene. Either, both or
 * neither may run, the external data is always sent first, and neither callback is invoked.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.text.TextUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.domain.scene.ModuleExternalDataBean
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import org.json.JSONObject

/**
 * 设置外部数据至全局弹层
 */
class SetDataToGlobalPopupAsyncBridge : NativeAsyncBridgeInterface {
    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "setDataToGlobalPopup"
        }
    }

    /**
     * Requires activity to be a BaseActivity, since the cast throws otherwise. Parameters here are
     * non-null, unlike in the sibling bridges.
     */
    override fun call(activity: Activity, params: ReadableMap, successCallback: Callback, errorCallback: Callback) {
        // May be null, in which case both sends below are skipped.
        val sceneMarketingManager = (activity as BaseActivity).mSceneMarketingManager

        // 外部数据
        var couponId: String?
        var activityThreshold: String?
        var activityBenefitsDesc: String?
        var couponPromotionThreshold: String?
        var couponPromotionQuota: String?
        var templateType: String?

        if (params.hasKey("couponId")
            && params.hasKey("activityThreshold")
            && params.hasKey("activityBenefitsDesc")
            && params.hasKey("couponPromotionThreshold")
            && params.hasKey("couponPromotionQuota")
            && params.hasKey("templateType")) {

            couponId = params.getString("couponId")
            activityThreshold = params.getString("activityThreshold")
            activityBenefitsDesc = params.getString("activityBenefitsDesc")
            couponPromotionThreshold = params.getString("couponPromotionThreshold")
            couponPromotionQuota = params.getString("couponPromotionQuota")
            templateType = params.getString("templateType")

            // The bean is sent only if all six keys exist and each value is non-empty. A single
            // empty value, such as couponPromotionQuota "", drops the whole payload.
            if (!TextUtils.isEmpty(couponId)
                && !TextUtils.isEmpty(activityThreshold)
                && !TextUtils.isEmpty(activityBenefitsDesc)
                && !TextUtils.isEmpty(couponPromotionThreshold)
                && !TextUtils.isEmpty(couponPromotionQuota)
                && !TextUtils.isEmpty(templateType)) {
                val externalData = ModuleExternalDataBean()
                // templateType arrives as a string and is parsed to Int, so "2" becomes 2.
                externalData.templateType = templateType?.toInt()
                externalData.activityThreshold = activityThreshold
                externalData.activityBenefitsDesc = activityBenefitsDesc
                externalData.couponId = couponId
                externalData.couponPromotionThreshold = couponPromotionThreshold
                externalData.couponPromotionQuota = couponPromotionQuota
                sceneMarketingManager?.sendModuleExternalData(listOf(externalData))
            }
        }

        if (params.hasKey("dataList")) {
            val jsonObject = JSONObject(params.getString("dataList") ?: "")
            // A missing actionTypes array makes typesJson null, giving an empty actionTypes.
            val typesJson = jsonObject.optJSONArray("actionTypes")
            val actionTypes = IntArray(typesJson?.length() ?: 0)
            // optInt coerces numeric strings and yields 0 for anything else, so ["3","x"] becomes
            // [3, 0].
            for (i in actionTypes.indices) {
                actionTypes[i] = typesJson.optInt(i)
            }
            // optString returns "" when resource or assignBatchId is absent.
            val resource = jsonObject.optString("resource")
            val assignBatchId = jsonObject.optString("assignBatchId")

            sceneMarketingManager?.startUserActionFirstScene(actionTypes, resource, assignBatchId)
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }
}
