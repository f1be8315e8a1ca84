/*
 * A synchronous React Native bridge, named "getDefaultPayMethodParams", that returns the default
 * pay method of a PayMethodSelectHelper built with the calling activity and false, serialized by
 * Gson into a JSON string.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import cn.dortemex.baseutility.util.JsonUtil
import com.facebook.react.bridge.ReadableMap
import com.dortemex.android.cashier.PayMethodSelectHelper
import com.dortemex.rn.bridge.NativeSyncBridgeInterface

/**
 * 获取默认支付方式参数
 */
class DefaultPayMethodSyncBridge : NativeSyncBridgeInterface {

    override fun syncCall(activity: Activity?, reactMap: ReadableMap?): String {
        return JsonUtil.GsonString(PayMethodSelectHelper(activity, false).defaultPayMethod)
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }

    companion object {
        @JvmStatic
        fun bridgeName(): String = "getDefaultPayMethodParams"
    }
}
