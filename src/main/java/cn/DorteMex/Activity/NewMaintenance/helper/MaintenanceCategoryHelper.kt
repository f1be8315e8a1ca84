/*
 * Keeps the working list of maintenance categories and manages the smart-recommend category within
 * it. buildCategories refills that list from buildFinalCategories and clears the record of added
 * items. It must run before collapseSmartRecommend or expandSmartRecommend, which look the smart
 * category up in that list. mergeRecommendItems works on the caller's recommend list instead: it
 * moves the selected recommended items to the front of that list's smart category and records
 * them.
 */
package cn.DorteMex.Activity.NewMaintenance.helper

import android.text.TextUtils
import cn.DorteMex.Activity.NewMaintenance.been.IntelligentPackageBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.utils.buildFinalCategories

/**
 * 保养项目分类工具类
 * 负责分类数据的准备、合并、处理等操作
 */
class MaintenanceCategoryHelper {
    
    // 分类数据列表
    private val maintenanceCategories = mutableListOf<NewMaintenanceCategory>()
    
    // 已添加的智能推荐项目列表（用于移除）
    private val addedItems = mutableListOf<NewCategoryItem>()

    /**
     * 合并推荐项目
     *
     * @param originalCategories 原先的 category 列表（旧数据）
     * @param selectCategoryItems  已选中的项目列表
     * @param  recommendMaintenanceCategoryList  智能保养包分类列表
     *
     */
    fun mergeRecommendItems(
        originalCategories: List<NewMaintenanceCategory>,
        selectCategoryItems: List<NewCategoryItem>?,
        recommendMaintenanceCategoryList: MutableList<NewMaintenanceCategory>
    ) {
        // 1. 从智能保养数据中提取所有 NewCategoryItem
        val intelligentPackageItems = recommendMaintenanceCategoryList
            .flatMap { it.items }
        // 2. 从原先的 categories 中提取所有 NewCategoryItem（作为基准）
        val originalItems = originalCategories.flatMap { it.items }
        // Order of package types across the original items, used as the sort key below.
        val packageTypeList = originalItems.map { it.packageType }
        
        // 3. 获取匹配的选中项目
        val selected = selectCategoryItems?.intersect(intelligentPackageItems);
        // intersect keeps, by equality and without duplicates, only the selected items that are
        // also among the recommended ones; with no selection or no overlap, nothing changes.
        if(selected.isNullOrEmpty()) return
        
        // 4. 按 packageTypeList 的顺序排序
        val sortedSelectedItems = selected.sortedWith { item1, item2 ->
            val index1  = packageTypeList.indexOf(item1.packageType)
            val index2 = packageTypeList.indexOf(item2.packageType)
            // An item whose packageType is absent from the original items gets index -1 and sorts
            // first; for example, indices 3, -1, 0 end up ordered -1, 0, 3.
            index1 - index2
        }
        // 5. 创建或更新智能推荐分类
        var smartRecommendCategory = recommendMaintenanceCategoryList
            .find { TextUtils.equals(it.smartRecommendCategoryType, SMART_RECOMMEND_CATEGORY_TYPE) }
        if (smartRecommendCategory == null) {
            // 创建新的智能推荐分类
            smartRecommendCategory = NewMaintenanceCategory().apply {
                smartRecommendCategoryType = SMART_RECOMMEND_CATEGORY_TYPE
                categoryName = SMART_RECOMMEND_CATEGORY_TYPE
                items = sortedSelectedItems.toMutableList()
            }
            recommendMaintenanceCategoryList.add(smartRecommendCategory)
        } else {
            // 移除分类中已有的本批项目，避免重复
            smartRecommendCategory.items?.removeAll(sortedSelectedItems)
            // 添加新的项目并置顶
            smartRecommendCategory.items?.addAll(0, sortedSelectedItems)
        }
        // 6. 记录已添加的项目
        addedItems.addAll(sortedSelectedItems)
    }

    /**
     * 智能推荐分类取消选中，其项目全部折叠
     */
    fun collapseSmartRecommend() {
        // first throws when the current list holds no smart-recommend category, for example before
        // buildCategories has built one; expandSmartRecommend has the same precondition.
        val category = maintenanceCategories.first {
            TextUtils.equals(it.smartRecommendCategoryType, SMART_RECOMMEND_CATEGORY_TYPE)
        }
        category.isSelected=false
        category.items?.forEach {it.isDefaultExpand = false }
    }

    /**
     * 智能推荐分类选中，其项目全部展开
     */
    fun expandSmartRecommend() {
        val category = maintenanceCategories.first {
            TextUtils.equals(it.smartRecommendCategoryType, SMART_RECOMMEND_CATEGORY_TYPE)
        }
        category.isSelected=true
        category.items?.forEach {it.isDefaultExpand = true }
    }

    /**
     * 构建最终的分类列表
     * 将智能保养数据、原始保养数据、保养配置合并成最终的分类列表
     *
     * @param intelligentPackage 智能保养数据
     * @param originalCategories 原始保养分类列表
     * @param relationBeans 保养配置列表
     * @return 最终的分类列表
     */
    fun buildCategories(
        intelligentPackage: IntelligentPackageBean?,
        originalCategories: List<NewMaintenanceCategory>?,
        relationBeans: List<PackageTypeRelationsBean>?
    ): List<NewMaintenanceCategory> {
        // The list is cleared and refilled rather than replaced, so the returned list is this
        // helper's own, and later expand or collapse calls change objects the caller holds.
        maintenanceCategories.clear()
        val finalCategories = buildFinalCategories(
            intelligentPackage,
            originalCategories,
            relationBeans
        )
        maintenanceCategories.addAll(finalCategories)
        // Items recorded by earlier merges are forgotten whenever the categories are rebuilt.
        addedItems.clear()
        return maintenanceCategories
    }

    companion object {
        //智能推荐分类类型：智能保养分类特殊处理，用于标识保养包分类
        const val SMART_RECOMMEND_CATEGORY_TYPE = "根据您的车况推荐以下专属项目，购买越多优惠越多"
        const val ACTIVITY_CATEGORY_NAME = "活动项目"
        const val ORIGINAL_CATEGORY_NAME = "原厂保养手册推荐项目"
    }
}
