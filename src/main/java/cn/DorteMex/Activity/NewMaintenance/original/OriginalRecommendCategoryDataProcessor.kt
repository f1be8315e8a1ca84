/*
 * Extension helpers and a transform that turn maintenance category and scene data into the flat
 * list of BaseSimpleVersionBean rows used by the recommend page, plus lookups that find a row's
 * index in that list. Several helpers read shared state from MaintenanceStore (categories and
 * maintenanceData), so their results depend on what was loaded there before the call.
 * transformAbstractCategoryList builds the list in a fixed order: scene sections, then either
 * abstract secondary category sections or loose leftover items, then one footer. The index helpers
 * search lists of that shape and return -1 when nothing matches.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NavigationTextBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.SceneCheckForType
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

/**
 * 判断是否默认展开
 * @return true: 展开 false: 收起
 */
fun NewCategoryItem.isUnfolded():Boolean{
    // When no UI style is enabled the item is always shown unfolded and isFold is ignored;
    // otherwise unfolded is the inverse of isFold.
    return if (isAnyUiStyleEnabled()) !isFold else true
}

/**
 * 根据一级品类名称查找抽象二级品类开始item的index
 */
fun List<BaseSimpleVersionBean>.indexOfSecondaryCategory(categoryName:String?):Int{
    // Only OriginalRecommendAbstractSecondCategoryItemBean rows are searched, and the first one
    // whose abstract category name matches wins; a null categoryName matches a header whose
    // abstractCategory or categoryName is null.
    var searchAbstractSecondaryCategoryItemBean =
        filterIsInstance<OriginalRecommendAbstractSecondCategoryItemBean>().firstOrNull {
            it.abstractCategory?.categoryName == categoryName
        }
    // -1 means no matching header, so callers must check for it before using the result as a list
    // position.
    return if (searchAbstractSecondaryCategoryItemBean != null){
        indexOf(searchAbstractSecondaryCategoryItemBean)
    } else{
        -1
    }
}

/**
 * 匹配deep推荐品类数据（List<NewCategoryItem>）
 */
fun MaintenanceScene.getRecommendCategoryItems():List<NewCategoryItem>{
    //从scene中解析packageType的list
    val recommendPackages = recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
    //从所有原价单品项中找到符合推荐packageType的项
    return recommendPackages.mapNotNull { packageType ->
        MaintenanceStore.categories.flattenValidCategoryItems().firstOrNull { it.packageType == packageType }
    }
}


/**
 * 统计默认展开的单品项中，packageType属于该抽象一级品类推荐packageType的数量
 * @return 匹配的数量
 */
fun MaintenanceAbstractCategory.countMatchingPackageItems(): Int {
    // Every expanded item whose packageType appears in any of this category's secondary packages
    // is counted, so two expanded items with the same packageType add two.
    val defaultExpandedItems = collectDefaultExpandedItems(MaintenanceStore.categories)
    val packages = this.secondaryCategoryList?.flatMap { it.packages ?: emptyList() } ?: emptyList()
    return defaultExpandedItems.count { item ->  packages.contains(item.packageType) }
}

/**
 * 根据sceneId查找推荐品场景item的index
 */
fun List<BaseSimpleVersionBean>.indexOfSceneById(sceneId:String?):Int {
    // Both bean kinds are searched; if a promote-scene row and a unify-scene row share the
    // sceneId, the promote row's index is returned.
    val searchDeepRecommendPromoteSceneBeans =
        filterIsInstance<OriginalRecommendUIPromoteSceneBean>().find {
            it.maintenanceScene?.sceneId == sceneId
        }
    val searchDeepRecommendUnifySceneBeans =
        filterIsInstance<OriginalRecommendUnifySceneBean>().find {
            it.maintenanceScene?.sceneId == sceneId
        }
    return when {
        searchDeepRecommendPromoteSceneBeans != null ->{
            indexOf(searchDeepRecommendPromoteSceneBeans)
        }
        searchDeepRecommendUnifySceneBeans != null ->{
            indexOf(searchDeepRecommendUnifySceneBeans)
        }
        else -> -1
    }
}

/**
 * 构建有效的一级品类导航文本列表，其中的一级品类存在推荐品，且与当前配置的一级品类存在重叠的才展示。
 * @return 有效的一级品类导航文本列表
 */
