/*
 * Keeps one MockManager per process behind the static instance accessor. Both init methods just
 * create a new MockClient and ignore their arguments. The checks always report mocking and debug
 * mode as off, and the record, reset, pause and resume calls do nothing.
 */
package cn.dortemex.mock

import android.annotation.SuppressLint
import android.content.Context

class MockManager private constructor() {
    var mockInstance: MockClient? = null
        private set

    fun init(ctx: Context, deviceId: String, isDebug: Boolean) {
        initWithWhiteList(ctx, deviceId, isDebug, null)
    }

    fun initWithWhiteList(ctx: Context, deviceId: String, isDebug: Boolean, whiteList: ArrayList<String>?) {
        mockInstance = MockClient()
    }

    private fun releaseMock() {
        mockInstance?.release()
    }

    fun recordUrl(url: String) {}

    fun isMockEnabled(): Boolean {
        return false
    }

    fun isDebugMode(): Boolean {
        return false
    }

    fun resetMock() {}

    fun pauseMock() {}

    fun resumeMock() {}

    companion object {
        @JvmStatic
        val instance: MockManager
            get() = Holder.Instance
    }

    /**
     * The JVM builds this object on first access to instance, so the manager is created lazily and
     * only once.
     */
    private object Holder {
        @SuppressLint("StaticFieldLeak")
        val Instance = MockManager()
    }
}
