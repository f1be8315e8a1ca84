/*
 * Decides whether a NewCategoryItem may be expanded or collapsed and, if so, flips its
 * isDefaultExpand flag, returning true only when the change goes through. Both functions first
 * reject the change when the paired package ("xby" vs "dby") is an expanded pricing activity item,
 * or when the item itself is an expanded pricing activity item, and report the reason through
 * showToast. toggleCategoryExpand also consults showRelationDialog, where a true result means the
 * toggle is stopped. toggleCategoryExpandLocal makes the same flag changes without any dialog.
 * Items in originalList are changed in place.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import androidx.fragment.app.FragmentManager
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils

/**
 * Every early false return leaves the flags untouched. When expanding, the opposite package may be
 * collapsed before showRelationDialog runs, and that call's result is ignored.
 */
fun toggleCategoryExpand(
    expand: Boolean,
    simpleCategoryItemBean: NewCategoryItem,
    originalList: List<NewMaintenanceCategory>,
    packageTypeRelationsBeanList: List<PackageTypeRelationsBean>?,
    simpleVersionBeanList: List<BaseSimpleVersionBean>,
    manager: FragmentManager,
    showToast: (String) -> Unit,
): Boolean {
    if ("xby" == simpleCategoryItemBean.packageType) {
        // For an "xby" item that is not yet expanded, a "dby" relation dialog is consulted with
        // isExpand = false, whatever `expand` is. A true result stops the toggle before the
        // conflict check below.
        if (!simpleCategoryItemBean.isDefaultExpand &&
            showRelationDialog(
                isExpand = false,
                type = "dby",
                specialType = "xby",
                categoryList = originalList,
                packageTypeRelationsBeanList = packageTypeRelationsBeanList,
                manager = manager,
                showNotifyInfo = showToast,
            )
        ) return false
        MaintenancePlanUtils.findItemByPackageType("dby", originalList)?.let {
            if (it.isDefaultExpand && it.isPricingActivityItem) {
                showToast("大小保养不能同时购买")
                return false
            }
        }
    } else if ("dby" == simpleCategoryItemBean.packageType) {
        MaintenancePlanUtils.findItemByPackageType("xby", originalList)?.let {
            if (it.isDefaultExpand && it.isPricingActivityItem) {
                showToast("大小保养不能同时购买")
                return false
            }
        }
    }

    // An item that is both expanded and a pricing activity item is locked. Even a repeated expand
    // request returns false here.
    if (simpleCategoryItemBean.isDefaultExpand &&
        simpleCategoryItemBean.isPricingActivityItem
    ) {
        showToast("活动项目不允许取消")
        return false
    }

    if (expand) {
        // Collapse the opposite package (xby <-> dby) unless it is a pricing activity item
        MaintenancePlanUtils.findItemByPackageType(
            when (simpleCategoryItemBean.packageType) {
                "xby" -> "dby"
                "dby" -> "xby"
                else -> ""
            },
            originalList
        )?.let {
            // For example, expanding an "xby" item while an expanded, non-activity "dby" item
            // exists collapses that "dby" item and then expands the "xby" one. An expanded
            // activity opposite would already have caused a return above.
            if (it.isDefaultExpand && !it.isPricingActivityItem) {
                it.setIsDefaultExpand(false)
            }
        }


        simpleCategoryItemBean.setIsDefaultExpand(true)

        // The dialog result is not checked here. The item stays expanded and the function returns
        // true.
        showRelationDialog(
            isExpand = true,
            type = simpleCategoryItemBean.packageType ?: "",
            specialType = "",
            categoryList = originalList,
            packageTypeRelationsBeanList = packageTypeRelationsBeanList,
            manager = manager,
            showNotifyInfo = showToast,
        )
    } else {
        // When collapsing, a true result from the dialog cancels the collapse and leaves the flag
        // unchanged.
        if (
            showRelationDialog(
                isExpand = false,
                type = simpleCategoryItemBean.packageType ?: "",
                specialType = "",
                categoryList = originalList,
                packageTypeRelationsBeanList = packageTypeRelationsBeanList,
                manager = manager,
                showNotifyInfo = showToast,
            )
        ) {
            return false
        }

        simpleCategoryItemBean.setIsDefaultExpand(false)
    }

    return true
}

/**
 * Runs the same rule checks and flag changes as toggleCategoryExpand, but with no relation
 * dialogs. The only false results come from the conflict check and the activity lock.
 */
fun toggleCategoryExpandLocal(
    expand: Boolean,
    simpleCategoryItemBean: NewCategoryItem,
    originalList: List<NewMaintenanceCategory>,
    showToast: (String) -> Unit,
): Boolean {
    if ("xby" == simpleCategoryItemBean.packageType) {
        MaintenancePlanUtils.findItemByPackageType("dby", originalList)?.let {
            if (it.isDefaultExpand && it.isPricingActivityItem) {
                showToast("大小保养不能同时购买")
                return false
            }
        }
    } else if ("dby" == simpleCategoryItemBean.packageType) {
        MaintenancePlanUtils.findItemByPackageType("xby", originalList)?.let {
            if (it.isDefaultExpand && it.isPricingActivityItem) {
                showToast("大小保养不能同时购买")
                return false
            }
        }
    }

    if (simpleCategoryItemBean.isDefaultExpand &&
        simpleCategoryItemBean.isPricingActivityItem
    ) {
        showToast("活动项目不允许取消")
        return false
    }
    if (expand) {
        MaintenancePlanUtils.findItemByPackageType(
            when (simpleCategoryItemBean.packageType) {
                "xby" -> "dby"
                "dby" -> "xby"
                else -> ""
            },
            originalList
        )?.let {
            if (it.isDefaultExpand && !it.isPricingActivityItem) {
                it.setIsDefaultExpand(false)
            }
        }
        simpleCategoryItemBean.setIsDefaultExpand(true)
    } else {
        // Collapsing has no check beyond the activity lock above.
        simpleCategoryItemBean.setIsDefaultExpand(false)
    }
    return true
}
