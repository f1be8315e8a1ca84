/*
 * Expands or collapses a batch of maintenance category items and reports whether any of them
 * changed. expandOrCollapseCategoryItems splits the batch using MaintenanceStore.packageRelations.
 * Items whose relation is fully covered by the batch, or that have no usable relation, go through
 * expandOrCollapseCategoryItem. The rest go through toggleSimpleVersionItem, which can also call
 * showAssociatedPrompt with the fragment manager and value card. Both per-item functions apply the
 * same guards and work by flipping isDefaultExpand on items in the computed category list.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.fragment.app.FragmentManager
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils

/**
 * 新简单版项目展开/收起统一控制逻辑
 */

fun expandOrCollapseCategoryItems(
    expand: Boolean,
    newCategoryItems: List<NewCategoryItem?>,
    paramConfig: ComponentParamConfig
): Boolean {
    // Set once any item reports success, and stays false if every item is refused.
    var fixChange = false
    // Package types of the whole batch, with "" standing in for null items or null types; an
    // item's relations must fall within this list.
    val selectedPackageTypes = newCategoryItems.map { item -> item?.packageType ?: "" }
    // Items whose related package types are all part of the current selection; null items are dropped
    val canSelectedItems = newCategoryItems.filter { item ->
        val relations = MaintenanceStore.packageRelations.firstOrNull { relations ->
            MaintenanceUtils.filterRelations(
                expand,
                item?.packageType ?: "",
                listOf(relations)
            ).orEmpty().isNotEmpty()
        }
        // On expand the item needs all its related package types in the batch. For example, batch
        // types ["xby","abc"] with related ["xby","abc"] pass, while related ["xby","def"] fail
        // and the item goes to the prompt path below.
        val relatedPackageTypes: List<String>? = if (expand) {
            relations?.relatedPackageTypes
        } else {
            // On collapse, an item is handled here only if its main package type is still in the
            // selection; a missing main type gives a null list, so the item is kept.
            relations?.mainPackageType?.let { type -> listOf(type) }
        }
        // A missing relation or an empty list also counts as covered, so such items take the
        // direct path.
        if (relatedPackageTypes.isNullOrEmpty()) {
            return@filter true
        }
        relatedPackageTypes.all { selectedPackageTypes.contains(it) }
    }.filterNotNull()
    // Each covered item is toggled without any associated prompt, and any refusal is shown through
    // the component's message helper.
    canSelectedItems.forEach {
        val isSuccess = expandOrCollapseCategoryItem(
            expand,
            it,
            paramConfig.computeCategoryList
        ) { content -> NotifyMsgHelper.showMessage(paramConfig.getComponentContext(), content) }
        // Only a successful collapse rebuilds the item's used items; an expand leaves them as they
        // are.
        if (isSuccess && !expand) {
            MaintenanceUtils.buildUsedItems(it)
        }
        if (isSuccess) {
            fixChange = true
        }
    }
    (newCategoryItems - canSelectedItems.toSet()).forEach {
        // The remaining items can include nulls; a null item yields null here, which never counts
        // as success.
        val result = it?.let { item ->
            toggleSimpleVersionItem(
                expand,
                item,
                paramConfig.computeCategoryList,
                MaintenanceStore.packageRelations,
                MaintenanceStore.simpleVersionList,
                paramConfig.getComponentContext().supportFragmentManager,
                paramConfig.greetValueCard
            ) { content -> NotifyMsgHelper.showMessage(paramConfig.getComponentContext(), content) }
        }
        if (result == true && !expand) {
            MaintenanceUtils.buildUsedItems(it)
        }
        if (result == true) {
            fixChange = true
        }
    }
    // True if at least one item in either group changed.
    return fixChange
}

/**
 * A false result comes from a guard or, on collapse or on a not-yet-expanded "xby", from
 * showAssociatedPrompt returning true, in each case before this item's own flag is set.
 */