fun List<MaintenanceAbstractCategory>.buildNavigationTexts(): List<NavigationTextBean> {
    // A category is kept only if at least one of its secondary packages also appears in the
    // configured package keys; e.g. packages [A, B] against keys [B, C] is kept, while [A] against
    // [B, C] is dropped. Text and pageType both take the category name, and with no loaded
    // maintSceneData every category is dropped.
    return this.filter { abstractCategory ->
        // 提取所有 packages 字段，并扁平化为一个列表
        val packages = abstractCategory.secondaryCategoryList?.flatMap { it.packages.orEmpty() } ?: emptyList()
        // 获取当前配置的品类数据
        val categories = MaintenanceStore.maintenanceData?.maintSceneData?.let { it.collectPackageKeys() }.orEmpty()
        // 检查是否存在交集，并返回符合条件的元素
        packages.intersect(categories).isNotEmpty()
    }.map { abstractCategory ->
        NavigationTextBean(text = abstractCategory.categoryName, pageType = abstractCategory.categoryName)
    }
}

/**
 * 根据推荐场景解析对应的单品项。
 */
fun MaintenanceScene.getUsedItemsForScene():List<NewMaintenanceItem>{
    //从scene中解析packageType的list
    val recommendPackages = recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
    //先获取符合传样的原价单品CategoryItemList
    val primaryCategoryList = getRecommendCategoryItems().filter { item ->
        recommendPackages.contains(item.packageType)
    }
    // The usedItems of the matched items are concatenated in recommendPackages order, so an item
    // matched twice contributes its usedItems twice.
    val usedItems = mutableListOf<NewMaintenanceItem>()
    primaryCategoryList.forEach{ item->
        usedItems.addAll(item.usedItems)
    }
    return usedItems
}

/**
 * 应用默认折叠状态
 */
fun MaintenanceScene.applyDefaultFold(){
    // Each item matched for this scene gets the scene's defaultDeepSceneFold, which isUnfolded
    // reads when a UI style is enabled; package types with no matching item are skipped.
    getRecommendCategoryItems().forEach {
        it.isFold = defaultDeepSceneFold
    }
}

/**
 * 转换品类原始数据，包含用于单品列表的数据及关联性辅助数据
 * @param originalList 用于单品列表的数据
 * @param newMaintenanceData 包含用于单品列表的数据及关联性辅助数据
 * @return 转换后的真实数据
 */
