package cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt

import android.Manifest
import android.view.View
import android.widget.TextView

import app.core.support.AppContextHolder

import cn.DorteMex.Activity.OrderSubmit.contract.util.OrderSubmitTracker
import cn.DorteMex.util.LocationSettingUtil
import cn.DorteMex.util.PreferenceUtil2
import cn.DorteMex.util.config.ConfigHolder
import cn.DorteMex.util.permission.PermissionHelper2

class GpsLocationPromptStrategy : LocationPromptStrategy {

    private var shown: Boolean = false

    override fun dismiss(parentView: View, orderType: String) {
        parentView.visibility = View.GONE
        shown = false
        // Stores an absolute time before which the prompt stays hidden. For example, a reshow
        // value of 3 days gives now + 259,200,000 ms.
        PreferenceUtil2.putLong(
            AppContextHolder.getContext(),
            "location_dismiss_time",
            System.currentTimeMillis() + ConfigHolder.KefuConfig.getGpsGuideReshow() * 24 * 3600 * 1000
        )
        OrderSubmitTracker.trackLocationPromptClick(orderType, "关闭")
    }

    override fun isPromptShowing(): Boolean = shown

    override fun showPrompt(
        parentView: View,
        contentView: TextView,
        positiveButton: TextView,
        orderType: String
    ): Boolean {
        val locationDismissTime = PreferenceUtil2.getLong(AppContextHolder.getContext(),"location_dismiss_time")
        // This is true once the stored time has passed. It is also true when nothing is stored,
        // assuming getLong defaults to 0.
        val skipGPS = locationDismissTime - System.currentTimeMillis() < 0
        // The prompt shows only when fine location is not granted and the suppression period has
        // ended.
        if (!PermissionHelper2.hasPermission(parentView.context, Manifest.permission.ACCESS_FINE_LOCATION)
                && skipGPS) {
            parentView.visibility = View.VISIBLE
            contentView.text = "开启定位才能为您展示附近安装门店"
            positiveButton.text = "去开启"
            OrderSubmitTracker.trackLocationPromptShow(orderType)
            shown = true
            return true
        }
        parentView.visibility = View.GONE
        shown = false
        return false
    }

    /**
     * Opening the settings does not hide the prompt or change shown.
     */
    override fun confirm(parentView: View, orderType: String) {
        LocationSettingUtil.openLocationSettings()
        OrderSubmitTracker.trackLocationPromptClick(orderType, "开启")
    }
}
