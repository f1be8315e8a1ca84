/*
 * A SimpleBase subclass holding one nullable tip string, empty by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class TipTextParam : SimpleBase() {
    var tip: String? = ""
}
