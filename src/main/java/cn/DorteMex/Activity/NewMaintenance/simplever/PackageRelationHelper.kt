/*
 * Decides whether toggling a package should raise a prompt about related packages, gathers the
 * package types that prompt would act on, shows the dialog, and applies the user's choice to the
 * category data. showRelationDialog filters the relations and returns false early when nothing
 * needs prompting. showPrompt builds an ordered set of target types and passes it, with the first
 * relation bean, to the dialog's close listener. handleCloseType then either collapses the
 * gathered items or marks them default-expanded, and posts a RELATION_COMMAND event so listeners
 * can refresh.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment
import org.greenrobot.eventbus.EventBus

/*
 * 入口：弹出关联提示的统一调用
 */

/**
 * 展现关联项目的弹窗
 *
 * @param isExpand              是否选中还是取消选中
 * @param type                  当前点击的packageType
 * @param specialType           特殊展开项目概念
 * @param categoryList          原始数据
 * @param packageTypeRelationsBeanList 关联项目
 * @param manager               用于显示弹窗
 * @param showNotifyInfo        showToast
 */
fun showRelationDialog(
    isExpand: Boolean,
    type: String,
    specialType: String?,
    categoryList: List<NewMaintenanceCategory>,
    packageTypeRelationsBeanList: List<PackageTypeRelationsBean>?,
    manager: FragmentManager,
    showNotifyInfo: (String) -> Unit
): Boolean {
    val related = MaintenancePlanUtils.filterRelatedBeans(
        isExpand,
        type,
        packageTypeRelationsBeanList
    )
    // No relations for this type in this direction means no prompt, and false tells the caller
    // nothing was shown.
    if (related.isNullOrEmpty()) return false
    // When a specialType is given and every related bean lists it among its related types, the
    // prompt is skipped.
    if (!TextUtils.isEmpty(specialType) && related.all { it.relatedPackageTypes.contains(specialType) }) {
        return false
    }
    val hasStrong = related.any { it.isStrongRelated }
    // Deselecting prompts only if at least one relation is strong, while selecting also prompts
    // for weak ones; for example, deselecting with two weak beans returns false here.
    if (!isExpand && !hasStrong) return false
    return showPrompt(isExpand, related, type, categoryList, showNotifyInfo, manager)
}

private fun showPrompt(
    isExpand: Boolean,
    relationsBeans: List<PackageTypeRelationsBean>,
    packageType: String,
    categoryList: List<NewMaintenanceCategory>,
    showNotifyInfo: (String) -> Unit,
    manager: FragmentManager
): Boolean {
    // An insertion-ordered set keeps each type once, in the order found; the close listener
    // captures it and reads it only after the dialog closes.
    val tempTypes = LinkedHashSet<String>()
    if (!isExpand) {
        //取消选中
        val expands = relationsBeans.filter { bean ->
            MaintenancePlanUtils.isPackageExpanded(bean.mainPackageType, categoryList)
        }
        // Only main packages that are currently expanded are cancelled together with the clicked
        // one; if none are expanded, no dialog is shown.
        expands.forEach { tempTypes.add(it.mainPackageType) }
        if (tempTypes.size == 0) return false
        tempTypes.add(packageType)
    } else {
        //选中
        for (bean in relationsBeans) {
            // Drops "xby" when "dby" is already expanded, so the two are never proposed together
            // from here.
            bean.relatedPackageTypes?.filter { "xby" != it || !MaintenancePlanUtils.isPackageExpanded("dby", categoryList) }
                ?.forEach {
                    if (it == "xby") {
                        //是否有小保养
                        val containXby = categoryList.flatMap { category -> category.items }
                            .any { it1 -> it1.packageType == it }
                        //是否有大保养
                        val containDby = categoryList.flatMap { category -> category.items }
                            .any { it1 -> it1.packageType == "dby" }
                        // An unexpanded "xby" is proposed directly; otherwise, when no category
                        // holds an "xby" item but one holds "dby", "dby" is proposed instead.
                        if (MaintenancePlanUtils.isPackageNotExpanded(it, categoryList)) {
                            tempTypes.add(it)
                        } else if (!containXby && containDby) {
                            tempTypes.add("dby")
                        }
                    } else {
                        if (MaintenancePlanUtils.isPackageNotExpanded(it, categoryList)) {
                            tempTypes.add(it)
                        }

                    }
                }
        }
        // Every related type is already expanded, so there is nothing to suggest.
        if (tempTypes.isEmpty()) return false
    }
    // Only the first relation bean drives the dialog and the later activity-item check on close.
    val bean = relationsBeans[0]
    AssociatedPromptDialogFragment.newInstance(bean, isExpand).apply {
        setOnCloseListener { type ->
            handleCloseType(bean, categoryList, showNotifyInfo, tempTypes, type)
        }
        show(manager)
    }
    // True means a dialog is showing; its outcome is applied later, in handleCloseType.
    return true
}


/**
 * 弹窗后相应的按钮处理
 */
private fun handleCloseType(
    relationsBean: PackageTypeRelationsBean,
    categoryList: List<NewMaintenanceCategory?>,
    showNotifyInfo: (String) -> Unit,
    tempTypes: LinkedHashSet<String>,
    type: AssociatedPromptDialogFragment.CloseType
) {
    val item =
        MaintenancePlanUtils.findItemByPackageType(relationsBean.mainPackageType, categoryList)
    // Cancelling is refused when the main package is a pricing-activity item: the user is notified
    // and nothing changes.
    if (AssociatedPromptDialogFragment.CloseType.CANCELED == type && item != null && item.isPricingActivityItem) {
        showNotifyInfo.invoke("包含活动项目，无法取消")
        return
    }
    if (AssociatedPromptDialogFragment.CloseType.CANCELED == type) {
        val items = ArrayList<NewCategoryItem>()
        // Types with no matching item are dropped by listOfNotNull.
        tempTypes.forEach {
            items.addAll(listOfNotNull(MaintenancePlanUtils.findItemByPackageType(it, categoryList)))
        }

        // The refresh event is posted only when at least one item was collapsed.
        if (items.isNotEmpty()) {
            items.forEach { item1 ->
                MaintenancePlanUtils.collapseToUsedItems(item1)
            }
            EventBus.getDefault()
                .post(SimpleVersionCommandEvent(
                    Command.RELATION_COMMAND, BaseSimpleItem()
                )
                )
        }
    } else if (AssociatedPromptDialogFragment.CloseType.SELECTED == type) {
        val removeList = ArrayList<String>()
        tempTypes.forEach {
            // Only "dby" triggers a check: if "xby" is a pricing-activity item, "dby" is held back
            // and the user is told, while every other type passes straight through.
            val item1 = if ("dby" == it) {
                MaintenancePlanUtils.findItemByPackageType("xby", categoryList)
            } else {
                null
            }
            if (item1 != null && item1.isPricingActivityItem) {
                showNotifyInfo.invoke("小保养是活动项目无法取消，且大小保养不能同时购买")
            } else {
                removeList.add(it)
            }
        }

        // Each accepted type's item is marked default-expanded; the event below is posted even
        // when every type was held back.
        for (type1 in removeList) {
            MaintenancePlanUtils.findItemByPackageType(
                type1,
                categoryList
            ).setIsDefaultExpand(
                true
            )
        }
        EventBus.getDefault()
            .post(SimpleVersionCommandEvent(
                Command.RELATION_COMMAND, BaseSimpleItem()
            )
            )
    }
}
