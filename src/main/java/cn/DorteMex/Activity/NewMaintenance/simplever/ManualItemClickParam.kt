package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * Command parameter of CLICK_MANUAL_CURRENT_ITEM_COMMAND: the maintenance mileage of the manual
 * node the user tapped in the original-manual dialog.
 */
class ManualItemClickParam : SimpleBase() {
    var maintMileage: String? = null
}
