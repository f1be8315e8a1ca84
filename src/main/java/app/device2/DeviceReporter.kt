/*
 * Keeps one process-wide DeviceReporter, created in SingletonHolder and returned by the
 * companion's instance getter; every reporting method has an empty body and both status checks
 * return false.
 */
package app.device2

import android.annotation.SuppressLint
import android.content.Context
import java.util.ArrayList

/**
 * 设备信息上报入口，当前各方法均为空实现。
 */
class DeviceReporter {

    fun handleUrl(url: String) {
    }

    fun flush()  {
    }

    fun reset()  {
    }

    fun isSupported(): Boolean = false

    fun isEnabled(): Boolean = false

    fun report(ctx: Context, deviceId: String, force: Boolean) {
        // Passes a null action list, so report is sendReport without actions.
        sendReport(ctx, deviceId, force, null)
    }

    fun sendReport(ctx: Context, deviceId: String, force: Boolean, action: ArrayList<String>?) {
    }

    /**
     * 单例持有者。
     */
    object SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        val instance = DeviceReporter()
    }


    companion object {
        /**
         * Lets Java callers use DeviceReporter.getInstance() without going through Companion.
         */
        @JvmStatic
        val instance: DeviceReporter
            get() {
                return SingletonHolder.instance
            }
    }
}
