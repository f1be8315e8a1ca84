/*
 * Item row holder with an optional maintenance item bean and text defaulting to empty.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class SimpleItemHolder : BaseSimpleItem() {
    var item: SimpleMaintenanceItemBean? = null
    var text: String? = ""
}
