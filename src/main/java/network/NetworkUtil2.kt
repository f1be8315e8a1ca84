package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络类型判断
 */
object NetworkUtil2 {

    /**
     * 当前活动网络是否为移动数据网络；无 context、无网络或无法读取时为 false
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isMobileNetwork(context: Context?): Boolean {
        val manager = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }
}
