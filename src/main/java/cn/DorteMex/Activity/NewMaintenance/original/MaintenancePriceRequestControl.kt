/*
 * Builds the ordered list of NewCategoryItem entries for a maintenance page from computed
 * categories, scene recommendations and an optional great-value card package. computeCategoryItems
 * takes one of two paths depending on hasPrimaryData: a primary path that merges and de-duplicates
 * by packageType, and a plain path that joins default-expanded items with normal items that are
 * shown only when allowed.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils

public class MaintenancePriceRequestControl {

    public enum class STEP {
        STEP_FIRST,
        STEP_NEXT,
        STEP_LIST
    }

    companion object {

        fun computeCategoryItems(greatValueCardBean: GreatValueCardBean?, newMaintenanceData: NewMaintenanceData?, computedCategoryList: List<NewMaintenanceCategory>, showMoreCategoryView: Boolean = false) : List<NewCategoryItem>{
            val categoryItems = computedCategoryList.flattenValidCategoryItems()
            val aMain = collectDefaultExpandedItems(computedCategoryList)
            if (hasPrimaryData()) {
                // distinctBy keeps the first item per packageType, so default-expanded items win
                // over matching items in the recommend-page branch, and category items win over
                // them in the other branch.
                val list = if (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE  && !showMoreCategoryView) {
                    val packageList = newMaintenanceData?.maintSceneData?.let { MaintenanceSceneUtils.getPackageTypes(it) } ?: emptyList()
                    aMain.plus(
                        categoryItems.filter {  it.packageType in packageList }).distinctBy { it.packageType }.toMutableList()
                } else {
                    categoryItems.filter { !it.isUnCheckedPriceComputed }.plus(
                        aMain).distinctBy { it.packageType }.toMutableList()
                }

                val brandBean = categoryItems.firstOrNull { it.packageType == "xby" }
                brandBean?.let { list.add(it) }

                val packageTypeList = list.map { it.packageType }

                // 处理维保主场景推荐的套餐
                val ids = newMaintenanceData?.maintSceneData?.maintScenes?.filter { scene ->
                    scene.recommendPackages?.any { it.packageType in packageTypeList } == true
                }?.flatMap { scene ->
                    scene.recommendPackages?.filter { it.packageType !in packageTypeList }
                        ?: emptyList()
                }?.mapNotNull {
                    it.packageType
                } ?: emptyList()

                // ids holds the other recommended packageTypes of each scene that already
                // recommends a type in the list. A scene with null recommendPackages is skipped
                // because null == true is false. For example, if the list has A and a scene
                // recommends A and B, then B's item is added.
                val filteredRecommendList = categoryItems.filter { it.packageType in ids }

                // 将找到的推荐套餐针对性数据添加到列表中
                val list1 = list.plus(filteredRecommendList).toMutableList()

                greatValueCardBean?.appPageDefaultGreatCardPackage?.let { pageDefaultGreatCardPackage ->
                    list1.add(pageDefaultGreatCardPackage)
                }
                // The card package, and any duplicate from the earlier add, are dropped here if an
                // earlier item already has that packageType.
                return list1.distinctBy { it.packageType }
            }
            val normalBrandBeanList = computedCategoryList.flattenValidCategoryItems().filter { it: NewCategoryItem ->
                !it.isFold && !it.isDefaultExpand
            }.toMutableList()

            val greatValueCardPackage = greatValueCardBean?.appPageDefaultGreatCardPackage
            // Only an explicit false adds the card; a null package or a default-expanded one is
            // left out.
            if (greatValueCardPackage?.isDefaultExpand == false) {
                normalBrandBeanList.add(greatValueCardPackage)
            }
            val show = shouldShowNormalCategories()
            // This path does no de-duplication, and normal items are appended only when
            // shouldShowNormalCategories returns true.
            return aMain.plus(if (show) normalBrandBeanList else emptyList())
        }

    }
}
