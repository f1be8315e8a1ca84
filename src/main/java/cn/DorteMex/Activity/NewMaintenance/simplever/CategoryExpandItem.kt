/*
 * Holds a category item and whether it is expanded, both as read-only properties.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

class CategoryExpandItem(
    val categoryItem: NewCategoryItem,
    val expand: Boolean
) : SimpleBase()
