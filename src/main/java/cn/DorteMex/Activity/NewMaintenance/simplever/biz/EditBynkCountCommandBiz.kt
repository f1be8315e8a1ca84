/*
 * Changes the quantity of the product in the first used item of the stored great value card's
 * default package, in response to a ValueHolder carrying "plus" or "minus". The count is kept as a
 * string on the shared MaintenanceStore object, so it is parsed, changed and written back in
 * place.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.ValueHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.showConfirmDialog
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 超值卡默认套餐中首个商品的数量加减
 */
class EditBynkCountCommandBiz(private val config: ComponentParamConfig) : BizCommand() {

    override fun doCommand(param: SimpleBase): Boolean {
        return super.doCommand(param)
    }

    override suspend fun doAsyncCommand(param: SimpleBase): Boolean {
        if (param is ValueHolder) {
            val bean = MaintenanceStore.greatValueCard
            val firstGoods = bean?.appPageDefaultGreatCardPackage?.usedItems?.get(0)?.product
            var count = StringUtil.parseInt(firstGoods?.count)
            when (param.value) {
                "plus" -> {
                    // Plus stops at the page's bynk limit, so the stored count never passes it
                    // through this path.
                    if (count >= (config.pageExternalData?.bynkLimitQuantity ?: 1)) {
                        // Returning false reports the increment as refused and leaves the count
                        // unchanged; with limit 5, a count of 5 stops here.
                        NotifyMsgHelper.showMessage(config.getComponentContext(), "亲，您的购买数量超过限制啦")
                        return false
                    }
                    // With limit 5 and count 4, the count becomes 5 and is stored as "5".
                    count++
                    firstGoods?.count = count.toString()
                    return true
                }

                "minus" -> {
                    if (count == 1) {
                        // 数量为 1 时再减需确认删除该项目
                        return withContext(Dispatchers.Main) {
                            // This branch never decrements; the command's result is whatever the
                            // dialog call returns, and buildUsedItems runs only from its callback.
                            showConfirmDialog(config.getComponentContext(), "确认要删除该项目？") {
                                val bean = MaintenanceStore.greatValueCard
                                if (bean != null) {
                                    MaintenanceUtils.buildUsedItems(bean.appPageDefaultGreatCardPackage)
                                }
                            }
                        }
                    }
                    // For example, count 3 becomes 2 and is stored as "2".
                    count--
                    firstGoods?.count = count.toString()
                    return true
                }

                else -> return false
            }
        }
        // Params that are not a ValueHolder, like unknown values, change nothing and report false.
        return false
    }

    override fun isAsync(param: SimpleBase): Boolean {
        // Answers true for every param, including ones doAsyncCommand later rejects.
        return true
    }

}
