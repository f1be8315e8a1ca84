/*
 * Extension helpers that decide how a maintenance item is shown within its category: whether a
 * deleted item stands for its type, which tags to show, the type label and the title. Each reads
 * only the item, the category's usedItems and the scene passed in, and keeps no state.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.getPartDisplayName

// 判断已删除项目是否作为同类型项目的代表展示
fun NewMaintenanceItem.isDeletedRepresentative(newCategoryItem: NewCategoryItem): Boolean {
    if (this.resultType != MaintenanceItemResultType.DELETED.value) return false
    // 算出相同类型的项目
    val sameType = newCategoryItem.usedItems.filter { it.baoYangType == baoYangType }

    // 筛选出已删除的项目
    val sameTypeRemoveDeleted = sameType.filter { it.resultType == MaintenanceItemResultType.DELETED.value }

    // 同类型只有一个项目
    if (sameType.size == 1) return true

    // 当没有未删除项目存在时, 使用第一个删除的项目展示, 其他的删除项目不可见
    if (sameTypeRemoveDeleted.size == sameType.size && sameType.indexOf(this) == 0) return true
    return false
}

fun NewMaintenanceItem.mergeShowOilTags(
    mockMaintenanceScene: MaintenanceScene?,
    newCategoryItem: NewCategoryItem?,
    product: NewProduct?,
    showOilTags: List<MaintenanceTag>,
    isBynk: Boolean = false
): List<MaintenanceTag> {
    var showTags = showOilTags
    // 有商品标签时优先拼接商品标签, 否则按场景拼接通用标签
    if (newCategoryItem?.getProductTags(product).isNullOrEmpty().not()) {
        showTags = newCategoryItem?.getProductTags(product).orEmpty() + showTags
    } else {
        // With isBynk set and no product tags, showOilTags is returned as given.
        if (!isBynk) {
            if (mockMaintenanceScene?.isReCombine == true) {
                if (mockMaintenanceScene.isReCombineWithCommonTags()) {
                    showTags = newCategoryItem?.commonTags.orEmpty() + showTags
                }
            } else {
                showTags = newCategoryItem?.commonTags.orEmpty() + showTags
            }
        }
    }
    return showTags
}



fun NewMaintenanceItem.getBaoYangLabel(maintenanceScene: MaintenanceScene?, newCategoryItem: NewCategoryItem): String {
    // 重组整车保养保持不变
    if (maintenanceScene?.isReCombine == true) return this.getPartDisplayName()
    // 去重类型
    val distinctType = newCategoryItem.usedItems.mapNotNull { it.baoYangType }.distinct()
    // Example: used types jiyou and jiyou give an empty label, while two distinct types give the
    // part name; null types are ignored.
    return if (distinctType.size > 1) return this.getPartDisplayName() else ""
}

/**
 * Falls back to displayName when shortTitle is null or blank, and to empty text when neither
 * yields a value.
 */
fun NewMaintenanceItem.getTitleForDisplay(): String = (if (product?.shortTitle.isNullOrBlank()) product?.displayName else product?.shortTitle) ?: ""
