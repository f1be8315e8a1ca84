/*
 * Wraps a single nullable text value, null by default, on SimpleBase.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class StringState : SimpleBase() {
    var text: String? = null
}
