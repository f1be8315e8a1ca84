/*
 * Does the same as the last-product block, but the action handed to showConfirmDialog is a
 * MarkDeletedAction over the given bean. The dialog call's Boolean result is returned as is.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope

internal class DeleteProductConfirmBlock(
    private val context: AppCompatActivity,
    private val content: String,
    private val simpleMaintenanceItemBean: SimpleMaintenanceItemBean
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return showConfirmDialog(
            context,
            content,
            MarkDeletedAction(simpleMaintenanceItemBean)
        )
    }
}
