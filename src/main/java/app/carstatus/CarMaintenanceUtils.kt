/*
 * Helpers for the car maintenance screens: they format a Date with a pattern, ask for calendar
 * write permission and record when it was asked, store today's date as a cache stamp, and show a
 * mileage keypad whose input goes back to the caller. The only state they touch is the preference
 * store.
 */
package app.carstatus

import android.Manifest.permission.WRITE_CALENDAR
import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentManager
import cn.DorteMex.util.PermissionSettingHelper
import cn.DorteMex.util.PrefsUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionRequest2
import cn.DorteMex.widget.dialogfragment.MileageKeyboardDialogFragment
import cn.dortemex.kf.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Request code given to the calendar permission request in addMaintenanceToCalendar.
 */
const val calendarRequestCode = 101

/**
 * A new SimpleDateFormat is built on every call with the default locale, so output follows the
 * device locale.
 */
@SuppressLint("SimpleDateFormat")
fun Date.formatDate(format: String): String {
    return SimpleDateFormat(format).format(this)
}

/**
 * 申请日历写入权限，授权后回调 afterRequest，并记录本次申请时间
 * @param context 上下文
 */
fun addMaintenanceToCalendar(
        context: Activity,
        afterRequest: () -> Unit
) {
    // afterRequest runs only from permissionReady, so a cancelled request calls nothing.
    PermissionRequest2(context).apply {
        requestCode = calendarRequestCode
        permissions = arrayOf(WRITE_CALENDAR)
        callback = object : PermissionCallback2 {
            override fun permissionReady(permission: Array<out String>) {
                afterRequest.invoke()
            }

            override fun onCancel(permission: Array<out String>) {

            }

        }
        rationaleMessage = context.getString(R.string.permision_add_maintance)
    }.request()
    // The timestamp is saved once request() returns, whichever callback fires, so it marks the
    // last time permission was asked, not granted.
    PrefsUtil.putLong(
        context,
        PermissionSettingHelper.lastRequestCalendarKey,
        System.currentTimeMillis()
    )
}

fun saveCacheTime() {
    PrefsUtil.putString("cache_time", Date().formatDate("yyyy-MM-dd"))
}


fun showMileageKeyboard(
        fragmentManager: FragmentManager,
        mileage: Int,
        operation: Int,
        distanceCallBack: (String, Boolean) -> Unit
) {
    // The dialog's text and its isHavePlusOrCut flag reach distanceCallBack unchanged.
    MileageKeyboardDialogFragment.newInstance(mileage, operation).apply {
        this.setNumKeyboardCallBack { msg, isHavePlusOrCut ->
            distanceCallBack.invoke(msg, isHavePlusOrCut)
        }
    }.show(fragmentManager)
}
