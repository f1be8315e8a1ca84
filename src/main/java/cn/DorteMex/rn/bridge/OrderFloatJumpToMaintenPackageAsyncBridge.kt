/*
 * Opens the small maintenance package list for a React Native caller and sends back what that page
 * returns. call parses productList from JSON, marks the entry whose pid equals selectedPid, and
 * starts SmallMaintenancePackageActivity for a result. It then registers a listener on the hosting
 * BaseActivity, which filters the returned extras through checkDataTypeLegalInRNMap, converts them
 * into a native map, answers through one of the callbacks and removes itself.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.OrderSubmit.SmallMaintenancePackageActivity
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemProductBean
import cn.DorteMex.ui.DTReportAPI
import cn.dortemex.baseutility.util.JsonUtil

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * 打开小保养套餐列表页，并把页面返回的结果回传给RN
 */
class OrderFloatJumpToMaintenPackageAsyncBridge: NativeAsyncBridgeInterface{


    /**
     * Returns true when the runtime class of data is assignable to one of the listed types, and
     * false for null or no match; e.g. an Integer extra passes through the Number entry.
     */
    private fun checkDataTypeLegalInRNMap(data : Any?) : Boolean {
        if(data == null) return false
        val types = arrayOf(
            java.lang.Boolean.TYPE,
            Integer.TYPE,
            Number::class.java,
            String::class.java,
            WritableNativeArray::class.java,
            WritableNativeMap::class.java
        )
        for(type in types){
            if(type.isAssignableFrom( data.javaClass )) return true
        }
        return false
    }

    /**
     * Does nothing unless params has productList; exceptions such as a failed parse or
     * BaseActivity cast are reported and printed without invoking either callback.
     */
    override fun call(activity: Activity, params: ReadableMap, successCallback: Callback, errorCallback: Callback) {
        try {
            if (params.hasKey("productList")) {
                val superList =
                    JsonUtil.parseList<SuperValueItemProductBean>(
                        params.getString("productList"),
                        SuperValueItemProductBean::class.java
                    )
                var selectedPid = ""
                if (params.hasKey("selectedPid")) {
                    selectedPid = params.getString("selectedPid").toString()
                }
                // position ends as the index of the last product whose pid equals selectedPid, or
                // 0 if none matches; e.g. pids a, b, c with selectedPid b give position 1, b gets
                // isSelect true, a and c false.
                var position = 0
                var itemProductBean: SuperValueItemProductBean?
                if (superList != null && superList.isNotEmpty()) {
                    run {
                        var i = 0
                        val count = superList.size
                        while (i < count) {
                            itemProductBean = superList[i]
                            itemProductBean?.isSelect =
                                    TextUtils.equals(selectedPid, superList[i]?.productInfo?.pid)
                            if (TextUtils.equals(
                                    selectedPid,
                                    superList[i]?.productInfo?.pid
                                )
                            ) {
                                position = i
                            }
                            i++
                        }
                    }
                    // The page is started only for a non-empty list, yet the listener below is
                    // registered whenever productList is present.
                    val `in` = Intent()
                    val bun = Bundle()
                    `in`.setClass(activity, SmallMaintenancePackageActivity::class.java)
                    bun.putInt("position", position)
                    bun.putInt("type", 1)
                    bun.putSerializable("superList", superList as Serializable?)
                    `in`.putExtras(bun)
                    // 115 is the request code the listener checks; results carrying other codes
                    // leave it registered.
                    activity.startActivityForResult(`in`, 115)
                }
                (activity as BaseActivity).setReactOpenPageListener { requestCode, resultCode, data ->
                    if (requestCode == 115) {
                        // Stays null when no Intent or no extras come back, and that null is what
                        // the callback receives.
                        var map: WritableNativeMap? = null
                        if (data != null) {
                            val bundle1 = data.extras
                            if (bundle1 != null) {
                                val keys = bundle1.keySet()
                                val keyIt = keys.iterator()
                                while (keyIt.hasNext()) {
                                    val key = keyIt.next()
                                    // Values failing the type check are dropped before conversion,
                                    // so makeNativeMap sees only accepted types.
                                    if (!checkDataTypeLegalInRNMap(bundle1[key])) {
                                        bundle1.remove(key)
                                    }
                                }
                                map = Arguments.makeNativeMap( bundle1 )

                            }
                        }
                        // 0 is Activity.RESULT_CANCELED and goes to errorCallback; every other
                        // code, RESULT_OK included, goes to successCallback.
                        if (resultCode == 0) {
                            //失败返回
                            errorCallback.invoke(map)
                        } else {
                            //成功返回
                            successCallback.invoke(map)
                        }
                        //移除监听
                        activity.removeReactOpenPageListener()
                    }
                }
            }
        } catch (e: Exception) {
            DTReportAPI.s(e, null)
            e.printStackTrace()
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }

    /**
     * Static so the name can be read without an instance; getBridgeName returns the same string.
     */
    companion object{
        @JvmStatic
        fun bridgeName() : String{
            return "orderFloatJumpToMaintenPackageList"
        }
    }

}
