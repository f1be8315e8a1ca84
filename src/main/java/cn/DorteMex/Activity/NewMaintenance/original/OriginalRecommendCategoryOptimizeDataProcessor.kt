/*
 * Turns maintenance category and scene data into the flat, ordered list of BaseSimpleVersionBean
 * rows that a recommend list renders. buildRecommendItems walks the displayable scenes in order.
 * For each scene it adds a header, then rows for each of the scene's packages with their bottom
 * corners, package-partner rows and an optional city-activity banner, and then scene-level extras.
 * processUpgradePage builds a different list from NewMaintenanceData: scene rows for the scenes
 * left after removing primary ones, then packages belonging to no scene, grouped under secondary
 * category headers when any remain. Both functions return a new list whose last row is always an
 * OriginalRecommendFooterItemBean.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.JaldaTia.carstatus.hasPropertyItem
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PackagePartnerBean
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.ext.BannerExtensions
import cn.DorteMex.Activity.NewMaintenance.ext.getRecommendPackageTypes
import cn.DorteMex.Activity.NewMaintenance.ext.isGreatValueApplicable
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

import com.dortemex.android.maintenance.R

/**
 * description:原有推荐列表的数据处理方法
 **/
class OriginalRecommendCategoryOptimizeDataProcessor {
    /**
     * Both builders live in the companion object, so callers use them without an instance and
     * nothing is kept between calls.
     */
    companion object {
        /**
         * 构建推荐列表 items
         *
         */
        fun buildRecommendItems(
            originalList: List<NewMaintenanceCategory>,
            maintenanceScenes: List<MaintenanceScene>,
            sourceElement: String?,
            componentParamConfig: ComponentParamConfig,
            packagePartners: List<PackagePartnerBean>,
            greatValueCardBean: GreatValueCardBean? = null
        ): List<BaseSimpleVersionBean> {
            // Rows are appended in display order, so the order of the adds below is the order on
            // screen.
            val result = mutableListOf<BaseSimpleVersionBean>()
            // Only scenes passing isSceneDisplayable take part, so every scene index below,
            // including the questionnaire and city-banner positions, counts displayable scenes
            // only.
            val sceneList = maintenanceScenes.filter { isSceneDisplayable(it)  }
            // Clamps the configured questionnaire slot to the last scene. With 5 scenes and a
            // position of 2 it stays 2; with 2 scenes and a position of 3 it becomes 1. With no
            // scenes it is -1, which no sceneIndex matches.
            val questionnairePosition =
                if (sceneList.size > componentParamConfig.getQuestionnairePosition())
                    componentParamConfig.getQuestionnairePosition()
                else sceneList.size - 1
            // 获取商圈的配置信息
            val cityActivityConfigModel =
                componentParamConfig.pageExternalData?.cityActivityConfigModel
            // Each scene contributes, in order: a header, its package rows, an optional promote
            // bottom corner, and on the last scene the entrance and new-customer banner. The
            // questionnaire follows the scene whose index equals questionnairePosition.
            sceneList.forEachIndexed { sceneIndex, scene ->
                val packageTypes = scene.getRecommendPackageTypes()
                // Flattens the categories again for each scene, keeps only items whose packageType
                // the scene recommends, and orders them with a comparator built from that same
                // list of package types.
                val sourceList =
                    flattenValidCategoryItems(originalList).filter {
                        packageTypes.contains(it.packageType)
                    }.sortedWith(PackageTypeComparator<NewCategoryItem>(packageTypes))
                // The scene's "nkdk" item is kept out of filterList, so it gets no package rows of
                // its own here. It is only passed on to the great-value checks and scene beans
                // below, and may be null.
                val nkdkItem = sourceList.firstOrNull { it.packageType == "nkdk" }
                // Any version value other than "V2", "V3" or "V4" gets the plain header; those
                // three get the promoted header, which also uses componentParamConfig.
                if (scene.version != "V2" && scene.version != "V3" && scene.version != "V4") {
                    result.add(RecommendItemBuilder.buildSceneHeader(scene))
                } else {
                    result.add(RecommendItemBuilder.buildPromotedSceneHeader(
                        scene, componentParamConfig))
                }
                // 套餐合伙人的子套餐类型
                val excludePackageList = componentParamConfig.getNewMaintenanceData()?.maintSceneData?.packagePartners
                    ?.filterNotNull()
                    ?.flatMap { it.subPackages ?: emptyList() }
                    ?.mapNotNull { it.packageType }
                // Counts the packages of this scene that have produced rows; it is compared with
                // showPackageInitiate below to place the city banner.
                var index = 0
                // Excluded sub-package types come from the page data's packagePartners, not from
                // the packagePartners parameter. When that list is null or empty, only "nkdk" is
                // dropped.
                val filterList = sourceList.filter {     //过滤掉nkdk套餐以及套餐合伙人的子套餐
                    it.packageType != "nkdk"
                            && (excludePackageList.isNullOrEmpty() || !excludePackageList.contains(it.packageType))
                }
                // return@forEach inside this lambda only ends the current package, and it also
                // skips that package's city-banner check at the end.
                filterList.forEach { packageItem ->
                    val associateMaintenanceScene = packageItem.findRecombinationScene()
                    // A package linked to a recombination scene is rendered as that whole
                    // associated scene instead of as a single package.
                    if (associateMaintenanceScene != null) {
                        // Looks up this package in the associated scene's recommendPackages; a
                        // missing entry or a null mainPackage counts as 0.
                        val recommendPackage =
                            associateMaintenanceScene.recommendPackages?.firstOrNull {
                                it.packageType == packageItem.packageType
                            }?.mainPackage
                                ?: 0
                        // Only a package marked as main renders the associated scene. Other
                        // packages of that scene add no rows and do not raise index.
                        if (recommendPackage!=1){
                            //当前套餐不是主套餐，则不进行加载处理
                            return@forEach
                        }
                        // 先处理已关联的保养场景
                        result.addAll(
                            buildSortedSceneBeans(
                                associateMaintenanceScene,
                                nkdkItem, componentParamConfig, false
                            )
                        )
                        // 判断当前保养场景是否适用超值卡
                        val isApplicableGreatValue = isGreatValueApplicable(associateMaintenanceScene, greatValueCardBean, nkdkItem)
                        // 显示超值卡的情况
                        if (isApplicableGreatValue) {
                            // With the great-value card, the bottom row is a price bean for the
                            // card's default package when the bottom card is enabled; otherwise it
                            // is a plain corner bean with its default look.
                            if (CouponCenterHelper.isBottomCardEnabled()) {
                                result.add(
                                    buildBottomPriceBean(
                                        associateMaintenanceScene,
                                        greatValueCardBean?.appPageDefaultGreatCardPackage,
                                        nkdkItem, componentParamConfig
                                    )
                                )
                            } else {
                                result.add(OriginalRecommendBottomCornerItemBean())
                            }
                        } else {
                            // 只显示底部圆角
                            result.add(OriginalRecommendBottomCornerItemBean().apply {
                                // Without a great-value card, the corner uses the white bottom
                                // shape in white-bottom style and the gradient drawable otherwise,
                                // and its tag carries a skin resource string.
                                this.bgResId =
                                    if (CouponCenterHelper.isWhiteBottomStyle())
                                        R.drawable.bg_shape_white_solid_bottom_radius_8
                                    else R.drawable.bg_gradient_ffeedd_fffcf9_bottom_8
                                this.bottomCornerViewTag =
                                    componentParamConfig.getComponentContext().resources.getString(
                                        R.string.skin_maintenance_list_item_bottom_background
                                    )
                            })
                        }
                        // Partners come from the packagePartners parameter. Only one whose
                        // packageType equals this package and whose subPackages are non-empty
                        // qualifies, and the first such entry wins.
                        val packagePartner = packagePartners.firstOrNull {
                            it.packageType == packageItem.packageType && !it.subPackages.isNullOrEmpty()
                        }
                        if (packagePartner != null) {
                            // Each sub-package type is mapped to the first flattened valid item of
                            // that type. Types with no item are dropped, so subItems can be
                            // shorter than subPackages or empty.
                            val subItems = packagePartner.subPackages?.mapNotNull { subPackageBean ->
                                subPackageBean.packageType
                            }?.mapNotNull { packageType ->
                                flattenValidCategoryItems(originalList).firstOrNull { it.packageType == packageType }
                            } ?: emptyList()
                            result.add(
                                RecommendItemBuilder.buildPackagePartnerItem(
                                    packagePartner,
                                    subItems,
                                    componentParamConfig.getNewMaintenanceData(),
                                    scene,
                                    componentParamConfig.pageExternalData
                                )
                            )
                        }
                        // Raised after every main associated-scene package, whether or not a
                        // partner row was added.
                        index++

                    } else {
                        // Here the package is rendered on its own, using the current scene's
                        // recommendPackages entry for its style; that entry may be null.
                        val recommendPackage =
                            scene.recommendPackages?.firstOrNull { it.packageType == packageItem.packageType }

                        /*
                          处理保养项目
                         */
                        val productItem =
                            packageItem.usedItems.firstOrNull { it.resultType == MaintenanceItemResultType.PRODUCT.value }
                        // The sub-item layout needs both a PRODUCT used item and a
                        // "subProjectStyle" entry; otherwise the regular package rows are built.
                        if (productItem != null && recommendPackage?.showStyle == "subProjectStyle") {
                            // The gradient choice depends on the scene's "xby" package, not on the
                            // current one. b is null when there is no "xby" item or it has no
                            // recombination scene.
                            val xbyItem = sourceList.firstOrNull { it.packageType == "xby" }
                            val findScene = xbyItem?.findRecombinationScene()
                            val b =
                                findScene?.let { isGreatValueApplicable(it, greatValueCardBean, nkdkItem) }
                            val bean = RecommendItemBuilder.buildSceneSubItem(
                                packageItem,
                                productItem, scene
                            )
                            // Both true and null give bg_scene_subitem_gradient; only a found
                            // scene that fails the great-value check gives
                            // bg_scene_subitem_gradient2.
                            bean.showSubItemGradient =
                                b?.let {
                                    if (it) R.drawable.bg_scene_subitem_gradient else
                                        R.drawable.bg_scene_subitem_gradient2
                                } ?: R.drawable.bg_scene_subitem_gradient
                            result.add(bean)
                        } else {
                            result.addAll(
                                // 处理非nkdk套餐的商品
                                RecommendItemBuilder.buildPackageItems(packageItem, scene, componentParamConfig)
                            )
                        }
                        // Every package reaching here raises index, so the city-banner check below
                        // sees a new value each time.
                        index++
                        // 套餐未折叠时显示底部
                        if (!packageItem.isFold) {
                            // A folded package gets no bottom row at all. An unfolded one gets one
                            // of three bottoms, checked in this order.
                            if (packageItem.isPackageWithInitNotExpandFirstFold) {
                                result.add(OriginalRecommendBottomCornerItemBean().apply {
                                    // The flag is already true in this branch, so the gradient is
                                    // used only on the primary recommend page without white-bottom
                                    // style; any other case gets the white shape.
                                    this.bgResId =
                                        if (packageItem.isPackageWithInitNotExpandFirstFold && MaintenanceStore.pageStyle
                                                ==PageStyle.PRIMARY_RECOMMEND_PAGE && !CouponCenterHelper.isWhiteBottomStyle()
                                        ) {
                                            R.drawable.bg_gradient_ffeedd_fffcf9_bottom_8
                                        } else {
                                            R.drawable.shape_white_solid_bottom_radius_8
                                        }
                                    // The skin tag is set only on the primary recommend page;
                                    // elsewhere it is an empty string.
                                    this.bottomCornerViewTag =
                                        if (packageItem.isPackageWithInitNotExpandFirstFold && MaintenanceStore.pageStyle
                                                ==PageStyle.PRIMARY_RECOMMEND_PAGE
                                        ) {
                                            componentParamConfig.getComponentContext().resources.getString(
                                                R.string.skin_maintenance_list_item_bottom_background
                                            )
                                        } else ""
                                })
                            } else if (CouponCenterHelper.isBottomCardEnabled() && packageItem.hasPropertyItem) {
                                // The property bottom row is used only when the bottom card switch
                                // is on and the package has a property item.
                                result.add(RecommendItemBuilder.buildPackageBottomItem(packageItem))
                            } else {
                                result.add(OriginalRecommendBottomCornerItemBean().apply {
                                    // isPackageWithInitNotExpandFirstFold is false in this branch,
                                    // so both conditions here evaluate to false and the bean gets
                                    // the white shape and an empty tag.
                                    this.bgResId =
                                        if (packageItem.isPackageWithInitNotExpandFirstFold && MaintenanceStore.pageStyle
                                                ==PageStyle.PRIMARY_RECOMMEND_PAGE && !CouponCenterHelper.isWhiteBottomStyle()
                                        ) {
                                            R.drawable.bg_gradient_ffeedd_fffcf9_bottom_8
                                        } else {
                                            R.drawable.shape_white_solid_bottom_radius_8
                                        }
                                    this.bottomCornerViewTag =
                                        if (packageItem.isPackageWithInitNotExpandFirstFold && MaintenanceStore.pageStyle
                                                ==PageStyle.PRIMARY_RECOMMEND_PAGE
                                        ) {
                                            componentParamConfig.getComponentContext().resources.getString(
                                                R.string.skin_maintenance_list_item_bottom_background
                                            )
                                        } else ""
                                })
                            }
                        }
                        // 处理套餐合伙人
                        val packagePartner = packagePartners.firstOrNull {
                            // Uses the same partner lookup and sub-item mapping as the
                            // associated-scene branch; the partner row goes after the package's
                            // bottom row.
                            it.packageType == packageItem.packageType && !it.subPackages.isNullOrEmpty()
                        }
                        if (packagePartner != null) {
                            val subItems = packagePartner.subPackages?.mapNotNull { subPackageBean ->
                                subPackageBean.packageType
                            }?.mapNotNull { packageType ->
                                flattenValidCategoryItems(originalList).firstOrNull { it.packageType == packageType }
                            } ?: emptyList()
                            // 插入套餐合伙人组件
                            result.add(
                                RecommendItemBuilder.buildPackagePartnerItem(
                                    packagePartner,
                                    subItems,
                                    componentParamConfig.getNewMaintenanceData(),
                                    scene,
                                    componentParamConfig.pageExternalData
                                )
                            )
                        }
                    }
                    // True only inside the configured scene, right after its (showPackageInitiate
                    // + 1)-th rendered package. For example, showSceneInitiate 1 and
                    // showPackageInitiate 0 put the banner after the first rendered package of the
                    // second displayable scene, which needs at least 2 scenes. Because index rises
                    // before each check, this matches at most once per scene.
                    val updateSubItems = cityActivityConfigModel?.showSceneInitiate != null
                            && sceneList.size >= cityActivityConfigModel.showSceneInitiate + 1
                            && sceneIndex == cityActivityConfigModel.showSceneInitiate
                            && cityActivityConfigModel.showPackageInitiate != null
                            && index == cityActivityConfigModel.showPackageInitiate + 1
                    // 在指定位置显示商圈活动入口
                    if (updateSubItems) {
                        // Even at the right position, the banner is added only when the page data
                        // has a city activity banner.
                        val isShowActivity = BannerExtensions.hasCityActivityBanner(componentParamConfig.pageExternalData)
                        if (isShowActivity) {
                            val bannerItemBean =
                                OriginalRecommendActivityBannerItemBean()
                            // The link and image come from the same cityActivityConfigModel that
                            // set the position, and either may be null.
                            bannerItemBean.jumpLink =
                                componentParamConfig.pageExternalData?.cityActivityConfigModel?.cityActivityJumpLink
                            bannerItemBean.imageUrl =
                                componentParamConfig.pageExternalData?.cityActivityConfigModel?.cityActivityImageUrl
                            bannerItemBean.type = MaintenanceBannerType.CITY_BANNER
                            result.add(bannerItemBean)
                        }
                    }

                }
                // Promoted scenes get a closing corner only when promote style is on, placed after
                // all of the scene's package rows.
                if (CouponCenterHelper.isPromoteStyleEnabled() && (scene.version == "V2" || scene.version == "V3" || scene.version == "V4")) {
                    //添加场景底部圆角
                    result.add(OriginalRecommendUIPromoteSceneBottomCornerBean())
                }
                // The last-scene extras come before the questionnaire, so a questionnaire at the
                // last index ends up after the entrance and the banner.
                if (sceneIndex == (sceneList.size - 1)) {
                    if (CouponCenterHelper.isPromoteStyleEnabled()) {
                        //添加全部配件放到列表最后
                        result.add(OriginalRecommendAllCategoryEntranceItemBean())
                    }
                    // The new-customer banner reads activityConfigModel, which is separate from
                    // the city banner config.
                    if (BannerExtensions.hasActivityBanner(componentParamConfig.pageExternalData)) {
                        //添加新客活动横幅
                        val bannerItemBean =
                            OriginalRecommendActivityBannerItemBean()
                        bannerItemBean.jumpLink =
                            componentParamConfig.pageExternalData?.activityConfigModel?.activityJumpLink
                        bannerItemBean.imageUrl =
                            componentParamConfig.pageExternalData?.activityConfigModel?.activityConfigImageUrl
                        bannerItemBean.type = MaintenanceBannerType.NEW_CUSTOMER_BANNER
                        result.add(bannerItemBean)
                    }
                }
                // 添加问卷调查组件
                if (BaoyangTypeUtil.shouldShowQuestionnaire(sourceElement) && questionnairePosition == sceneIndex) {
                    // Added after the scene at questionnairePosition only when the source element
                    // allows it, so at most once per list.
                    result.add(OriginalRecommendQuestionnaireItemBean())
                }
            }
            // The footer is always the final row; with no displayable scenes it is the only one.
            result.add(OriginalRecommendFooterItemBean())
            return result
        }


        /**
         * 处理升级的业务逻辑
         */
        fun processUpgradePage(
            originalList: List<NewMaintenanceCategory>,
            newMaintenanceData: NewMaintenanceData?,
            componentParamConfig: ComponentParamConfig
        ): List<BaseSimpleVersionBean> {
            // With null newMaintenanceData every derived list below is null or empty. No scene
            // rows are built, and every item of originalList is listed in the final else branch.
            val primaryDataList = newMaintenanceData?.maintSceneData?.primaryDataList
            val maintScenes = newMaintenanceData?.maintSceneData?.maintScenes
            val newCategoryList = newMaintenanceData?.newCategoryList
            // Primary entries are split by type: SCENE ids feed the scene matcher, and PACKAGE ids
            // keep those packages out of the no-scene list and the category groups.
            val nSceneList = primaryDataList?.filter {
                it.type == PrimaryDataType.SCENE.value
            }?.mapNotNull {
                it.primaryId
            } ?: emptyList()
            val nSourceList = primaryDataList?.filter {
                it.type == PrimaryDataType.PACKAGE.value
            }?.mapNotNull {
                it.primaryId
            } ?: emptyList()

            // Every package type recommended by any scene, duplicates kept; it is used only for
            // membership tests.
            val maintenanceScenePackages =
                maintScenes?.flatMap { it.recommendPackages ?: emptyList() }
                    ?.mapNotNull { it.packageType } ?: emptyList()
            val firstPackageList =
                originalList.flatMap { it.items }
            // Keeps items whose type is neither a primary package nor recommended by any scene.
            // For example, with primary package "a" and scene package "b", items of types "a", "b"
            // and "c" leave only "c".
            val noInSceneList = firstPackageList.filter {
                !nSourceList.contains(it.packageType) && !maintenanceScenePackages.contains(it.packageType)
            }

            // A mutable copy, so removeAll can drop scenes accepted by the primary-scene matcher
            // without changing maintScenes.
            val sceneList = maintScenes?.toMutableList()
            sceneList?.removeAll(UpgradePagePrimarySceneMatcher(nSceneList))
            // The validCategoryItem of each item, used to check which recommended packages have an
            // item.
            val validCategoryItems =
                originalList.flatMap { it.items }.map { it.validCategoryItem }
            // Pairs each remaining scene with the first valid item per recommended package type,
            // dropping types without one. The list only serves the emptiness check below.
            val packageScenes = sceneList?.map { maintenanceScene ->
                val packages =
                    maintenanceScene.recommendPackages?.mapNotNull { s ->
                        validCategoryItems.firstOrNull {
                            it.packageType == s.packageType
                        }
                    }
                maintenanceScene to packages
            }
            val resultList = mutableListOf<BaseSimpleVersionBean>()
            packageScenes?.forEach {
                // Scenes with null recommendPackages or no matching item add no rows.
                if (it.second.isNullOrEmpty()) {
                    return@forEach
                }
                // Only the scene itself is passed on; buildSceneItems does not receive the matched
                // items.
                val addResult = RecommendItemBuilder.buildSceneItems(it.first, componentParamConfig)
                resultList.addAll(addResult)
            }
            // Gathers secondary categories from every non-null top-level category, removes
            // duplicates, keeps those passing the named-with-packages filter, and maps each one to
            // a pair of the category and its package types.
            val abstractSecondCategoryPackageTypes = newCategoryList?.asSequence()
                ?.filterNotNull()
                ?.flatMap { UpgradePageSecondaryCategoriesSelector(it).orEmpty() }
                ?.distinct()
                ?.filter(UpgradePageNamedCategoryWithPackagesFilter)
                ?.map(UpgradePageCategoryWithPackagesMapper)
                ?.toMutableList()
            // Drops the pairs that the shown-packages matcher accepts, given the primary package
            // ids and all scene package types.
            abstractSecondCategoryPackageTypes?.removeAll(
                UpgradePageShownPackagesMatcher(nSourceList, maintenanceScenePackages)
            )
            // Null or empty means no headers, and the else branch lists all no-scene items flat.
            if (!abstractSecondCategoryPackageTypes.isNullOrEmpty()) {
                // Each pair adds a header, followed by the no-scene items whose type is in the
                // pair's list. An item whose type appears in several pairs is listed under each of
                // them.
                abstractSecondCategoryPackageTypes.forEach { pair ->
                    resultList.add(
                        OriginalRecommendAbstractSecondCategoryItemBean(pair.first,
                            newCategoryList?.firstOrNull {
                                // The header's parent is the first top-level category holding a
                                // secondary category with the same name, or null if there is none.
                                it?.secondaryCategoryList
                                    ?.any { secondCategory -> secondCategory.categoryName == pair.first?.categoryName } == true
                            }
                        )
                    )
                    val noScenePackages =
                        noInSceneList.filter { pair.second.contains(it.packageType) }
                    noScenePackages.forEach { s ->
                        val validCategoryItem = s.validCategoryItem
                        // The scene is null here, since these packages belong to no scene.
                        resultList.addAll(
                            // 处理套餐的商品
                            RecommendItemBuilder.buildPackageItems(validCategoryItem, null, componentParamConfig)
                        )
                        // Unfolded packages close with a default corner; folded ones get none.
                        if (!s.isFold) {
                            resultList.add(OriginalRecommendBottomCornerItemBean())
                        }
                    }
                }
            } else {
                // Builds the same rows as above, in originalList order, without category headers.
                noInSceneList.forEach {
                    val validCategoryItem = it.validCategoryItem
                    resultList.addAll(
                        // 处理套餐的商品
                        RecommendItemBuilder.buildPackageItems(validCategoryItem, null, componentParamConfig)
                    )
                    if (!it.isFold) {
                        resultList.add(OriginalRecommendBottomCornerItemBean())
                    }
                }
            }

            // The footer is always last, even when nothing else was added.
            resultList.add(OriginalRecommendFooterItemBean())
            return resultList
        }
    }
}
