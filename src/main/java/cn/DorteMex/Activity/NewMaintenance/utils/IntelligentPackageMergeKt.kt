/*
 * Rebuilds the maintenance category list from a smart package. fillCategory copies the original
 * items whose packageType appears in the package's activity, manual-recommended and exclusive
 * groups into up to three new categories. These are kept in that order, and each is kept only when
 * it is non-empty. Related types from the relation list then pull in further unused original
 * items, sorted into strong and weak lists, which are appended to the exclusive category with
 * strong ones first.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.text.TextUtils

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.NewMaintenance.been.IntelligentPackageBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean

/**
 * 将智能套餐中的项目与原有分类中的项目进行重新归类
 * @param intelligentPackage 智能套餐
 * @param originalCategories 原有的大分类列表
 * @param relationBeans 关系列表
 * @return 重新组装后的大分类列表
 */
fun buildFinalCategories(intelligentPackage: IntelligentPackageBean?, originalCategories: List<NewMaintenanceCategory>?, relationBeans: List<PackageTypeRelationsBean>?): MutableList<NewMaintenanceCategory> {
    // 活动项目
    val activityPackageBean = NewMaintenanceCategory()
    // 原厂保养手册推荐项目
    val originalManualPackageBean = NewMaintenanceCategory()
    // 根据您的车况推荐以下专属项目，购买越多优惠越多
    val exclusivePackageBean = NewMaintenanceCategory()
    // 原有分类中的全部项目
    val oldHandbookPackagesBean = originalCategories?.flatMap { it.items }
    // Each call searches all original items again, so an item whose packageType is listed in
    // several groups is the same object in each of them.
    fillCategory(intelligentPackage?.activityPackages, activityPackageBean, originalCategories, "活动项目")
    fillCategory(intelligentPackage?.originalManualPackages, originalManualPackageBean, originalCategories, "原厂保养手册推荐项目")
    fillCategory(intelligentPackage?.exclusivePackages, exclusivePackageBean, originalCategories, "根据您的车况推荐以下专属项目，购买越多优惠越多")
    val list = mutableListOf<NewMaintenanceCategory>()
    // 重新组装项目
    activityPackageBean.apply {
        if (items.isNullOrEmpty().not()) {
            // Only items flagged isActivity get the tag, and each one gets its own MaintenanceTag.
            items?.filter { it.isActivity }?.forEach {
                it.activityPackageTag = MaintenanceTag().apply {
                    tag = "活动项目"
                    type = "ActivityPackage"
                }
            }
            list.add(this)
        }
    }
    originalManualPackageBean.apply {
        if (items.isNullOrEmpty().not()) {
            list.add(this)
        }
    }
    exclusivePackageBean.apply {
        if (items.isNullOrEmpty().not()) {
            list.add(this)
        }
    }
    // 用于存储匹配到的子项（分强绑定和弱绑定）
    val strongResultList = mutableListOf<NewCategoryItem>()
    val weakResultList = mutableListOf<NewCategoryItem>()
    // 获取最终保养列表中的子项目
    val distinctFinalList by lazy {
        // Lazy, so it is built at its first use just below, after list already holds its final
        // groups.
        list.filter { it.items.isNullOrEmpty().not() }.flatMap { it.items }
    }
    //将distinctFinalList集合与relationBeans做比对 强绑定的和弱绑定的分别添加到对应集合中
    val relationList = distinctFinalList.map { finalItem ->
        relationBeans?.filter {
            TextUtils.equals(it.mainPackageType, finalItem.packageType)
        }?.map { packageRelationsBean ->
            packageRelationsBean.relatedPackageTypes?.filter { it.isNullOrEmpty().not() }?.map {
                // Takes the first original item of the related type that is neither shown nor
                // already claimed, so each item is added at most once and earlier final items
                // claim first. If types A and B both relate to type C and only one C item exists,
                // the first relation takes it and the second yields null.
                val b = oldHandbookPackagesBean?.filter {customItem ->
                    TextUtils.equals(it, customItem.packageType)
                }?.firstOrNull { customItem ->
                    customItem !in distinctFinalList && customItem !in strongResultList && customItem !in weakResultList
                }?.apply {
                    if (packageRelationsBean.isStrongRelated) {
                        strongResultList.add(this)
                    } else {
                        weakResultList.add(this)
                    }
                }
                return@map b
            }
        }
    }
    //将新的强绑定项目和弱绑定项目添加到 专属项目集合中
    if (strongResultList.isNotEmpty()) {
        // If the exclusive category got no items from the package, it can still get related items
        // here. It is added to list further below in that case.
        if (exclusivePackageBean.items.isNullOrEmpty()) {
            // The collected list itself becomes the category's items, so the weak addAll below
            // also grows strongResultList.
            exclusivePackageBean.items = strongResultList
        } else {
            exclusivePackageBean.items.addAll(strongResultList)
        }
    }
    if (weakResultList.isNotEmpty()) {
        if (exclusivePackageBean.items.isNullOrEmpty()) {
            exclusivePackageBean.items = weakResultList
        } else {
            exclusivePackageBean.items.addAll(weakResultList)
        }
    }
    // This is an identity check. The category is already in list when fillCategory gave it items,
    // and the names are set here only because fillCategory never set them for it.
    if (exclusivePackageBean.items.isNullOrEmpty().not() && list.none { it === exclusivePackageBean }) {
        exclusivePackageBean.apply {
            categoryName = "根据您的车况推荐以下专属项目，购买越多优惠越多"
            smartRecommendCategoryType = "根据您的车况推荐以下专属项目，购买越多优惠越多"
        }
        list.add(exclusivePackageBean)
    }
    return list
}

// 填充分类方法
fun fillCategory(
    intelligentPackages: List<IntelligentPackageBean.IntelligentPackageBaseBean>?,
    finalPackageBean: NewMaintenanceCategory,
    originalCategories: List<NewMaintenanceCategory>?,
    packageCategoryName: String
) {
    // Items match by packageType with ==. An entry without a matching original item is skipped,
    // and nothing is filled when either list is null.
    intelligentPackages?.forEach { intelligentPackageBaseBean ->
        val newCategoryItem =
            originalCategories?.flatMap { it.items }?.firstOrNull { newCategoryItem ->
                newCategoryItem.packageType == intelligentPackageBaseBean.packageType
            } ?: return@forEach
        // Name and type are set only when the first item arrives, so a group that receives nothing
        // keeps its defaults.
        if (finalPackageBean.items.isNullOrEmpty()) {
            finalPackageBean.apply {
                categoryName = packageCategoryName
                smartRecommendCategoryType = packageCategoryName
                items = mutableListOf(newCategoryItem)
            }
        } else {
            finalPackageBean.items.add(newCategoryItem)
        }
    }
}
