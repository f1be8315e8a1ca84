/*
 * A SimpleBase subclass holding one nullable MainCategoryBean, null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class MainCategoryParam : SimpleBase() {
    var mainCategory: MainCategoryBean? = null
}
