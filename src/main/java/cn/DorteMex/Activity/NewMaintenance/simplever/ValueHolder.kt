/*
 * Row holder with a nullable value that starts as an empty string rather than null.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class ValueHolder : BaseSimpleItem() {
    var value: String? = ""
}