fun toggleSimpleVersionItem(
    isExpand: Boolean,
    simpleCategoryItemBean: NewCategoryItem,
    originalList: List<NewMaintenanceCategory>,
    packageTypeRelations: List<PackageTypeRelationsBean>?,
    simpleVersionBeanList: List<BaseSimpleVersionBean>,
    manager: FragmentManager,
    greatValueCard: GreatValueCardBean?,
    showToast: ((String) -> Unit)
): Boolean {
    when (simpleCategoryItemBean.packageType) {
        "xby" -> {
            // A not-yet-expanded "xby" first calls showAssociatedPrompt for "dby", and a true
            // result stops the toggle here with false.
            val isShow = if (!simpleCategoryItemBean.isDefaultExpand) {
                showAssociatedPrompt(false,
                    "dby",
                    "xby",
                    originalList,
                    packageTypeRelations,
                    manager,
                    greatValueCard,
                    showToast)
            } else {
                false
            }
            if (isShow) {
                return false
            }
            // The toggle is refused while "dby" is expanded and marked as a pricing activity item;
            // otherwise control falls through to the common checks.
            val categoryBean = MaintenanceUtils.findCategoryItemByPackageType("dby", originalList)
            if (categoryBean != null) {
                val b = categoryBean.isDefaultExpand
                if (b) {
                    val c = categoryBean.isPricingActivityItem
                    if (c) {
                        showToast("大小保养不能同时购买")
                        return false
                    }
                }
            }
        }
        "dby" -> {
            // Mirror of the "xby" check, with the two types swapped.
            val categoryBean = MaintenanceUtils.findCategoryItemByPackageType("xby", originalList)
            if (categoryBean != null) {
                val b = categoryBean.isDefaultExpand
                if (b) {
                    val c = categoryBean.isPricingActivityItem
                    if (c) {
                        showToast("大小保养不能同时购买")
                        return false
                    }
                }
            }
        }
    }
    // This runs for both directions, so an expanded activity item can neither be collapsed nor
    // re-expanded here.
    if (simpleCategoryItemBean.isDefaultExpand && simpleCategoryItemBean.isPricingActivityItem) {
        showToast("活动项目不允许取消")
        return false
    }
    if (isExpand) {
        val categoryBean = when (simpleCategoryItemBean.packageType) {
            "dby" -> MaintenanceUtils.findCategoryItemByPackageType("xby", originalList)
            "xby" -> MaintenanceUtils.findCategoryItemByPackageType("dby", originalList)
            else -> MaintenanceUtils.findCategoryItemByPackageType("", originalList)
        }
        // The counterpart is collapsed only if it is not an activity item; for "xby" and "dby", an
        // expanded activity counterpart was already refused above.
        if (categoryBean != null) {
            val b = categoryBean.isDefaultExpand
            if (b) {
                val c = categoryBean.isPricingActivityItem
                if (!c) {
                    categoryBean.isDefaultExpand = false
                }
            }
        }
        // The flag is set before the prompt, and the function returns true whether or not the
        // prompt returns true.
        simpleCategoryItemBean.isDefaultExpand = true
        if (showAssociatedPrompt(true,
                simpleCategoryItemBean.packageType ?: "",
                "",
                originalList,
                packageTypeRelations,
                manager,
                greatValueCard,
                showToast)
        ) {
            return true
        }
    } else {
        // On collapse a true prompt result cancels the change, so the flag is cleared only when
        // showAssociatedPrompt returns false.
        if (showAssociatedPrompt(false,
                simpleCategoryItemBean.packageType ?: "",
                "",
                originalList,
                packageTypeRelations,
                manager,
                greatValueCard,
                showToast)
        ) {
            return false
        }
        simpleCategoryItemBean.isDefaultExpand = false
    }
    return true
}

/**
 * Same guards and flag changes as toggleSimpleVersionItem but with no showAssociatedPrompt calls,
 * so it needs no fragment manager, relations or value card.
 */
fun expandOrCollapseCategoryItem(
    isExpand: Boolean,
    simpleCategoryItemBean: NewCategoryItem,
    originalList: List<NewMaintenanceCategory>,
    showToast: ((String) -> Unit)
): Boolean {
    when (simpleCategoryItemBean.packageType) {
        "xby" -> {
            val categoryBean = MaintenanceUtils.findCategoryItemByPackageType("dby", originalList)
            if (categoryBean != null) {
                val b = categoryBean.isDefaultExpand
                if (b) {
                    val c = categoryBean.isPricingActivityItem
                    if (c) {
                        showToast("大小保养不能同时购买")
                        return false
                    }
                }
            }
        }
        "dby" -> {
            val categoryBean = MaintenanceUtils.findCategoryItemByPackageType("xby", originalList)
            if (categoryBean != null) {
                val b = categoryBean.isDefaultExpand
                if (b) {
                    val c = categoryBean.isPricingActivityItem
                    if (c) {
                        showToast("大小保养不能同时购买")
                        return false
                    }
                }
            }
        }
    }
    // As in toggleSimpleVersionItem, an expanded activity item is refused in both directions.
    if (simpleCategoryItemBean.isDefaultExpand && simpleCategoryItemBean.isPricingActivityItem) {
        showToast("活动项目不允许取消")
        return false
    }
    if (isExpand) {
        val categoryBean = when (simpleCategoryItemBean.packageType) {
            "dby" -> MaintenanceUtils.findCategoryItemByPackageType("xby", originalList)
            "xby" -> MaintenanceUtils.findCategoryItemByPackageType("dby", originalList)
            else -> MaintenanceUtils.findCategoryItemByPackageType("", originalList)
        }
        if (categoryBean != null) {
            val b = categoryBean.isDefaultExpand
            if (b) {
                val c = categoryBean.isPricingActivityItem
                if (!c) {
                    categoryBean.isDefaultExpand = false
                    // Unlike toggleSimpleVersionItem, this rebuilds the collapsed counterpart's
                    // used items, because the caller only rebuilds the item it passed in.
                    MaintenanceUtils.buildUsedItems(categoryBean)
                }
            }
        }
        simpleCategoryItemBean.isDefaultExpand = true
    } else {
        // A collapse always succeeds once the guards pass, and the caller then rebuilds this
        // item's used items.
        simpleCategoryItemBean.isDefaultExpand = false
    }
    return true
}
