/*
 * Wraps a confirmation prompt as a suspend function value. Invoking it passes the activity, the
 * message text and a DeleteLastProductAction (built from the callback and the item) to
 * showConfirmDialog, and returns that call's Boolean unchanged.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.appcompat.app.AppCompatActivity

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem

import kotlinx.coroutines.CoroutineScope

internal class DeleteLastProductConfirmBlock(
    private val context: AppCompatActivity,
    private val content: String,
    private val deleteProductOrCategory: (Boolean, NewCategoryItem) -> Unit,
    private val newCategoryItem: NewCategoryItem
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return showConfirmDialog(
            context,
            content,
            DeleteLastProductAction(deleteProductOrCategory, newCategoryItem)
        )
    }
}
