/*
 * A SimpleBase subclass holding one nullable text string, null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class TextParam : SimpleBase() {
    var text: String? = null
}
