/*
 * Holds a nullable SimpleMaintenanceItemBean, a checked flag defaulting to false, and text
 * starting empty.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class SimpleMaintenanceState : SimpleBase() {
    var simpleItem: SimpleMaintenanceItemBean? = null
    var checked: Boolean = false
    var text: String? = ""
}
