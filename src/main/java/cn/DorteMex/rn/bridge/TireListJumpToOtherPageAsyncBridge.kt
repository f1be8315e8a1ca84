/*
 * Receives an async React Native bridge call and uses the "jumpType" string in params to open a
 * native dialog, dialog fragment, page or floating tip on the calling activity. Most UI work is
 * posted with runOnUiThread. Replies go back through successCallback as a JSON map that always
 * holds jumpType, plus matchResultData for the two preference dialogs. For the tyre-type page, the
 * reply comes later through the activity's react open-page listener. A missing or unknown jumpType
 * returns without calling either callback.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.router3.Router2
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.tireinfo.fragments.CarMatchingResultFragment
import cn.DorteMex.Activity.tireinfo.fragments.CarSceneMatchingFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireSceneMatchCallBack
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil
import cn.DorteMex.domain.tireInfo.MatchResultData
import cn.DorteMex.location.LocationTip
import cn.DorteMex.util.ServiceLocator
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import service.DetailFragmentService
import service.TireDialogService
import kotlin.jvm.JvmStatic

/**
 * @description rn异步跳转原生页面Bridge
 *
 */
class TireListJumpToOtherPageAsyncBridge : NativeAsyncBridgeInterface {
    /**
     *
     * @param activity Activity
     * @param params ReadableMap
     * @param successCallback Callback
     * @param errorCallback Callback
     */
    override fun call(
        activity: Activity,
        params: ReadableMap,
        successCallback: Callback,
        errorCallback: Callback,
    ) {
        // If Util.isContextInvalid flags the activity, or it is not a BaseActivity, only
        // errorCallback runs. The tyre-type branch needs BaseActivity for
        // setReactOpenPageListener.
        if (Util.isContextInvalid(activity) || activity !is BaseActivity) {
            errorCallback.invoke("activity is not BaseActivity")
            return
        }
        if (params.hasKey("jumpType")) {
            // String.valueOf turns a null getString result into the text "null", so jumpType is
            // never null and simply matches no branch.
            val jumpType = java.lang.String.valueOf(params.getString("jumpType"))
            // This branch only shows the dialog and never invokes successCallback or
            // errorCallback, so the JS caller gets no reply.
            if (TextUtils.equals(jumpType, "FreeInstallDialog") && params.hasKey("jumpUrl")) {  //-- 免费安装dailog
                val jumpUrl = java.lang.String.valueOf(params.getString("jumpUrl"))
                if (!StringUtil.strIsNull(jumpUrl)) {
                    activity.runOnUiThread {
                        val tireDialogService = ServiceLocator.loadService(TireDialogService::class.java)
                        // If ServiceLocator has no TireDialogService, the safe calls show nothing,
                        // and no error is reported.
                        val dialog = tireDialogService?.showFreeInstallDialog(
                            activity, jumpUrl
                        )
                        dialog?.show()
                    }
                }
            } else if (TextUtils.equals(
                    jumpType,
                    "HealthMonitorDialog"
                ) && params.hasKey("jumpUrl")
            ) { //-- 健康监测dailog
                val jumpUrl = java.lang.String.valueOf(params.getString("jumpUrl"))
                val detailFragmentService = ServiceLocator.loadService(DetailFragmentService::class.java)
                // Both checks run before posting to the UI thread. If either fails, the call
                // returns with no callback at all.
                if (StringUtil.strIsNull(jumpUrl) || detailFragmentService == null) return
                activity.runOnUiThread {
                    // The trailing lambda is what replies to JS, with a map holding only jumpType,
                    // when the dialog reports back.
                    val dialogFragment =
                        detailFragmentService.showHealthMonitorDialog(activity.getString(R.string.smart_check),
                            jumpUrl) {
                            val map: MutableMap<String, Any?> = HashMap()
                            map["jumpType"] = jumpType
                            successCallback.invoke(JsonUtil.toJson(map))
                        }
                    // Only an AppCompatActivity offers supportFragmentManager. For any other
                    // BaseActivity the fragment is built but never shown, so no reply ever
                    // arrives. The fragment's class name serves as its tag.
                    if (activity is AppCompatActivity) {
                        dialogFragment.show(activity.supportFragmentManager,
                            dialogFragment.javaClass.name)
                    }
                }
            } else if (TextUtils.equals(
                    jumpType,
                    "CarPreferenceDialog_1"
                )
            ) { //-- 偏向偏好dailog
                activity.runOnUiThread {
                    val setDialogFragment: CarSceneMatchingFragment =
                        CarSceneMatchingFragment.newInstance(
                            null,
                            1
                        )
                    // The callback sends jumpType plus the MatchResultData, serialized by
                    // JsonUtil. A null data is put into the map as a null value.
                    setDialogFragment.setTireSceneMatchCallBack(object : TireSceneMatchCallBack {
                        override fun onSubmitMatchOption(data: MatchResultData?) {
                            val map: MutableMap<String, Any?> = HashMap()
                            map["jumpType"] = jumpType
                            map["matchResultData"] = data
                            successCallback.invoke(JsonUtil.toJson(map))
                        }
                    })
                    if (activity is AppCompatActivity) {
                        setDialogFragment.show(activity.supportFragmentManager)
                    }
                }
            } else if (TextUtils.equals(
                    jumpType,
                    "CarPreferenceDialog_2"
                )
            ) { //-- 偏向偏好dailog
                activity.runOnUiThread {
                    // This branch works like CarPreferenceDialog_1, but with
                    // CarMatchingResultFragment and the same reply shape.
                    val matchResultFragment: CarMatchingResultFragment =
                        CarMatchingResultFragment.newInstance(
                            null,
                            null,
                            1
                        )
                    matchResultFragment.setTireSceneMatchCallBack(object : TireSceneMatchCallBack {
                        override fun onSubmitMatchOption(data: MatchResultData?) {
                            val map: MutableMap<String, Any?> = HashMap()
                            map["jumpType"] = jumpType
                            map["matchResultData"] = data
                            successCallback.invoke(JsonUtil.toJson(map))
                        }
                    })
                    if (activity is AppCompatActivity) {
                        matchResultFragment.show(activity.supportFragmentManager)
                    }
                }
            } else if (TextUtils.equals(
                    jumpType,
                    "ChooseTyreTypePage"
                )
            ) {  //-- 选轮胎类型页面
                // The Intent only serves to build the extras Bundle that carries intoType
                // "tire_ui" to the routed page.
                val bundle = Intent()
                bundle.putExtra(
                    "intoType",
                    "tire_ui")
                // This start is not posted to the UI thread. It uses request code 1001 so the
                // listener below can recognise its own result.
                Router2.fromUrl(FilterRouterAtivityEnums.ChooseTyreTypeActivity.format)
                    .requestCode(CHOOSE_TIRE_TYPE_REQUEST_CODE)
                    .withExtras(bundle.extras)
                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .start(activity)
                // The listener is set after the page starts and replies only when requestCode is
                // 1001 and data is non-null. A result with null data, such as a cancel, sends
                // nothing but still clears the listener. An invalid context returns early and
                // leaves the listener in place.
                activity.setReactOpenPageListener { requestCode, resultCode, data ->
                    if (Util.isContextInvalid(activity)) return@setReactOpenPageListener
                    if (requestCode == CHOOSE_TIRE_TYPE_REQUEST_CODE && data != null) {
                        val map: MutableMap<String, Any?> = HashMap()
                        map["jumpType"] = jumpType
                        successCallback.invoke(JsonUtil.toJson(map))
                    }
                    // Clearing here limits the JS side to at most one reply and stops later page
                    // results from reaching this successCallback.
                    activity.setReactOpenPageListener(null)
                }
            } else if (TextUtils.equals(
                    jumpType,
                    "LocationTipBar"
                )
            ) {  //-- 浮层
                // This branch, like FreeInstallDialog, shows the tip and never invokes either
                // callback.
                activity.runOnUiThread {
                    val locationTip =
                        LocationTip.with(activity)
                    val config =
                        locationTip.params
                    config.style = 0
                    config.message = "为您展示配送时间和附近门店"
                    config.leftMarginDp = 80f
                    config.topMarginDp = 40f
                    config.url = "/tire"
                    locationTip.show()
                }
            }
        }
    }

    /**
     * This returns the same "tireListJumpToOtherPage" as the static bridgeName(), so instance and
     * static lookups agree.
     */
    override fun getBridgeName(): String = bridgeName()

    /**
     * This is an instance field, not a constant, read both when starting the route and in the
     * result listener.
     */
    private val CHOOSE_TIRE_TYPE_REQUEST_CODE = 1001

    companion object {
        /**
         * 返回BridgeName
         * @return String
         */
        @JvmStatic
        fun bridgeName(): String = "tireListJumpToOtherPage"
    }
}
