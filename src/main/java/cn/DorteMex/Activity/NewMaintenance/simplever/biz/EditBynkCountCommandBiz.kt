package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.original.GreatValueCardActions
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.CountCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.showConfirm
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 超值卡默认套餐中首个商品的数量加减
 */
class EditBynkCountCommandBiz(private val config: ComponentParamConfig) : AbstractCommandBiz() {

    override fun doCommand(param: CommandParam) {
        super.doCommand(param)
    }

    /**
     * Returns true when the count was changed and false when the action is rejected or unknown; on
     * the count-1 minus path it returns whatever showConfirm yields on the main thread.
     */
    override suspend fun doAsyncCommand(param: CommandParam): Boolean {
        if (param is CountCommandParam) {
            val bean = MaintenanceStore.greatValueCard
            // Only the first used item's product is edited; get(0) throws if usedItems is non-null
            // but empty.
            val firstGoods = bean?.appPageDefaultGreatCardPackage?.usedItems?.get(0)?.product
            var count = StringUtil.parseInt(firstGoods?.count)
            when (param.action) {
                "plus" -> {
                    // Plus stops at ScreenUtil.MAX_COUNT, so the stored count never passes it
                    // through this path.
                    if (count >= ScreenUtil.MAX_COUNT) {
                        NotifyMsgHelper.showMessage(config.getComponentContext(), "亲，您的购买数量超过限制啦")
                        return false
                    }
                    count++
                    firstGoods?.count = count.toString()
                    return true
                }

                "minus" -> {
                    // At 1 the count is not decremented; it stays 1 and the confirm callback
                    // refreshes the card instead.
                    if (count == 1) {
                        // 数量为 1 时再减需确认删除该项目
                        return withContext(Dispatchers.Main) {
                            config.getComponentContext().showConfirm("确认要删除该项目？") {
                                val bean = MaintenanceStore.greatValueCard
                                if (bean != null) {
                                    GreatValueCardActions.refresh(bean)
                                }
                            }
                        }
                    }
                    count--
                    firstGoods?.count = count.toString()
                    return true
                }

                else -> return false
            }
        }
        return false
    }

    /**
     * Always async, so doAsyncCommand runs and can switch to the main thread for the confirm
     * dialog.
     */
    override fun isAsync(param: CommandParam): Boolean {
        return true
    }

}
