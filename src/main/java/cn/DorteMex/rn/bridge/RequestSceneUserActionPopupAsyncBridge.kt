/*
 * Asks the hosting BaseActivity's scene marketing manager for a scene triggered by user actions,
 * using the optional dataList map from React Native. Action types, resource and batch id are read
 * from that map, business parameters are set first when present, and startUserActionScene is then
 * called; without dataList nothing is sent. Unlike the general popup bridge there is no
 * tab-fragment fallback and no rank-based path.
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

/**
 * 请求用户操作触发的场景（加载端内营销弹窗）
 */
class RequestSceneUserActionPopupAsyncBridge : NativeAsyncBridgeInterface {

    override fun call(activity: Activity, params: ReadableMap, successCallback: Callback, errorCallback: Callback) {
        // The cast is outside the try, so a host that is not a BaseActivity throws out of call.
        val mSceneMarketingManager = (activity as BaseActivity).mSceneMarketingManager

        if (params.hasKey("dataList")) {
            try{
                val dataMap = params.getMap("dataList")
                if (dataMap != null) {
                    // Missing actionTypes become an empty array, so startUserActionScene never
                    // receives null.
                    val actionTypes: IntArray = if (dataMap.getArray("actionTypes") != null) {
                        val readableArray = dataMap.getArray("actionTypes")
                        val count = readableArray!!.size()
                        val array = IntArray(count)
                        for (i in 0 until count)
                            array[i] = readableArray.getInt(i)
                        array
                    } else {
                        IntArray(0)
                    }
                    val resource = dataMap.getString("resource") ?: ""
                    val assignBatchId = dataMap.getString("assignBatchId") ?: ""
                    val businessParams: String = dataMap.getString("businessParams") ?: ""

                    //此处透传一些业务自定义的参数
                    if (businessParams.isNotEmpty() && mSceneMarketingManager != null) {
                        mSceneMarketingManager.setBusinessParams(businessParams)
                    }

                    //设置请求的时机
                    if (mSceneMarketingManager != null) {
                        mSceneMarketingManager.startUserActionScene(actionTypes, resource, assignBatchId)
                    }
                }
            }catch (e : Exception){
                // Failures while reading dataList are reported and printed; neither callback is
                // invoked on any path.
                DTReportAPI.s(e, null)
                e.printStackTrace()
            }
        }

    }

    override fun getBridgeName(): String{
        return RequestSceneUserActionPopupAsyncBridge.bridgeName()
    }


    companion object{
        @JvmStatic
        fun bridgeName(): String {
            return "requestUserActionPopup"
        }
    }
}
