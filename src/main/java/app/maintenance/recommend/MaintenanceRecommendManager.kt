/*
 * Keeps the maintenance category list and a record of items already put into the smart-recommend
 * category. rebuildCategories fills the list from MaintenanceCategoryBuilder and clears that
 * record, so call it before merging, expanding or collapsing. mergeRecommendations gathers OEM and
 * recommended items, drops the recorded ones, orders the rest by the original categories and puts
 * them at the front of the smart category, creating that category if it is missing. Expand and
 * collapse set the selection flag on that category and the default-expand flag on its items.
 */
package app.maintenance.recommend

import android.text.TextUtils
import cn.DorteMex.Activity.NewMaintenance.been.IntelligentPackageBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceCategoryBuilder

class MaintenanceRecommendManager {
    @JvmField
    val categories: MutableList<NewMaintenanceCategory> = ArrayList()
    @JvmField
    val recommendedItems: MutableList<NewCategoryItem> = ArrayList()

    /**
     * 与智能推荐合并
     */
    fun mergeRecommendations(
        originalCategories: List<NewMaintenanceCategory>,
        oemRecommendCategoryItems: List<NewCategoryItem>?,
        recommendMaintenanceCategoryList: MutableList<NewMaintenanceCategory>,
    ) {
        val recommendCategoryList: MutableList<NewCategoryItem> = mutableListOf()
        for (recommend in recommendMaintenanceCategoryList) {
            recommendCategoryList.addAll(recommend.items)
        }
        val originalItems: MutableList<NewCategoryItem> = mutableListOf()
        for (category in originalCategories) {
            originalItems.addAll(category.items)
        }
        // Sort keys taken in original category order; if a package type repeats, indexOf uses its
        // first position.
        val originalPackageTypes = originalItems.map { it.packageType }
        //合并原厂推荐和智能推荐
        val allRecommendCategoryItems = oemRecommendCategoryItems?.union(recommendCategoryList)
        if (null == allRecommendCategoryItems || allRecommendCategoryItems.isEmpty()) return

        //去重item，并按asc排序
        val newRecommendCategoryItems = allRecommendCategoryItems
            .minus(recommendedItems)
            .sortedWith(Comparator { o1, o2 ->
                originalPackageTypes.indexOf(o1.packageType) - originalPackageTypes.indexOf(o2.packageType)
            })
        // The category is found by its type field matched against the title constant, not by
        // categoryName.
        var smartRecommendCategory = recommendMaintenanceCategoryList.firstOrNull { TextUtils.equals(it.smartRecommendCategoryType, smartRecommendTitle) }
        if (null == smartRecommendCategory) {
            smartRecommendCategory = NewMaintenanceCategory()
            smartRecommendCategory.smartRecommendCategoryType = smartRecommendTitle
            smartRecommendCategory.categoryName = smartRecommendTitle
            smartRecommendCategory.items = newRecommendCategoryItems.toMutableList()
            //插入到列表中
            recommendMaintenanceCategoryList.add(smartRecommendCategory)
        } else {

        // Items of the new batch already in the category are removed before the batch is put at
        // the front, so they are not listed twice.
        smartRecommendCategory.items?.removeAll(newRecommendCategoryItems)


        //1、是从首个位置插入
        smartRecommendCategory.items?.addAll(0, newRecommendCategoryItems)}
        // Recorded so the next merge can subtract these items from its new batch.
        recommendedItems.addAll(newRecommendCategoryItems)
    }

    /**
     * 取消选中，需要重置状态
     */
    fun collapseSmartRecommend() {
        // first throws NoSuchElementException when no category has the smart type, so the rebuilt
        // list must contain one.
        val smartCategory = categories.first { TextUtils.equals(it.smartRecommendCategoryType, smartRecommendTitle) }
        smartCategory.isSelected = false
        smartCategory.items?.forEach { i -> i.isDefaultExpand = false }
    }

    /**
     * 选中
     */
    fun expandSmartRecommend() {
        val smartCategory = categories.first { TextUtils.equals(it.smartRecommendCategoryType, smartRecommendTitle) }
        smartCategory.isSelected = true
        smartCategory.items?.forEach { i -> i.isDefaultExpand = true }
    }

    @JvmOverloads
    fun rebuildCategories(
        intelligentPackage: IntelligentPackageBean?,
        originalCategories: List<NewMaintenanceCategory>?,
        relationBeans: List<PackageTypeRelationsBean>?,
    ): List<NewMaintenanceCategory> {
        categories.clear()
        val newList = MaintenanceCategoryBuilder.buildCategories(
            intelligentPackage,
            originalCategories,
            relationBeans
        )
        categories.addAll(newList)
        // Cleared so items in the newly built list can be recommended again.
        recommendedItems.clear()
        // Returns the shared list itself, so the caller's reference changes on the next rebuild.
        return categories
    }

    companion object {
        const val smartRecommendTitle = "根据您的车况推荐以下专属项目，购买越多优惠越多"
        const val activityTitle = "活动项目"
        const val oemRecommendTitle = "原厂保养手册推荐项目"

    }
}
