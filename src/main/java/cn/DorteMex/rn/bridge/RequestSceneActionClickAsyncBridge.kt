/*
 * Handles a product-click request from React Native by having the hosting BaseActivity's scene
 * marketing manager resolve the click on the UI thread.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.marketing.SceneMarketingManager

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface

import kotlin.jvm.JvmStatic

/**
 * 在UI线程处理场景营销的商品点击动作
 */
class RequestSceneActionClickAsyncBridge : NativeAsyncBridgeInterface {

    override fun call(activity: Activity, params: ReadableMap, successCallback: Callback, errorCallback: Callback) {
        activity.runOnUiThread {
            val mSceneMarketingManager =
                (activity as BaseActivity).mSceneMarketingManager
            // A null manager drops the request; the BaseActivity cast runs inside the posted
            // block, so a mismatch fails there rather than in call.
            if(mSceneMarketingManager != null){
                mSceneMarketingManager.resolveProductClickAction()
            }
        }
    }

    override fun getBridgeName(): String{
        return RequestSceneActionClickAsyncBridge.bridgeName()
    }


    companion object{
        @JvmStatic
        fun bridgeName(): String {
            return "requestActionClickPopup"
        }
    }
}
