/*
 * Tracks whether the app has any started activity and tells listeners when it moves between
 * foreground and background. Once register attaches the inner callbacks to the Application, each
 * activity start and stop adjusts a shared counter. The flag flips only at the edges, and each
 * flip sends one notification. Listeners are kept without duplicates and are called in the order
 * they were added, on whatever thread delivers the lifecycle callbacks.
 */
package cn.DorteMex.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class FgAndBgMonitor {

    private val activityRefs = ArrayList<WeakReference<Activity>>()
    private var startedCount = 0
    /**
     * Starts as true, so the very first activity start sends no notification; setForeground can
     * overwrite it without notifying anyone.
     */
    private var foreground = true

    private val listeners = ArrayList<ForegroundListener>()

    fun isForeground() = foreground

    fun removeListener(callback: ForegroundListener) {
        listeners.remove(callback)
    }

    fun addListener(callback: ForegroundListener) {
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(InnerActivityLifecycleCallbacks())
    }

    private fun notifyListeners(isForeground: Boolean) {
        for (listener in listeners) {
            listener.onForegroundChanged(isForeground)
        }
    }

    fun setForeground(value: Boolean) {
        foreground = value
    }

    interface ForegroundListener {
        fun onForegroundChanged(foreground: Boolean)
    }

    inner class InnerActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            activityRefs.add(WeakReference(activity))
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (!foreground && startedCount > 0) {
                foreground = true
                notifyListeners(true)
            }
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount <= 0 && foreground && !activity.isChangingConfigurations) {
                foreground = false
                notifyListeners(false)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            for (activityWeakReference in activityRefs) {
                if (activityWeakReference.get() == activity) {
                    activityRefs.remove(activityWeakReference)
                    // Breaking right after the removal keeps the loop from advancing its iterator
                    // over the changed list.
                    break
                }
            }
        }
    }

    companion object {
        private val instanceLazy: Lazy<FgAndBgMonitor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FgAndBgMonitor() }

        @JvmStatic
        val instance: FgAndBgMonitor by instanceLazy
    }
}
