/*
 * Handles an oil-quantity edit: once EditOilLiterCommandBiz commits the command,
 * ChangeOilNumDialog opens for the category and returns a map from product pid to new count. If
 * the map is empty or all zeros, a confirmation dialog comes first. When every item whose
 * baoYangType is not "jiyou" is already DELETED, the whole category is cleared instead of updated.
 * Otherwise reportLiterModification sends old and new counts and liters to tracking. Then
 * applyProductCounts writes counts and result types onto the matching used items and calls
 * completedCallback.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOilIncludeDeleted
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryItemState
import cn.DorteMex.Activity.NewMaintenance.simplever.MaintenanceCountChecker
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.showAssociatedPrompt
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.EditOilLiterCommandBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ParamBizFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.requestMainByCoroutine
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.dialog.ChangeOilNumDialog
import cn.DorteMex.widget.CommonAlertDialog

import org.json.JSONArray
import org.json.JSONObject

class EditOilLiterCommandComponent(
    private val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit,
) : ComponentBase() {

    private val oilLiterBizLazy = lazy {
        ParamBizFactory(paramConfig).create(EditOilLiterCommandBiz::class.java)
    }

    private fun getEditOilLiterCommandBiz() = oilLiterBizLazy.value

    /**
     * Only a CategoryItemState with a non-null categoryItem goes on after the commit; any other
     * parameter ends silently.
     */
    override fun handle(param: SimpleBase) {
        paramConfig.getComponentContext().requestMainByCoroutine {
            val isCommitted = getEditOilLiterCommandBiz().doAsyncCommand(param)
            if (isCommitted) {
                (param as? CategoryItemState)?.let { categoryCommandParam ->
                    categoryCommandParam.categoryItem?.let { currentCategory ->
                        val onResultSize: (r: Map<String, Int>) -> Unit = { spuWithCount ->
                            if(spuWithCount.isEmpty() || spuWithCount.values.all { it == 0 }) {
                                // Reached for an empty map or all zeros, e.g. {pidA=0, pidB=0};
                                // nothing changes until the user confirms, and cancel only
                                // dismisses.
                                CommonAlertDialog.Builder(paramConfig.getComponentContext()).apply {
                                    setContent("确认要删除该项目？")
                                    setConfirmText("确认")
                                    setCancelText("取消")
                                    setConfirmListener {
                                        val viewPickItems =
                                            currentCategory.usedItems.filter { usedItem -> usedItem.baoYangType != "jiyou" }


                                        // 非机油项目均已删除时，删除整个项目
                                        val pickItemsNotDeelete =
                                            viewPickItems.none { pickItem -> pickItem.resultType != MaintenanceItemResultType.DELETED.value }
                                        // none{resultType != DELETED} is true when every such item
                                        // is DELETED, and also when the filter left none, so a
                                        // category holding only "jiyou" items takes this branch.
                                        if (pickItemsNotDeelete) {
                                            // Pricing-activity categories are never removed here;
                                            // after the toast the listener returns without
                                            // touching counts or calling completedCallback.
                                            if (currentCategory.isPricingActivityItem) {
                                                NotifyMsgHelper.showToast(paramConfig.getComponentContext(), "活动项目不允许取消")
                                                return@setConfirmListener
                                            }
                                            // Only a false return lets the removal below run;
                                            // strings handed to the trailing lambda are shown as
                                            // toasts.
                                            val dialogs = showAssociatedPrompt(
                                                false,
                                                currentCategory.packageType,
                                                "",
                                                paramConfig.computeCategoryList,
                                                MaintenanceStore.packageRelations,
                                                paramConfig.getComponentContext().supportFragmentManager,
                                                paramConfig.greetValueCard,
                                            ) {
                                                NotifyMsgHelper.showToast(paramConfig.getComponentContext(), it)
                                            }
                                            if (!dialogs) {
                                                // Removal collapses the category, empties usedItems
                                                // and rebuilds them through
                                                // MaintenanceUtils.buildUsedItems before signalling
                                                // completion.
                                                currentCategory.isDefaultExpand = false
                                                currentCategory.usedItems.clear()
                                                MaintenanceUtils.buildUsedItems(currentCategory)
                                                completedCallback()
                                            }
                                        } else {
                                            // Some non-"jiyou" item is still active, so the zero
                                            // counts are applied per product, marking them DELETED
                                            // while the category stays.
                                            applyProductCounts(currentCategory,spuWithCount)
                                        }
                                    }
                                    setCancelListener {
                                        it.dismiss()
                                    }
                                }.create().show()
                            } else {
                                // At least one count is non-zero, so counts apply with no
                                // confirmation.
                                applyProductCounts(currentCategory,spuWithCount)
                            }

                        }

                        // The dialog also receives canNotDeleteItems and reports its result
                        // through onResultSize.
                        val changeOilNumDialog =
                            ChangeOilNumDialog.Companion.newInstance(categoryCommandParam.categoryItem, paramConfig.canNotDeleteItems, onResultSize)
                        changeOilNumDialog.show(paramConfig.getComponentContext().supportFragmentManager)

                    }
                }
            }
        }
    }

    /**
     * The report runs first so it still reads the old counts before they are overwritten. A
     * non-zero count sets PRODUCT and zero sets DELETED; a pid with no matching used item is
     * skipped by the safe calls, and completedCallback still runs.
     */
    fun applyProductCounts(currentCategory: NewCategoryItem, spuWithCount: Map<String, Int>) {
        reportLiterModification(currentCategory, spuWithCount)
        spuWithCount.keys.forEach { spuId ->

            val maintenanceItem = currentCategory.usedItems?.firstOrNull { it.product.pid == spuId }
            if (spuWithCount[spuId] != 0) {
                maintenanceItem?.resultType = MaintenanceItemResultType.PRODUCT.value
            } else {
                maintenanceItem?.resultType = MaintenanceItemResultType.DELETED.value

            }
            maintenanceItem?.product?.count = "${spuWithCount[spuId]}"
        }
        completedCallback()
    }

    /**
     * Liters multiply a count by the first number extracted from the product unit. For example,
     * with a unit number of 4, an old count of 2 and a new count of 3, originLiter is 8 and liter
     * is 12.
     */
    fun reportLiterModification(currentCategory: NewCategoryItem, spuWithCount: Map<String, Int>) {
        val jsonArray = JSONArray()
        spuWithCount.forEach { (key, newCount) ->
            val maintenanceItem = currentCategory.usedItems?.firstOrNull { it.product.pid == key }
            val jsonObject = JSONObject()
            jsonObject.put("pid", key)
            val productCount = StringUtil.parseInt(maintenanceItem?.product?.count)
            val oilFilterUnit =
                StringUtil.parseInt(StringUtil.extractFirstNumber(maintenanceItem?.product?.unit ?: ""))
            jsonObject.put("originCount", productCount)
            jsonObject.put("originLiter", productCount * oilFilterUnit)
            jsonObject.put("count", newCount)
            jsonObject.put("liter", newCount * oilFilterUnit)
            // Each entry is added as its JSON text, so the array holds strings rather than nested
            // objects.
            jsonArray.put(jsonObject.toString())
        }
        // The total sent with the event comes from getTotalOilIncludeDeleted applied to the new
        // counts.
        MaintenanceCountChecker.reportTrackEvent(
            "a1.b9.c1414.clickElement", "liters_modification_confirm",
            currentCategory.getTotalOilIncludeDeleted(spuWithCount).toString(),
            jsonArray,
        )
    }
}
