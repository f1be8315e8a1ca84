/*
 * Limits the mileage dialog to once per calendar day, and only while originalmaintenance is 1.
 * Whenever shouldShow answers true it also records today's date, so asking counts as showing.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialog

import cn.DorteMex.util.PreferenceUtil2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MileageDialogCondition(private val hasMileage: Boolean, private val mileageFresh: Boolean) : MaintenanceDialogCondition {
    override fun shouldShow(): Boolean {
        val originalmaintenance = PreferenceUtil2.getInt("originalmaintenance")
        // originalmaintenance 不为 1 时不展示
        if (originalmaintenance != 1){
            return false
        }

        // The day key is a yyyy-MM-dd string for the device's current time zone, so the check
        // resets at local midnight.
        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().time)
        val showDate = PreferenceUtil2.getString("maintenance_mileage_dialog_show_date", "")


        if (showDate == todayDate) {
            return false
        }

        // With mileage known and fresh, the dialog is skipped without recording the date, so the
        // next call checks again; stale or missing mileage shows it and records today.
        if (hasMileage) {
            if (mileageFresh) {
                return false
            }
            PreferenceUtil2.putString("maintenance_mileage_dialog_show_date", todayDate)
            return !mileageFresh
        }
        PreferenceUtil2.putString("maintenance_mileage_dialog_show_date", todayDate)
        return true
    }
}
