/*
 * Wraps a deletion callback as a no-argument action that calls it with false and the stored
 * category item.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

internal class DeleteLastProductAction(
    val deleteProductOrCategory: (Boolean, NewCategoryItem) -> Unit,
    val newCategoryItem: NewCategoryItem
) : () -> Unit {
    override fun invoke() {
        deleteProductOrCategory(false, newCategoryItem)
    }
}
