/*
 * Row holder carrying an optional main category bean, null until set.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

class MainCategoryHolder : BaseSimpleItem() {
    var mainCategory: MainCategoryBean? = null
}
