/*
 * Asks the user to turn on location when fine-location permission is missing, and keeps quiet for
 * a set number of days after the user closes the prompt. showPrompt with the four views decides
 * visibility and binds the text view that setPromptText later writes into. dismiss stores a "show
 * again after" timestamp in preferences, and showPrompt reads that timestamp back. The shown flag
 * follows the visibility that this class itself set.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt

import android.Manifest
import android.view.View
import android.widget.TextView

import app.core.support.AppContextHolder

import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker
import cn.DorteMex.util.LocationDialogHelper
import cn.DorteMex.util.PreferenceUtil2
import config.AppConfigHolder
import cn.DorteMex.util.permission.PermissionHelper2

class GpsLocationPromptStrategy : LocationPromptStrategy {

    private var shown: Boolean = false

    /** The text view the prompt was last bound to (showPrompt); setPromptText writes into it. */
    private var promptTextView: TextView? = null

    /**
     * The stored deadline is now plus gpsGuideReshow days in milliseconds. For example, a value of
     * 3 adds 3·86,400,000 = 259,200,000 ms.
     */
    override fun dismiss(parentView: View, orderType: String) {
        parentView.visibility = View.GONE
        shown = false
        PreferenceUtil2.putLong(
            AppContextHolder.getContext(),
            "location_dismiss_time",
            System.currentTimeMillis() + AppConfigHolder.configure.gpsGuideReshow * 24 * 3600 * 1000
        )
        OrderSubmitTracker.trackLocationInitAction(orderType, "关闭")
    }

    override fun isPromptShowing(): Boolean = shown

    override fun setPromptText(locationText: String) {
        promptTextView?.text = locationText
    }

    override fun showPrompt(
        isShow: Boolean,
        parentView: View,
        promptText: String,
        clickListener: View.OnClickListener?
    ) {
        parentView.visibility = if (isShow) View.VISIBLE else View.GONE
        setPromptText(promptText)
        parentView.setOnClickListener(clickListener)
        shown = isShow
    }

    override fun showPrompt(
        parentView: View,
        contentView: TextView,
        positiveButton: TextView,
        orderType: String
    ): Boolean {
        // The view is bound before any check, so setPromptText also reaches it when the prompt
        // ends up hidden.
        promptTextView = contentView
        val locationDismissTime = PreferenceUtil2.getLong(AppContextHolder.getContext(),"location_dismiss_time")
        // This is true once the stored deadline has passed. After a dismiss, the prompt therefore
        // stays hidden until that deadline.
        val skipGPS = locationDismissTime - System.currentTimeMillis() < 0
        if (!PermissionHelper2.hasPermissions(parentView.context, Manifest.permission.ACCESS_FINE_LOCATION)
                && skipGPS) {
            parentView.visibility = View.VISIBLE
            contentView.text = "开启定位才能为您展示附近安装门店"
            positiveButton.text = "去开启"
            OrderSubmitTracker.trackLocationInit(orderType)
            shown = true
            return true
        }
        parentView.visibility = View.GONE
        shown = false
        return false
    }

    /**
     * Opens the system location settings but leaves the view and the shown flag as they were; only
     * dismiss or showPrompt changes them.
     */
    override fun confirm(parentView: View, orderType: String) {
        LocationDialogHelper.openLocationSettings(parentView.context)
        OrderSubmitTracker.trackLocationInitAction(orderType, "开启")
    }
}
