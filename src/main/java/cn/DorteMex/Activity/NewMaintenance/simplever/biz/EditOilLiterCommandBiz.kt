/*
 * Async command that adds one liter of engine oil to a category item by asking Add1LViewModel for
 * a replacement product. It reports the current oil lines and acts only when exactly one exists.
 * For fixed-price activity items, it first checks the price tier for the next oil total. A
 * successful response becomes a new line with count 0 and deleted result type, inserted near the
 * front of usedItems, and a processing flag blocks overlapping requests.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOil
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.NewMaintenance.been.Add1LResponse
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryItemState
import cn.DorteMex.Activity.NewMaintenance.simplever.MaintenanceCountChecker
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.Add1LViewModelFactory
import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.StringUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class EditOilLiterCommandBiz(
    private val config: ComponentParamConfig,
) : BizCommand() {

    /**
     * Reset on both the success path and the exception path.
     */
    private val processing = AtomicBoolean(false)

    private val viewModel: Add1LViewModel by lazy {
        ViewModelProviders.of(
            config.getComponentContext(),
            Add1LViewModelFactory(
                config.getComponentContext(),
                config.componentCurrentCar
            )
        ).get(Add1LViewModel::class.java)
    }

    /**
     * Looks up the fixed-price tier price for the given oil total. Add and add1L are allowed only
     * when that price is positive, sub and delete always, and any other action never. Every action
     * except add1L stores the price text in FixedPriceConfigHolder.
     */
    private fun isLiterChangeAllowed(action: String, operationAfterNum: Int): Boolean {
        val priceConfig: List<FixedPriceActivityPriceConfig>? =
            config.pageExternalData?.fixedPriceActivityPriceConfig
        // With no price config, no change is allowed, so pricing items stop early in
        // doAsyncCommand.
        if (priceConfig.isNullOrEmpty()) return false
        val currPrice: Double = PriceHelper.getPriceByTierType(
            priceConfig,
            operationAfterNum
        )
        val canChange: Boolean = when (action) {
            "add1L" -> currPrice > 0
            "add" -> currPrice > 0
            "sub", "delete" -> true
            else -> false
        }
        if (action != "add1L") {
            FixedPriceConfigHolder.cachedText = currPrice.toString()
        }
        return canChange
    }

    override fun prepare(param: SimpleBase) {
        super.prepare(param)
    }

    override suspend fun doAsyncCommand(param: SimpleBase): Boolean {
        val item: NewCategoryItem = (param as? CategoryItemState)?.categoryItem ?: return false
        val yougouList: List<NewMaintenanceItem> =
            item.usedItems?.filter { it.baoYangType == "jiyou" } ?: emptyList()
        // Reporting runs before the count check, so it reflects the list as it stands before any
        // change.
        reportLiterChanges(item)
        // Zero oil lines, or more than one, end the command with true and no request.
        if (yougouList.size != 1) return true

        // 固价活动商品需先校验加1L后的价格
        val oldMain: NewMaintenanceItem = yougouList[0]
        if (item.isPricingActivityItem) {
            if (oldMain.baoYangType == "jiyou") {
                if (!isLiterChangeAllowed("add1L", item.getTotalOil() + 1)) return true
            }
        }

        // A call that arrives while another request is running returns false and leaves the item
        // untouched.
        if (processing.get()) return false
        processing.set(true)

        try {
            val add1LResponse: Add1LResponse = withContext(Dispatchers.Main) {
                viewModel.add1L(
                    oldMain.product, item.packageType, config.componentActivityId,
                    config.componentCurrentCar
                )
            }
            // Only code 1 with a product changes the list; any other response leaves it as it is
            // and still returns true.
            if (add1LResponse.code == 1 && add1LResponse.product != null) {
                val tmpOldMain: NewMaintenanceItem =
                    MaintenanceUtils.buildItemFromProduct(add1LResponse.product, oldMain)
                tmpOldMain.product.count = "0"
                tmpOldMain.resultType = MaintenanceItemResultType.DELETED.value
                // The check is repeated with "add" only to refresh the cached price text.
                if (item.isPricingActivityItem) {
                    if ("jiyou" == tmpOldMain.baoYangType) {
                        // 仅用于更新固价记录, 结果不使用
                        isLiterChangeAllowed("add", item.getTotalOil() + 1)
                    }
                }
                // The new line goes at index 1 if the first number in its unit parses to 1,
                // otherwise at index 0. The list already holds the one oil line, so index 1 is in
                // range.
                val newDepth = if (StringUtil.parseInt(
                        StringUtil.extractFirstNumber(
                            tmpOldMain.product.unit
                        )
                    ) == 1
                ) 1 else 0
                item.usedItems.add(newDepth, tmpOldMain)
            }
            processing.set(false)
        } catch (e: Exception) {
            processing.set(false)
            // Cancellation is rethrown so the coroutine still cancels; other errors are reported,
            // and the command still returns true.
            if (e is CancellationException) throw e
            DTReportAPI.n(e, null)
            e.printStackTrace()
        }
        return true
    }

    /**
     * Sends one tracking event whose value is the item's total oil, with one JSON string per oil
     * line holding pid, count and liters.
     */
    fun reportLiterChanges(newCategoryItem: NewCategoryItem) {
        val changeParams = JSONArray()
        newCategoryItem.usedItems?.filter { it.baoYangType == "jiyou" }?.forEach {
            val pair = JSONObject()
            pair.put("pid", it.product.pid)
            val newCount =
                if (it.resultType == MaintenanceItemResultType.DELETED.value) 0 else StringUtil.parseInt(
                    it.product.count
                )
            // Liters are the count times the first number in the unit: count 2 with unit number 4
            // gives 8, and a deleted line gives 0.
            val oilRate = StringUtil.parseInt(StringUtil.extractFirstNumber(it.product?.unit))
            pair.put("count", newCount)
            pair.put("liter", newCount * oilRate)
            changeParams.put(pair.toString())
        }
        MaintenanceCountChecker.reportTrackEvent(
            "a1.b9.c1414.d448.clickElement",
            "liters_modification",
            "${newCategoryItem.getTotalOil()}",
            changeParams
        )
    }

    override fun isAsync(param: SimpleBase): Boolean {
        return true
    }
}
