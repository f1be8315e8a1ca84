/*
 * Holds an optional fold item and an expanded flag that starts false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class FoldState : SimpleBase() {
    var foldItem: SimpleFoldItemBean? = null
    var expanded: Boolean = false
}
