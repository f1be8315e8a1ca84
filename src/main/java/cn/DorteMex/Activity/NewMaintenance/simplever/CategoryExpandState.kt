/*
 * Mutable holder for an optional category item and an expanded flag that starts false.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

class CategoryExpandState : SimpleBase() {
    var expanded: Boolean = false
    var categoryItem: NewCategoryItem? = null
}
