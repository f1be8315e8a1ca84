/*
 * Row holder with a nullable text value that starts as null.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class TextValueHolder : BaseSimpleItem() {
    var value: String? = null
}
