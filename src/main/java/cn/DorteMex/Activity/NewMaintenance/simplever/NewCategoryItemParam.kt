/*
 * A SimpleBase subclass holding one nullable NewCategoryItem, null by default.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

class NewCategoryItemParam : SimpleBase() {
    var categoryItem: NewCategoryItem? = null
}
