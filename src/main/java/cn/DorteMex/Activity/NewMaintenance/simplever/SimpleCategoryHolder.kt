package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * Row holder for a category, with a boolean flag. The category rows post it as the expand
 * command's parameter, which the expand component reads as a SimpleCategoryItemHolder: the flag is
 * its selected state, the category its category item.
 */
class SimpleCategoryHolder : SimpleCategoryItemHolder() {
    var flag: Boolean
        @JvmName("getFlag") get() = isSelected()
        @JvmName("setFlag") set(value) = setSelected(value)

    var categoryItem: SimpleCategoryItemBean?
        @JvmName("getCategoryItemBean") get() = getCategoryItem()
        @JvmName("setCategoryItemBean") set(value) = setCategoryItem(value)
}
