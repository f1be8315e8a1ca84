package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * Command parameter of CLICK_MANUAL_SWITCH_PACKAGE: the recommended package types to switch to,
 * joined with "," (null when the dialog had no list).
 */
class ManualSwitchPackageParam : SimpleBase() {
    var packageTypes: String? = null
}