fun transformAbstractCategoryList(
    originalList: List<NewMaintenanceCategory>,
    newMaintenanceData: NewMaintenanceData,
    componentParamConfig: ComponentParamConfig
): List<BaseSimpleVersionBean> {
    // 从新的维护数据中获取主数据
    val maintSceneData = newMaintenanceData.maintSceneData
    // Primary entries are split by type into scene ids and package types, and entries with a null
    // primaryId are dropped.
    val primaryRecommendData = maintSceneData?.primaryDataList
    val primaryScenes = primaryRecommendData?.filter { it.type == PrimaryDataType.SCENE.value }?.mapNotNull { it.primaryId } ?: emptyList()
    val primaryPackageTypes = primaryRecommendData?.filter { it.type == PrimaryDataType.PACKAGE.value }?.mapNotNull { it.primaryId } ?: emptyList()
    val scenes = maintSceneData?.maintScenes
    // Package types are collected from all scenes, primary ones included, so items recommended by
    // a primary scene are also excluded from leftItems below.
    val scenePackageTypes = scenes?.flatMap { it.recommendPackages ?: emptyList() }?.mapNotNull { it.packageType } ?: emptyList()

    //从原始数据过滤出未匹配到推荐数据的剩余单品数据
    val leftItems = originalList.flatMap { it.items }.filter { item ->
        !primaryPackageTypes.contains(item.packageType) && !scenePackageTypes.contains(item.packageType)
    }

    //从原始场景数据中过滤掉主场景，得到剩余的场景数据
    val filteredScenes = scenes?.toMutableList()?.apply {
        // Primary scenes get no section in this list; only the remaining scenes are turned into
        // rows.
        removeAll { scene ->
            primaryScenes.contains(scene.sceneId)
        }
    }

    //场景的成员数据
    val scenesPackagesItems = originalList.flatMap { it.items }.map { item -> item.validCategoryItem }
    //将元素和并入场景
    val scenesWithPackages = filteredScenes?.map { scene ->
        val packages = scene.recommendPackages?.mapNotNull { recommendPackage ->
            scenesPackagesItems.find { packageItem -> recommendPackage.packageType == packageItem.packageType }
        }
        // Matched items follow the scene's recommendPackages order, package types with no item are
        // dropped, and the list is null when recommendPackages is null.
        scene to packages
    }

    val realList =  mutableListOf<BaseSimpleVersionBean>()
    // A scene whose match list is null or empty adds no rows.
    scenesWithPackages?.forEach { (scene, scenesPackagesItemsCategoryItems) ->
        if (scenesPackagesItemsCategoryItems?.isNotEmpty() == true) {
            // Scenes whose checkFor is PACKAGE are built by addPackageSceneBeans with
            // componentParamConfig; any other checkFor value goes through
            // addOriginalRecommendBeans.
            if (scene.checkFor == SceneCheckForType.PACKAGE.value) {
                addPackageSceneBeans(
                    scenesPackagesItemsCategoryItems as List<NewCategoryItem>,
                    realList,
                    scene,
                    componentParamConfig
                )
            } else {
                addOriginalRecommendBeans(
                    scenesPackagesItemsCategoryItems as List<NewCategoryItem>,
                    realList,
                    scene
                )
            }
        }

    }

    // Each secondary category with non-empty packages is paired with its package types; categories
    // with null or empty packages never get a section.
    val abstractCategoryList = newMaintenanceData.newCategoryList
    // 抽象二级品类及其对应的packageType列表
    val abstractSecondCategoryPackageTypes = abstractCategoryList
        ?.asSequence()
        ?.filterNotNull()
        ?.mapNotNull { category -> category.secondaryCategoryList }
        ?.flatten()
        ?.filter { secondaryCategory -> !secondaryCategory.packages.isNullOrEmpty() }
        ?.map { secondaryCategory -> secondaryCategory to secondaryCategory.packages.orEmpty() }
        ?.toMutableList()

    // 移除packageType已全部被主推荐或场景覆盖的二级品类
    abstractSecondCategoryPackageTypes?.removeAll { (_, packageTypes) ->
        (packageTypes - (primaryPackageTypes + scenePackageTypes).toSet()).isEmpty()
    }

    // A secondary category was removed above when all its package types are covered by primary or
    // scene packages; e.g. [A, B] with primary [A] and scene [B] is removed, while [A, C] stays
    // and lists only C items. When nothing is left, or there is no category list, the run branch
    // appends all leftover items with no headers.
    abstractSecondCategoryPackageTypes?.takeIf { it.isNotEmpty() }?.forEach { (secondaryCategory, packages) ->
        val matchedCategory = abstractCategoryList.firstOrNull { category ->
            category.secondaryCategoryList?.any { it.categoryName == secondaryCategory.categoryName } == true
        }
        // The header's abstract category is the first one holding a secondary category of the same
        // name, so a name shared by two categories resolves to the earlier one.
        val deepRecommendAbstractSecondCategoryItemBean = OriginalRecommendAbstractSecondCategoryItemBean(secondaryCategory, abstractCategory = matchedCategory)
        realList.add(deepRecommendAbstractSecondCategoryItemBean)
        // Items come from leftItems in original list order, not packages order, and an item whose
        // packageType is listed by two secondary categories appears under both.
        val searchRealBean = leftItems.filter { packages.contains(it.packageType) }.map { item -> item.validCategoryItem }
        addCategoryItemBeans(
            searchRealBean,
            realList,
            null,
            false
        )
        // Scanning from this header to the end collects only the
        // OriginalRecommendCategoryItemNewPriceBean rows added after it, since earlier sections
        // lie before the header index.
        val searchItemIndex = realList.indexOf(deepRecommendAbstractSecondCategoryItemBean)
        val currentSecondaryPageItems = mutableListOf<BaseSimpleVersionBean>().apply {
            for (index in searchItemIndex until realList.size) {
                if (realList[index] is OriginalRecommendCategoryItemNewPriceBean) {
                    add(realList[index])
                }
            }
        }
        // Positions restart at 0 for each section; with three rows they get 0, 1 and 2, and only
        // the third is flagged as last.
        currentSecondaryPageItems.forEachIndexed { index, item->
            (item as? OriginalRecommendCategoryItemNewPriceBean)?.positionInAbstractSecondaryCategory = index
            (item as? OriginalRecommendCategoryItemNewPriceBean)?.lastPositionInAbstractSecondaryCategory = currentSecondaryPageItems.lastIndex == index
        }
        // Each section is closed by a bottom-corner row after its items.
        realList.add(OriginalRecommendBottomCornerItemBean())
    } ?: run {
        val leftData = leftItems.map { item -> item.validCategoryItem }
        addCategoryItemBeans(leftData, realList, null, false)
    }
    // The footer is always the final row, even when no other rows were added.
    realList.add(OriginalRecommendFooterItemBean())
    return realList
}
