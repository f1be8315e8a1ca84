/*
 * Holds one nullable NewCategoryItem on SimpleBase, null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

class CategoryItemState : SimpleBase() {
    var categoryItem: NewCategoryItem? = null
}
