/*
 * Maintenance row holder with an optional simple maintenance item bean and text defaulting to
 * empty.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class SimpleMaintenanceHolder : BaseSimpleItem() {
    var simpleItem: SimpleMaintenanceItemBean? = null
    var text: String? = ""
}
