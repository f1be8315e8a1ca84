/*
 * Fold row holder with a flag defaulting to false and an optional fold item bean.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class SimpleFoldHolder : BaseSimpleItem() {
    var flag: Boolean = false
    var foldItem: SimpleFoldItemBean? = null
}
