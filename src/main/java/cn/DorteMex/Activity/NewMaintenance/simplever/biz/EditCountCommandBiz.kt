/*
 * Handles a quantity-edit command for a maintenance item holder. It first blocks the edit with a
 * toast when the item's category has part-service toast text, or when the configured edit map
 * forbids that item type. Otherwise it sends the holder's text action ("delete", "minus" or
 * "plus") to the shared try-helpers. Both delete paths get deleteProductOrCategory as the removal
 * callback and a prompt callback that shows associated-package prompts, and "minus" passes the
 * same delete logic to the reduce helper as a lambda. Each successful action is then reported
 * through trackCountChange.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import android.view.Gravity
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.ext.hasPartServiceTypes
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.buildPidTrackerArray
import cn.DorteMex.Activity.NewMaintenance.original.updateOriginalItemNum
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.showAssociatedPrompt
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.tryAddProduct
import cn.DorteMex.Activity.NewMaintenance.simplever.tryDeleteProduct
import cn.DorteMex.Activity.NewMaintenance.simplever.tryReduceProductCount
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.util.NotifyMsgHelper

/**
 * The injected config supplies the context, the editable-product map, the undeletable items, the
 * category list and the greeting card that every step reads.
 */
class EditCountCommandBiz(private val componentParamConfig: ComponentParamConfig) :
    BizCommand() {
    override fun prepare(param: SimpleBase) {
        super.prepare(param)
    }

    /**
     * Returns false for any param that is not an SimpleItemHolder, for a null action and for an
     * unknown action; true only when the delete, minus or plus step reports success.
     */
    override fun doCommand(param: SimpleBase): Boolean {
        var success = false
        if (param is SimpleItemHolder) {
            // The cast assumes the holder's item is a SimpleMaintenanceItemBean; any other item
            // type throws here instead of returning false.
            val bean = param.item as SimpleMaintenanceItemBean
            // Looks up by packageType first, then by baoYangType in the result, so a missing
            // config, a missing package or a missing type all fall through to the default at the
            // canEdit assignment.
            val pidsCanEdit =
                componentParamConfig.canEditProductList?.get(bean.newCategoryItem?.packageType)
            val canEdit: Boolean
            // When the category has no part-service types the text is "", which counts as blank,
            // so only real toast text stops the command.
            val toastText =
                if (bean.newCategoryItem.hasPartServiceTypes()) bean.newCategoryItem?.partServiceExtendedInfo?.toastText else ""
            // The toast-text check runs before the edit-permission check, so an item with toast
            // text shows that text rather than the not-editable message.
            if (toastText.isNullOrBlank().not()) {
                NotifyMsgHelper.showToast(
                    componentParamConfig.getComponentContext(),
                    toastText,
                    false,
                    Gravity.CENTER or Gravity.CENTER_VERTICAL
                )
                return false
            }
            // Defaults to true, so items absent from the map stay editable; only an explicit false
            // blocks the edit.
            canEdit = pidsCanEdit?.get(bean.newMaintenanceItem?.baoYangType) ?: true
            if (!canEdit) {
                NotifyMsgHelper.showToast(
                    componentParamConfig.getComponentContext(),
                    "此商品数量不允许编辑",
                    false,
                    Gravity.CENTER or Gravity.CENTER_VERTICAL
                )
                return false
            }
            // A null action returns false without any toast, and an unrecognised action reaches
            // the empty else branch and leaves success false.
            val action = param.text ?: return false
            when (action) {
                "delete" -> if (bean.newCategoryItem != null && bean.newMaintenanceItem != null) {
                    success = tryDeleteProduct(
                        bean.newCategoryItem!!,
                        bean,
                        componentParamConfig.canNotDeleteItems,
                        componentParamConfig.getComponentContext(),
                        ::deleteProductOrCategory
                    ) { packageType ->
                        showAssociatedPrompt(
                            false,
                            packageType,
                            "",
                            componentParamConfig.computeCategoryList,
                            MaintenanceStore.packageRelations,
                            componentParamConfig.getComponentContext().supportFragmentManager,
                            componentParamConfig.greetValueCard
                        ) {
                            NotifyMsgHelper.showMessage(
                                componentParamConfig.getComponentContext(),
                                it
                            )
                        }
                    }
                    if (success) {
                        trackCountChange("delete", bean)
                    }
                }
                "minus" -> {
                    // The lambda lets the reduce helper run the same delete flow as "delete",
                    // using the category and bean it passes in.
                    success = tryReduceProductCount(
                        bean,
                        componentParamConfig.getComponentContext()
                    ) { newCategoryItem: NewCategoryItem, maintenanceItemBean: SimpleMaintenanceItemBean ->
                        tryDeleteProduct(
                            newCategoryItem,
                            maintenanceItemBean,
                            componentParamConfig.canNotDeleteItems,
                            componentParamConfig.getComponentContext(),
                            ::deleteProductOrCategory
                        ) { packageType ->
                            showAssociatedPrompt(
                                false,
                                packageType,
                                "",
                                componentParamConfig.computeCategoryList,
                                MaintenanceStore.packageRelations,
                                componentParamConfig.getComponentContext().supportFragmentManager,
                                componentParamConfig.greetValueCard
                            ) {
                                NotifyMsgHelper.showMessage(
                                    componentParamConfig.getComponentContext(),
                                    it
                                )
                            }
                        }
                    }
                    // The tracking action is "sub", not the command text "minus"; likewise "plus"
                    // is tracked as "add".
                    if (success) {
                        //数量业务埋点
                        trackCountChange("sub", bean)
                    }
                }
                "plus" -> {
                    // The callback only relays a message string from the add helper to the user.
                    success = tryAddProduct(bean) {
                        NotifyMsgHelper.showMessage(componentParamConfig.getComponentContext(), it)
                    }
                    if (success) {
                        //数量业务埋点
                        trackCountChange("add", bean)
                    }
                }
                else -> {}
            }
        }
        return success
    }

    /**
     * When isRemoveCategory is true this callback does nothing here. When it is false, the
     * category is collapsed and its used items are cleared before being rebuilt, so the rebuild
     * starts from an empty list.
     */
    private fun deleteProductOrCategory(
        isRemoveCategory: Boolean,
        newCategoryItem: NewCategoryItem
    ) {
        if (!isRemoveCategory) {
            newCategoryItem.setIsDefaultExpand(false)
            newCategoryItem.usedItems.clear()
            MaintenanceUtils.buildUsedItems(newCategoryItem)
        }
    }

    /**
     * Called with "delete", "sub" or "add". The pid and count come from the bean's product, and
     * sub-item trackers are built from its category, scene and item pid.
     */
    fun trackCountChange(action: String, simpleMaintenanceItemBean: SimpleMaintenanceItemBean) {
        var halfMarkPid = ""
        // halfMarkPid is set only for "xby" items while the default great-card package is
        // expanded. It takes the pid of that package's first used item, or "" if the list is empty
        // or the pid is null.
        if (simpleMaintenanceItemBean.packageType == "xby") {
            if (componentParamConfig.greetValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand == true) {
                val usedItems =
                    componentParamConfig.greetValueCard?.appPageDefaultGreatCardPackage?.validCategoryItem?.usedItems
                halfMarkPid =
                    if (usedItems?.isNotEmpty() == true) usedItems[0].product?.pid ?: "" else ""
            }
        }
        // A null product gives "" for both the pid and the count, so the tracking call still runs.
        updateOriginalItemNum(
            action = action, PID = simpleMaintenanceItemBean.newProduct?.pid ?: "",
            count = simpleMaintenanceItemBean.newProduct?.count ?: "",
            subItems = buildPidTrackerArray(
                simpleMaintenanceItemBean.newCategoryItem,
                simpleMaintenanceItemBean.maintenanceScene,
                simpleMaintenanceItemBean.newMaintenanceItem?.product?.pid,
                halfMarkPid
            )
        )
    }
}
