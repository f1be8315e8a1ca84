/*
 * Looks up a maintenance category by exact name with a linear scan over the given list.
 */
package cn.DorteMex.Activity.NewMaintenance.helper

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory

/**
 * 分类查找工具类
 * 负责查找和查找分类项目相关的操作
 */
object CategoryFinder {
    /**
     * 根据分类名查找分类
     * 
     * @param categoryName 分类名
     * @param originalCategoryList 分类列表
     * @return 找到的NewMaintenanceCategory，如果未找到则返回null
     */
    @JvmStatic
    fun findCategoryByName(categoryName: String?,
                           originalCategoryList: List<NewMaintenanceCategory>):NewMaintenanceCategory?{
        // Returns the first match in list order; a null name never matches, so the scan falls
        // through to null.
        originalCategoryList.forEach { category ->
            if (categoryName != null && categoryName == category.categoryName) return category
        }
        return null
    }
}
