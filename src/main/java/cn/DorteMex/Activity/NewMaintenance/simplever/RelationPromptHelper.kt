/*
 * Decides whether a relation prompt dialog is needed for a package type, shows it and applies the
 * user's answer. showAssociatedPrompt narrows the relations and returns early when none apply;
 * showPromptDialog gathers the package types to act on into an ordered set and opens
 * AssociatedPromptDialogFragment. Its close listener passes that set to onPromptClosed, which
 * updates the matching items and posts a RELATION_COMMAND event on EventBus.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment

/**
 * 弹窗提示逻辑
 */
fun showAssociatedPrompt(
    isMainType: Boolean,
    type: String,
    typeName: String?,
    categoryList: List<NewMaintenanceCategory>,
    list: List<PackageTypeRelationsBean>?,
    manager: FragmentManager,
    appPage: GreatValueCardBean?,
    showNotifyInfo: (String) -> Unit,
): Boolean {
    // A null or empty filtered list means no relation applies, so false tells the caller no dialog
    // was shown.
    val relationsBeanList = MaintenanceUtils.filterRelations(isMainType, type, list)
    if (relationsBeanList.isNullOrEmpty()) {
        return false
    }
    // When every relation already lists typeName in relatedPackageTypes there is nothing to
    // prompt; e.g. "x" with relations {x,y} and {x} returns false, but an added {y} lets it
    // continue.
    if (!TextUtils.isEmpty(typeName)) {
        //inly:表示只适用与，是当前被选中的值
        val allNotInly = relationsBeanList.all { relationsBean ->
            relationsBean.relatedPackageTypes.contains(typeName)
        }
        if (allNotInly) {
            return false
        }
    }
    //isStrongRelated 强关联  isMainType主项目
    val isStrongRelated = relationsBeanList.any { it.isStrongRelated }
    // Non-main types go on only if at least one relation is strong; main types always go on.
    if (!isMainType && !isStrongRelated) {
        return false
    }
    // This can still be false when no type needs changing.
    return showPromptDialog(
        isMainType,
        relationsBeanList,
        type,
        categoryList,
        showNotifyInfo,
        manager,
        appPage
    )
}

private fun showPromptDialog(
    isMainType: Boolean,
    list: List<PackageTypeRelationsBean>,
    type: String,
    list1: List<NewMaintenanceCategory>,
    showNotifyInfo: (String) -> Unit,
    manager: FragmentManager,
    appPage: GreatValueCardBean?,
): Boolean {
    // An ordered set, so a type reached through several relations is kept once, in first-seen
    // order.
    val tempTypes = LinkedHashSet<String>()
    // For a non-main type only relations whose main package type is already default-expanded
    // count; with none the dialog is skipped, otherwise the type itself joins them.
    if (!isMainType) {
        val list2 = list.filter {
            MaintenanceUtils.isDefaultExpanded(it.mainPackageType, list1)
        }
        list2.forEach { tempTypes.add(it.mainPackageType) }
        if (tempTypes.size == 0) {
            return false
        }
        tempTypes.add(type)
    } else {
        for (relationsBean in list) {
            val list2 = ArrayList<String>()
            //如果包含小保养
            relationsBean.relatedPackageTypes?.forEach {
                val nkdkItem = flattenValidCategoryItems(list1).firstOrNull { it.packageType == "nkdk" }
                val appPageDefault = appPage?.appPageDefaultGreatCardPackage

                // An "xby" entry is dropped when "dby" is default-expanded, the first valid "nkdk"
                // item is expanded or the appPage default great-card package is expanded; all
                // other related types are kept.
                val condition =
                    (it == "xby" &&
                            (MaintenanceUtils.isDefaultExpanded("dby", list1) || nkdkItem?.isDefaultExpand == true
                                    || appPageDefault?.isDefaultExpand == true))
                if (!condition) {
                    list2.add(it)
                }
            }
            // "xby" is added when not default-expanded; otherwise "dby" is added only if list1 has
            // a "dby" item but no "xby" item.
            for (i in list2) {
                if (i == "xby") {
                    val isSelectedXby = list1.flatMap { it.items }.any { it.packageType == i }
                    val isSelectedDby = list1.flatMap { it.items }.any { it.packageType == "dby" }
                    if (MaintenanceUtils.isNotDefaultExpanded(i, list1)) {
                        //添加小保养
                        tempTypes.add(i)
                    } else {
                        //添加大保养
                        if (!isSelectedXby && isSelectedDby) {
                            tempTypes.add("dby")
                        }
                    }
                } else {
                    //添加除了大小保养的项目
                    if (MaintenanceUtils.isNotDefaultExpanded(i, list1)) {
                        tempTypes.add(i)
                    }
                }
            }
        }

        //如果都展开了，不在弹出弹窗
        if (tempTypes.isEmpty()) {
            return false
        }
    }

    // Only the first relation feeds the dialog and the close handling; list is non-empty because
    // the caller returns early on an empty one.
    val relationsBean = list[0]
    val promptDialogFragment = AssociatedPromptDialogFragment.newInstance(
        relationsBean, isMainType
    )
    promptDialogFragment.setOnCloseListener { closeType ->
        onPromptClosed(
            relationsBean, list1, showNotifyInfo, tempTypes, appPage, closeType
        )
    }
    // True is returned once the dialog is shown; the user's choice is handled later in
    // onPromptClosed.
    promptDialogFragment.show(manager)
    return true
}

