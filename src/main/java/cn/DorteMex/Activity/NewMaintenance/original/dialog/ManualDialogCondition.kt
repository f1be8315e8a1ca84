/*
 * Allows the manual guide dialog only while the stored originalmaintenance value is 1, and only
 * once ever: the first true answer also stores the shown flag, so every later call returns false.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialog

import cn.DorteMex.util.PreferenceUtil2

class ManualDialogCondition: MaintenanceDialogCondition {
    override fun shouldShow(): Boolean {
        val originalmaintenance = PreferenceUtil2.getInt("originalmaintenance")
        // originalmaintenance 不为 1 时不展示
        if (originalmaintenance != 1){
            return false
        }
        val valueLocal = PreferenceUtil2.getBoolean("maintenance_manual_dialog_show", false)
        if (!valueLocal) {
            PreferenceUtil2.putBoolean("maintenance_manual_dialog_show", true)
            return true
        } else {
            return false
        }
    }
}
