package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import android.view.Gravity
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.ext.hasPartServiceInfo
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListProvider
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ItemCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.PackageTypeDialogs
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.addCount
import cn.DorteMex.Activity.NewMaintenance.simplever.deleteItem
import cn.DorteMex.Activity.NewMaintenance.simplever.subtractCount
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.util.NotifyMsgHelper

class EditCountCommandBiz(private val componentParamConfig: ComponentParamConfig) :
    AbstractCommandBiz() {
    override fun prepare(param: CommandParam) {
        super.prepare(param)
    }

    /**
     * Returns false for any param that is not an ItemCommandParam, for a null action and for an
     * unknown action; true only when the delete, minus or plus step reports success.
     */
    override fun doCommand(param: CommandParam): Boolean {
        var success = false
        if (param is ItemCommandParam) {
            val bean = param.bean as SimpleMaintenanceItemBean
            val pidsCanEdit =
                componentParamConfig.canEditProductList?.get(bean.newCategoryItem?.packageType)
            val canEdit: Boolean
            val toastText =
                if (bean.newCategoryItem.hasPartServiceInfo()) bean.newCategoryItem?.partServiceExtendedInfo?.toastText else ""
            // A part-service toast blocks every edit action before the editable-product table is
            // checked, so such items can never be changed here.
            if (toastText.isNullOrBlank().not()) {
                NotifyMsgHelper.showToast(
                    componentParamConfig.getComponentContext(),
                    toastText,
                    false,
                    Gravity.CENTER or Gravity.CENTER_VERTICAL
                )
                return false
            }
            // Edits are allowed unless the table for this package type explicitly maps the item's
            // baoYangType to false; a missing table or missing entry counts as editable.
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
            val action = param.action ?: return false
            when (action) {
                "delete" -> if (bean.newCategoryItem != null && bean.newMaintenanceItem != null) {
                    success = deleteItem(
                        bean.newCategoryItem!!,
                        bean,
                        CategoryListProvider.getCategories(),
                        componentParamConfig.getComponentContext(),
                        ::deleteProductOrCategory
                    ) { packageType ->
                        PackageTypeDialogs.showPackageTypeDialog(
                            false,
                            packageType,
                            "",
                            componentParamConfig.computeCategoryList,
                            CategoryListProvider.getPackageTypeRelations(),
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
                    // When subtracting would drop the count below its minimum, the callback routes
                    // into the same delete flow as the "delete" action, including the package-type
                    // dialog.
                    success = subtractCount(
                        bean,
                        componentParamConfig.getComponentContext()
                    ) { newCategoryItem: NewCategoryItem, maintenanceItemBean: SimpleMaintenanceItemBean ->
                        deleteItem(
                            newCategoryItem,
                            maintenanceItemBean,
                            CategoryListProvider.getCategories(),
                            componentParamConfig.getComponentContext(),
                            ::deleteProductOrCategory
                        ) { packageType ->
                            PackageTypeDialogs.showPackageTypeDialog(
                                false,
                                packageType,
                                "",
                                componentParamConfig.computeCategoryList,
                                CategoryListProvider.getPackageTypeRelations(),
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
                    if (success) {
                        //数量业务埋点
                        trackCountChange("sub", bean)
                    }
                }
                "plus" -> {
                    // A failed add passes its message to the callback for display and returns
                    // false, so no tracking is sent.
                    success = addCount(bean) {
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
     * Passed as the removal callback to deleteItem. Removing the whole category needs no work
     * here; removing only the product collapses the category and empties its used items before
     * refreshing it.
     */
    private fun deleteProductOrCategory(
        isRemoveCategory: Boolean,
        newCategoryItem: NewCategoryItem
    ) {
        if (!isRemoveCategory) {
            newCategoryItem.setIsDefaultExpand(false)
            newCategoryItem.usedItems.clear()
            MaintenanceUtils.refreshCategoryItem(newCategoryItem)
        }
    }

    /**
     * The action string becomes the tracking type, and callers here pass "delete", "sub" or "add".
     * A missing pid or count is sent as an empty string.
     */
    fun trackCountChange(action: String, simpleMaintenanceItemBean: SimpleMaintenanceItemBean) {
        var halfMarkPid = ""
        // A half-mark pid is only looked up for "xby" items while the default great-card package
        // is expanded; it is the first used item's product pid, or empty when there is none.
        if (simpleMaintenanceItemBean.packageType == "xby") {
            if (componentParamConfig.greetValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand == true) {
                val usedItems =
                    componentParamConfig.greetValueCard?.appPageDefaultGreatCardPackage?.validCategoryItem?.usedItems
                halfMarkPid =
                    if (usedItems?.isNotEmpty() == true) usedItems[0].product?.pid ?: "" else ""
            }
        }
        MaintenanceRouter.track(
            type = action, pid = simpleMaintenanceItemBean.newProduct?.pid ?: "",
            fitCount = simpleMaintenanceItemBean.newProduct?.count ?: "",
            map = MaintenanceRouter.buildTrackExtra(
                simpleMaintenanceItemBean.newCategoryItem,
                simpleMaintenanceItemBean.maintenanceScene,
                simpleMaintenanceItemBean.newMaintenanceItem?.product?.pid,
                halfMarkPid
            )
        )
    }
}
