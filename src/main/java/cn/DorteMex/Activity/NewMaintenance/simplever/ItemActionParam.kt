package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

/**
 * Command parameter carrying a category item and the count action on it ("plus", "minus").
 */
class ItemActionParam : BaseSimpleItem() {
    var categoryItem: NewCategoryItem? = null
    var action: String? = null
}
