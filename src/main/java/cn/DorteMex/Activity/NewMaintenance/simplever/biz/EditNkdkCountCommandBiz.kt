/*
 * Async command that raises or lowers the quantity on an item's year-card extent model by one,
 * according to the action string of an ItemActionParam. Plus is capped by the page's nkdk limit,
 * and a toast is shown when the cap is reached. Minus at quantity 1 instead asks for confirmation
 * on the main thread and collapses the item on confirm.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.ItemActionParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.showConfirmDialog
import cn.DorteMex.util.NotifyMsgHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditNkdkCountCommandBiz(
    private val config: ComponentParamConfig,
) : BizCommand() {

    override fun prepare(param: SimpleBase) {
        super.prepare(param)
    }

    override suspend fun doAsyncCommand(param: SimpleBase): Boolean {
        val item: NewCategoryItem = (param as? ItemActionParam)?.categoryItem ?: return false
        // A missing model counts as quantity 1 and a missing limit as 1, so with no limit
        // configured, plus always falls into the cap branch.
        val originCount = item.yearCardExtentModel?.quantity ?: 1
        val limitCount = config.pageExternalData?.nkdkLimitQuantity ?: 1
        return when ((param as ItemActionParam).action) {
            "plus" -> {
                // For example, quantity 2 with limit 3 becomes 3 and returns true; at 3 the toast
                // shows and the command returns false.
                if (originCount < limitCount) {
                    item.yearCardExtentModel?.quantity = originCount + 1
                    true
                } else {
                    NotifyMsgHelper.x(
                        config.getComponentContext(),
                        "亲，您的购买数量超过限制啦"
                    )
                    false
                }
            }

            "minus" -> {
                // The last unit is never decremented here, and the result is whatever
                // showConfirmDialog returns.
                if (originCount == 1) {
                    withContext(Dispatchers.Main) {
                        showConfirmDialog(config.getComponentContext(), 
                            "确认要删除该项目？"
                        ) { item.isDefaultExpand = false }
                    }
                } else {
                    // -1
                    item.yearCardExtentModel?.quantity = originCount - 1
                    true
                }
            }

            else -> return false
        }
    }

    override fun isAsync(param: SimpleBase): Boolean {
        return true
    }
}
