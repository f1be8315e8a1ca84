/*
 * Groups maintenance items into display categories. buildCategories calls fillCategory once for
 * each package list: activity, manufacturer manual and exclusive. Each call copies items from
 * originalCategories into a new category, matching them by packageType. Non-empty categories are
 * kept in that order, and activity items are tagged. Relation beans then bring in related items
 * that are not yet shown and append them to the exclusive category, strong ones before weak ones.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.text.TextUtils
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.NewMaintenance.been.IntelligentPackageBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean

object MaintenanceCategoryBuilder {

    private const val CATEGORY_TYPE_ACTIVITY_PROJECT = "活动项目"
    private const val CATEGORY_TYPE_INTELLIGENT_PACKAGE = "根据您的车况推荐以下专属项目，购买越多优惠越多"
    private const val CATEGORY_TYPE_ORIGINAL_MAINTENANCE_MANUAL = "原厂保养手册推荐项目"

    /**
     * 构建保养分类
     * 1. 将[intelligentPackage]中的活动项目添加到一个新的category中
     * 2. 将原厂保养手册推荐项目添加到一个新的category中
     * 3. 根据[intelligentPackage]及[originalCategories]添加专属推荐
     * 4. 通过[relationBeans]补充强关联及弱关联的推荐项目
     * 5. 添加到一个新的List中
     */
    @JvmStatic
    fun buildCategories(
        intelligentPackage: IntelligentPackageBean?,
        originalCategories: List<NewMaintenanceCategory>?,
        relationBeans: List<PackageTypeRelationsBean>?
    ): MutableList<NewMaintenanceCategory> {
        val activityCategory = NewMaintenanceCategory()
        val originalManualCategory = NewMaintenanceCategory()
        val exclusiveCategory = NewMaintenanceCategory()
        // Pool searched for related items; null when originalCategories is null, in which case no
        // related item can ever be found.
        val allCategoryItem = originalCategories?.flatMapTo(ArrayList()) { it.items }

        // Each fill searches all original categories on its own, so an item whose packageType
        // appears in several package lists lands in several categories.
        fillCategory(
            intelligentPackage?.activityPackages,
            activityCategory,
            originalCategories,
            CATEGORY_TYPE_ACTIVITY_PROJECT
        )
        fillCategory(
            intelligentPackage?.originalManualPackages,
            originalManualCategory,
            originalCategories,
            CATEGORY_TYPE_ORIGINAL_MAINTENANCE_MANUAL
        )
        fillCategory(
            intelligentPackage?.exclusivePackages,
            exclusiveCategory,
            originalCategories,
            CATEGORY_TYPE_INTELLIGENT_PACKAGE
        )


        val finalCategories = ArrayList<NewMaintenanceCategory>()
        // 活动分类放在最上方
        if (!activityCategory.items.isNullOrEmpty()) {
            // Only items flagged isActivity get the tag; other items in this category keep
            // whatever activityPackageTag they already had.
            activityCategory.items.orEmpty().filter { it.isActivity }.forEach {
                // 设置活动项目 tag
                val tag = MaintenanceTag()
                tag.tag = CATEGORY_TYPE_ACTIVITY_PROJECT
                tag.type = "ActivityPackage"
                it.activityPackageTag = tag
            }
            finalCategories.add(activityCategory)
        }
        // 原厂保养手册推荐项目放在第二位
        if (!originalManualCategory.items.isNullOrEmpty()) {
            finalCategories.add(originalManualCategory)
        }
        // 专属推荐项目
        if (!exclusiveCategory.items.isNullOrEmpty()) {
            finalCategories.add(exclusiveCategory)
        }

        // 处理关联推荐
        val weakRelatedMainItems = ArrayList<NewCategoryItem>()
        val strongRelatedMainItems = ArrayList<NewCategoryItem>()
        // Snapshot of the items already shown; related items found below are not added to it, so
        // relations are followed only one level deep.
        val originalData = finalCategories
            .filter { !it.items.isNullOrEmpty() }
            .flatMapTo(ArrayList()) { it.items }
        if (null != relationBeans) {
            // Example: a shown item of type A and a bean with mainPackageType A,
            // relatedPackageTypes [B, empty] and isStrongRelated true; the empty entry is skipped,
            // and the first pool item of type B not yet shown or picked goes to the strong list.
            originalData.forEach { originItem ->
                // 查找关联项目
                relationBeans.filter { TextUtils.equals(it.mainPackageType, originItem.packageType) }.forEach { relationBean ->
                    relationBean.relatedPackageTypes.orEmpty().filter { !it.isNullOrEmpty() }.forEach { relatedType ->
                        // 在所有的推荐项目中查找关联项目
                        val searchItem = allCategoryItem.orEmpty()
                            .filter { cateItem -> TextUtils.equals(relatedType, cateItem.packageType) }
                            .find { !originalData.contains(it) && !weakRelatedMainItems.contains(it) && !strongRelatedMainItems.contains(it)}
                        // The find excludes items already shown or picked, compared by equals, so
                        // each related type handled here adds at most one item and no item is
                        // picked twice.
                        if (null != searchItem) {
                            if (relationBean.isStrongRelated) {
                                strongRelatedMainItems.add(searchItem)
                            } else {
                                weakRelatedMainItems.add(searchItem)
                            }
                        }
                    }
                }
            }
        }

        if (strongRelatedMainItems.isNotEmpty()) {
            if (exclusiveCategory.items.isNullOrEmpty()) {
                exclusiveCategory.categoryName = CATEGORY_TYPE_INTELLIGENT_PACKAGE
                exclusiveCategory.smartRecommendCategoryType = CATEGORY_TYPE_INTELLIGENT_PACKAGE
                // The list itself is adopted, so a later addAll of weak items also writes into
                // strongRelatedMainItems.
                exclusiveCategory.items = strongRelatedMainItems
                // Added last, the same position a non-empty exclusive category would have taken
                // above.
                finalCategories.add(exclusiveCategory)
            } else {
                exclusiveCategory.items.addAll(strongRelatedMainItems)
            }
        }

        if (weakRelatedMainItems.isNotEmpty()) {
            if (exclusiveCategory.items.isNullOrEmpty()) {
                exclusiveCategory.categoryName = CATEGORY_TYPE_INTELLIGENT_PACKAGE
                exclusiveCategory.smartRecommendCategoryType = CATEGORY_TYPE_INTELLIGENT_PACKAGE
                exclusiveCategory.items = weakRelatedMainItems
                finalCategories.add(exclusiveCategory)
            } else {
                exclusiveCategory.items.addAll(weakRelatedMainItems)
            }
        }

        return finalCategories
    }

    /**
     *  填充分类
     *  Fill the category.
     */
    @JvmStatic
    fun fillCategory(
        packages: List<IntelligentPackageBean.IntelligentPackageBaseBean>?,
        finalPackageBean: NewMaintenanceCategory,
        categories: List<NewMaintenanceCategory>?,
        packageCategoryName: String
    ) {
        // A null list leaves the category untouched, and so does a null categories, since no item
        // can then be found.
        if (null == packages) return
        for (packageBean in packages) {
            // All categories are flattened again for every package, and the first item with an
            // equal packageType wins.
            val categoryItem = categories?.let { oriPackageBean ->
                oriPackageBean
                    .flatMap { it.items }
                    .find { it.packageType == packageBean.packageType }
            }
            if (null != categoryItem) {
                // The first match names the category and starts a new list; later matches append,
                // so packages sharing a packageType add the same item twice.
                if (finalPackageBean.items.isNullOrEmpty()) {
                    finalPackageBean.categoryName = packageCategoryName
                    finalPackageBean.smartRecommendCategoryType = packageCategoryName
                    finalPackageBean.items = mutableListOf(categoryItem)
                } else {
                    finalPackageBean.items.add(categoryItem)
                }
            }
        }
    }
}
