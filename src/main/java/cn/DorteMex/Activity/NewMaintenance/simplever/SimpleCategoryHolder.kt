package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * Row holder for a category, with a boolean flag.
 */
class SimpleCategoryHolder : BaseSimpleItem() {
    var flag: Boolean = false
    var categoryItem: SimpleCategoryItemBean? = null
}
