/*
 * A SimpleBase subclass holding one nullable hint string, empty by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class HintTextParam : SimpleBase() {
    var hint: String? = ""
}