private fun onPromptClosed(
    relationsBean: PackageTypeRelationsBean,
    list1: List<NewMaintenanceCategory>,
    showNotifyInfo: (String) -> Unit,
    tempTypes: LinkedHashSet<String>,
    appPage: GreatValueCardBean?,
    type: AssociatedPromptDialogFragment.CloseType
) {
    // The first relation's main item decides whether cancel is allowed; a null item counts as not
    // an activity item, and a blocked cancel changes nothing.
    val item = MaintenanceUtils.findCategoryItemByPackageType(relationsBean.getMainPackageType(), list1)
    //取消
    if (type === AssociatedPromptDialogFragment.CloseType.CANCELED) {
        //是活动项目不可以取消
        if (item?.isPricingActivityItem == true) {
            showNotifyInfo("包含活动项目，无法取消")
            return
        }
        val list2 = ArrayList<NewCategoryItem>()
        for (tempType in tempTypes) {
            val list = listOfNotNull(MaintenanceUtils.findCategoryItemByPackageType(tempType, list1))
            list2.addAll(list)
        }
        // With no matching items found, nothing is updated and no event is posted.
        if (list2.isNotEmpty()) {
            for (it in list2) {
                MaintenanceUtils.buildUsedItems(it)
            }
            // "bynk" in the set also updates appPage's default great-card package when appPage is
            // present.
            if (tempTypes.contains("bynk") && appPage != null) {
                MaintenanceUtils.buildUsedItems(appPage.appPageDefaultGreatCardPackage)
            }
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(SimpleVersionCommandEvent(Command.RELATION_COMMAND, SimpleBase()))
        }
    } else if (AssociatedPromptDialogFragment.CloseType.SELECTED == type) {
        //选择：将这些项目设为展开
        val list2 = ArrayList<String>()
        for (tempType in tempTypes) {
            // "dby" is left out with a notice when the "xby" item is a pricing activity item; e.g.
            // {dby, abc} then expands only abc.
            val dby =
                if (tempType == "dby") MaintenanceUtils.findCategoryItemByPackageType("xby", list1) else null
            if (tempType == "dby" && dby?.isPricingActivityItem == true) {
                showNotifyInfo("小保养是活动项目无法取消，且大小保养不能同时购买")
                continue
            }
            list2.add(tempType)
        }
        for (it in list2) {
            MaintenanceUtils.findCategoryItemByPackageType(it, list1).setIsDefaultExpand(true)
        }
        // Unlike cancel, this event is posted even when no type was expanded.
        org.greenrobot.eventbus.EventBus.getDefault()
            .post(SimpleVersionCommandEvent(Command.RELATION_COMMAND, SimpleBase()))
    }
}
