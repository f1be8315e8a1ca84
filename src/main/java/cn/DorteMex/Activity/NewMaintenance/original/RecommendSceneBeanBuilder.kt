/*
 * Turns a maintenance scene and its category items into the ordered list of display beans for one
 * recommend card. The beans are a scene header carrying the price bean, an optional top corner, a
 * row per used item with package headers and split lines, then a work-fee row, a bottom corner and
 * a gift row. buildSortedSceneBeans and buildBottomPriceBean are the entry points, and both
 * flatten computeCategoryList, keep categories whose packageType appears in recommendPackages and
 * sort them in that list's order. appendSceneBeans fills the header and delegates item rows to
 * buildRecommendBeans, which calls createItemBean per used item. The split-line helpers insert
 * into that same list, so they depend on the rows already appended, and append order is display
 * order.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PackageBean
import cn.DorteMex.Activity.NewMaintenance.been.SceneType
import cn.DorteMex.Activity.NewMaintenance.ext.getOilFacePrice
import cn.DorteMex.Activity.NewMaintenance.ext.getOilProductItem
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOil
import cn.DorteMex.Activity.NewMaintenance.ext.isCombinedType
import cn.DorteMex.Activity.NewMaintenance.ext.shouldDefaultExpandDeepScene
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilProductSplitLineItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilRevisionProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import app.maintenance.pricing.getPackagePriceTag
import app.maintenance.pricing.getPackageReferencePrice
import app.maintenance.pricing.getPackageShowPrice
import app.maintenance.pricing.getSceneCouponImgUrl
import app.maintenance.pricing.getSceneInstallServiceCost
import app.maintenance.pricing.getSceneInstallServiceFacePriceForItems
import app.maintenance.pricing.getSceneInstallServiceReferencePriceForItems
import app.maintenance.pricing.getSceneMemberPlusImgUrl
import app.maintenance.pricing.getScenePackageDiscountImgUrl
import app.maintenance.pricing.getScenePreCouponPreferentialMoney
import app.maintenance.pricing.getScenePreCouponTakePrice
import app.maintenance.pricing.getScenePreferentialMoneyList
import app.maintenance.pricing.getScenePriceOrDefault
import app.maintenance.pricing.getScenePriceTag
import app.maintenance.pricing.getScenePriceV2
import app.maintenance.pricing.getSceneProductCutImgUrl
import app.maintenance.pricing.getSceneReferencePriceOrDefault
import app.maintenance.pricing.getSceneShowPrice
import app.maintenance.pricing.getSceneSuperMemberPlusImgUrl
import app.maintenance.pricing.hasDefaultExpandPackage
import app.maintenance.pricing.isSceneInstallServiceReductionTagShown
import com.dortemex.android.maintenance.R
import java.util.ArrayList

/**
 * Adds a closing split line after a category only when its package is enhancedDisplay and is also
 * the last enhanced package in recommendPackages, so a run of enhanced packages is closed once.
 * Example: packages A(enhanced), B(enhanced), C(plain) give the line only after B's category. A
 * null packages list adds nothing.
 */
internal fun appendPackageSplitLine(
    packages: List<PackageBean>?,
    item: NewCategoryItem,
    list: MutableList<BaseSimpleVersionBean>
) {
    // A package type with no matching entry, or a null list, counts as not enhanced.
    val enhancedDisplay = packages?.find { it.packageType == item.packageType }
        ?.enhancedDisplay ?: false
    // findLast scans from the end of recommendPackages, so the order of that list decides which
    // package closes the run.
    val lastPackageType = packages?.findLast { it.enhancedDisplay }?.packageType
    if (enhancedDisplay && item.packageType == lastPackageType) {
        list.add(OriginalRecommendOilProductSplitLineItemBean().apply { bgResId = promoBackgroundSelector })
    }
}

/**
 * For an enhanced package, emits an optional leading split line and then a category header row;
 * plain packages get neither, so their items follow the previous rows directly.
 */
internal fun appendPackageHeader(
    packages: List<PackageBean>?,
    item: NewCategoryItem,
    list: MutableList<BaseSimpleVersionBean>
) {
    val enhancedDisplay = packages?.find { it.packageType == item.packageType }
        ?.enhancedDisplay ?: false
    // The leading split line is skipped for the package type matched by the literal here, which
    // the header padding below also special-cases.
    if (enhancedDisplay && item.packageType != "") {
        list.add(OriginalRecommendOilProductSplitLineItemBean().apply { bgResId = promoBackgroundSelector })
    }
    if (enhancedDisplay) {
        list.add(OriginalRecommendCategoryDetailHeadItemBean().apply {
            newCategoryItem = item
            // Padding is top 0 and bottom 4 for that literal-matched type, and top 8 and bottom 0
            // otherwise.
            paddiingTop = if (item.packageType == "") 0f else 8f
            paddingBottom = if (item.packageType == "") 4f else 0f
        })
    }
}

/**
 * Anchors on the last OriginalRecommendOilProductItemBean, or failing that the last
 * SimpleMaintenanceItemBean, and inserts a split line directly after it. Classes are compared by
 * canonicalName, so only exact classes match and subclasses are ignored. With no anchor the list
 * is unchanged.
 */
internal fun insertSplitLineAfterOilProduct(list: MutableList<BaseSimpleVersionBean>) {
    val anchor = list.findLast {
        it.javaClass.canonicalName == OriginalRecommendOilProductItemBean::class.java.canonicalName
    } ?: list.findLast {
        it.javaClass.canonicalName == SimpleMaintenanceItemBean::class.java.canonicalName
    }
    // indexOf returns the first element equal to the anchor, which is where the line is inserted
    // after.
    val index = if (anchor != null) list.indexOf(anchor) else -1
    if (index != -1) {
        list.add(index + 1, OriginalRecommendOilProductSplitLineItemBean().apply { bgResId = promoBackgroundSelector })
    }
}

/**
 * Same anchoring as insertSplitLineAfterOilProduct, but falls back to the last oil revision row,
 * and the inserted line is 0.5f high.
 */
internal fun insertSplitLineAfterOilRevision(list: MutableList<BaseSimpleVersionBean>) {
    val anchor = list.findLast {
        it.javaClass.canonicalName == OriginalRecommendOilProductItemBean::class.java.canonicalName
    } ?: list.findLast {
        it.javaClass.canonicalName == OriginalRecommendOilRevisionProductItemBean::class.java.canonicalName
    }
    val index = if (anchor != null) list.indexOf(anchor) else -1
    if (index != -1) {
        list.add(index + 1, OriginalRecommendOilProductSplitLineItemBean().apply {
            bgResId = promoBackgroundSelector
            splitLineHeight = 0.5f
        })
    }
}

/**
 * Produces item rows in one of three modes. When virtualExpanded (the scene has a default-expanded
 * package), each category is shown according to its own expand state. Otherwise, when
 * expandProduct is set, every category's used items are listed. When neither holds, no item rows
 * are produced. Afterwards, if no package is enhanced, one split line goes after the last oil
 * product or maintenance row.
 */
private fun buildRecommendBeans(
    virtualExpanded: Boolean,
    reCombineMaintenanceScene: MaintenanceScene,
    newCategoryItems: List<NewCategoryItem>,
    expandProduct: Boolean,
    componentParamConfig: ComponentParamConfig
): List<BaseSimpleVersionBean> {
    val list = ArrayList<BaseSimpleVersionBean>()
    // Computed once up front; the == true comparison makes a null recommendPackages count as no
    // enhanced package.
    val hasEnhancedDisplay =
        reCombineMaintenanceScene.recommendPackages?.any { it.enhancedDisplay } == true
    if (virtualExpanded) {
        newCategoryItems.forEach { item ->
            appendPackageHeader(reCombineMaintenanceScene.recommendPackages, item, list)
            when {
                // A category with both an inadaptation reason and a reason model collapses to a
                // single inadaption row, and its used items are not listed.
                !item.inAdapteReason.isNullOrBlank() && item.inAdapteReasonModel != null ->
                    list.add(createInAdaptionItemBean(reCombineMaintenanceScene, item))
                // Expanded categories list their used items through createItemBean.
                item.isDefaultExpand -> {
                    if (item.packageType == "") {
                        item.usedItems.forEachIndexed { index, newMaintenanceItem ->
                            if (newMaintenanceItem.baoYangType == "" && item.packageType != "") {
                                val oilProductItem = item.getOilProductItem()
                                if (oilProductItem != null) {
                                    if (oilProductItem.product.pid == newMaintenanceItem.product.pid) {
                                        list.add(
                                            createItemBean(
                                                reCombineMaintenanceScene,
                                                oilProductItem,
                                                item,
                                                componentParamConfig
                                            )
                                        )
                                    }
                                } else if (index == 0) {
                                    list.add(
                                        createItemBean(
                                            reCombineMaintenanceScene,
                                            newMaintenanceItem,
                                            item,
                                            componentParamConfig
                                        )
                                    )
                                }
                            } else {
                                list.add(createItemBean(reCombineMaintenanceScene, newMaintenanceItem, item, componentParamConfig))
                            }
                        }
                        // Runs once for every expanded category of the literal-matched package
                        // type, each time inserting after the last oil product or revision row in
                        // the whole list built so far.
                        insertSplitLineAfterOilRevision(list)
                    } else {
                        item.usedItems.forEach { itemRecommend ->
                            list.add(createItemBean(reCombineMaintenanceScene, itemRecommend, item, componentParamConfig))
                        }
                    }
                }
                else -> {
                    // Collapsed categories show a placeholder row for every used item whose
                    // baoYangType differs from the literal, plus the first item. Index 0 always
                    // yields a row, so any non-empty category shows at least one placeholder.
                    item.usedItems.forEachIndexed { index, itemDefault ->
                        if (itemDefault.baoYangType != "" || index == 0) {
                            list.add(OriginalRecommendVirtualPackageDeletedItemBean().apply {
                                categoryTitle = itemDefault.zhName
                                newCategoryItem = item
                                maintenanceDataArea = MaintenanceDataArea.DEEP_SCENE
                                maintenanceSceneType = SceneType.DEEP_SCENE_TYPE
                                bgResId = promoBackgroundSelector
                            })
                        }
                    }
                }
            }
            // Runs for every category regardless of which branch built its rows.
            appendPackageSplitLine(reCombineMaintenanceScene.recommendPackages, item, list)
        }
    } else if (expandProduct) {
        newCategoryItems.forEach { item ->
            appendPackageHeader(reCombineMaintenanceScene.recommendPackages, item, list)
            if (!item.inAdapteReason.isNullOrBlank() && item.inAdapteReasonModel != null) {
                list.add(createInAdaptionItemBean(reCombineMaintenanceScene, item))
            } else {
                // Used items with the literal baoYangType inside a package with a non-literal
                // packageType are reduced to one row. If the category has an oil product item,
                // only the used item with the same pid gets a row, built from the oil product
                // item; otherwise only index 0 gets one. Example: three such items with pids 5, 7
                // and 9 and oil product pid 7 give a single row for pid 7. Every other item gets
                // its own row.
                item.usedItems.forEachIndexed { index, newMaintenanceItem ->
                    if (newMaintenanceItem.baoYangType == "" && item.packageType != "") {
                        val oilProductItem = item.getOilProductItem()
                        if (oilProductItem != null) {
                            if (oilProductItem.product.pid == newMaintenanceItem.product.pid) {
                                list.add(createItemBean(reCombineMaintenanceScene, oilProductItem, item, componentParamConfig))
                            }
                        } else if (index == 0) {
                            list.add(createItemBean(reCombineMaintenanceScene, newMaintenanceItem, item, componentParamConfig))
                        }
                    } else {
                        list.add(createItemBean(reCombineMaintenanceScene, newMaintenanceItem, item, componentParamConfig))
                    }
                }
            }
            appendPackageSplitLine(reCombineMaintenanceScene.recommendPackages, item, list)
        }
    }
    // Also runs on an empty list, where the helper finds no anchor and adds nothing.
    if (!hasEnhancedDisplay) {
        insertSplitLineAfterOilProduct(list)
    }
    return list
}

/**
 * Builds the scene price header bean and picks one of four header routes. For Xby package scenes
 * with an expanded item, or whose great value card package defaults to expanded, it appends the
 * Xby category list and returns early. That skips the corners, item rows, work fee and gifts.
 * Otherwise it adds the optional top corner and the item rows. Only when expandProduct is set does
 * it go on to add the work-fee row, the bottom corner and the gift row.
 */
internal fun appendSceneBeans(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    reCombineMaintenanceScene: MaintenanceScene,
    item: NewCategoryItem?,
    componentParamConfig: ComponentParamConfig,
    showInRealScene: Boolean = false,
) {
    // Every price and icon on the header is computed over the same categoryItems passed in, so
    // callers must pass the sorted, filtered list.
    val scenePackageItemBean = OriginalRecommendVirtualPackageItemNewPriceBean().apply {
        maintenanceScene = reCombineMaintenanceScene
        defaultExpand = reCombineMaintenanceScene.hasDefaultExpandPackage()
        // The recommend reason is set only for original and activity-project scenes:
        // originalRecommendPercent followed by a fixed label. Other scenes get a blank reason.
        recommendReason = if(reCombineMaintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value
            || reCombineMaintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) "${reCombineMaintenanceScene.originalRecommendPercent}同里程用户选择" else ""
        virtualPackageLinePrice = reCombineMaintenanceScene.getSceneReferencePriceOrDefault(categoryItems)
        virtualPackagePrice = reCombineMaintenanceScene.getScenePriceOrDefault(categoryItems)
        // The take price comes from getScenePriceV2 in item style version one, and from the
        // pre-coupon take price otherwise.
        virtualPackageTakePrice = if (isItemStyleVersionOne()) {
            reCombineMaintenanceScene.getScenePriceV2(categoryItems)
        } else {
            reCombineMaintenanceScene.getScenePreCouponTakePrice(categoryItems)
        }
        packagePreferentialMoney = reCombineMaintenanceScene.getScenePreCouponPreferentialMoney(categoryItems)
        virtualWorkFeePrice = reCombineMaintenanceScene.getSceneInstallServiceCost(categoryItems)
        showMemberPlusIcon = reCombineMaintenanceScene.getSceneMemberPlusImgUrl(
            categoryItems
        )
        showSuperMemberPlusIcon = reCombineMaintenanceScene.getSceneSuperMemberPlusImgUrl(
            categoryItems
        )
        showPackageDiscountIcon =
            reCombineMaintenanceScene.getScenePackageDiscountImgUrl(categoryItems)
        showPackageCouponIcon = reCombineMaintenanceScene.getSceneCouponImgUrl(categoryItems)
        showProductCutIcon = reCombineMaintenanceScene.getSceneProductCutImgUrl(categoryItems)
        preferentialMoneyList =
            reCombineMaintenanceScene.getScenePreferentialMoneyList(categoryItems)
        newCategoryItems = categoryItems
    }
    // Folding needs primary data and at least one category whose packageType equals the literal.
    val canFold = hasPrimaryData() && categoryItems.any { it.packageType == "" }
    // This flag decides whether buildRecommendBeans lists products in non-virtual mode, and
    // whether anything after the item rows is added.
    val expandProduct = reCombineMaintenanceScene.shouldDefaultExpandDeepScene(
        MaintenanceStore.greatValueCard,
        item
    )
    when {
        // Both Xby branches come before the combined-type check, so an Xby scene never gets the
        // Dby or plain header. A non-null item selects the nkdh list, and a null item selects the
        // bynk list.
        isXbyPackageScene(reCombineMaintenanceScene) && item != null -> {
            manualBeans.addAll(
                buildNkdhSceneList(
                    reCombineMaintenanceScene = reCombineMaintenanceScene,
                    scenePackageItemBean = scenePackageItemBean,
                    nkdhCategoryItem = item,
                    currentChoose = if (item.isDefaultExpand) "" else "",
                    showInRealScene = showInRealScene,
                    canShowFold = canFold,
                    expandProduct = expandProduct
                )
            )
        }
        isXbyPackageScene(reCombineMaintenanceScene) -> {
            // The bynk list is preselected ("bynk") only when the great value card's default
            // package is marked expanded.
            val defaultBynk =
                MaintenanceStore.greatValueCard?.appPageDefaultGreatCardPackage?.isDefaultExpand == true
            manualBeans.addAll(
                buildBynkSceneList(
                    reCombineMaintenanceScene = reCombineMaintenanceScene,
                    scenePackageItemBean = scenePackageItemBean,
                    currentChoose = if (defaultBynk) "bynk" else "",
                    showInRealScene = showInRealScene,
                    canShowFold = canFold,
                    expandProduct = expandProduct
                )
            )
        }
        // Combined-type and plain scenes both get a single header bean holding the price bean,
        // parent scene id, fold and expand flags; they differ only in bean class.
        reCombineMaintenanceScene.isCombinedType() -> {
            manualBeans.add(OriginalRecommendReCombineSceneDbyBean().apply {
                this.scenePackageItemBean = scenePackageItemBean
                this.showInRealScene = showInRealScene
                this.realScene = reCombineMaintenanceScene.sceneParentId
                this.canShowFold = canFold
                this.expandProduct = expandProduct
            })
        }
        else -> {
            manualBeans.add(OriginalRecommendReCombineSceneBean().apply {
                this.showInRealScene = showInRealScene
                this.realScene = reCombineMaintenanceScene.sceneParentId
                this.scenePackageItemBean = scenePackageItemBean
                this.canShowFold = canFold
                this.expandProduct = expandProduct
            })
        }
    }
    // These two early returns are the only paths that build Xby category rows. They leave out the
    // corners, the work-fee row and gifts.
    if (isXbyPackageScene(reCombineMaintenanceScene) && item?.isDefaultExpand == true) {
        manualBeans.addAll(
            buildXbyCategoryList(
                item,
                reCombineMaintenanceScene,
                expandProduct,
                componentParamConfig
            )
        )
        return
    } else if (isXbyPackageScene(reCombineMaintenanceScene) && MaintenanceStore.greatValueCard
            ?.appPageDefaultGreatCardPackage?.isDefaultExpand == true) {
        manualBeans.addAll(
            buildXbyCategoryList(
                categoryItems.first { it.packageType == "" },
                reCombineMaintenanceScene,
                expandProduct,
                componentParamConfig
            )
        )
        return
    }
    // When the scene has no default-expanded package and is not defaultDeepSceneFold, the header
    // is always used. Otherwise it is used only when a default-expanded package exists, the first
    // category is expanded and its first used item is a PRODUCT. Example: defaultDeepSceneFold
    // with no default-expanded package gives false.
    val useHeader = with(reCombineMaintenanceScene) {
        hasDefaultExpandPackage() || defaultDeepSceneFold
    }.let {
        if (it){
            val firstItem = categoryItems.firstOrNull()
            reCombineMaintenanceScene.hasDefaultExpandPackage() && firstItem?.isDefaultExpand == true
                    && firstItem.usedItems?.firstOrNull()?.resultType == MaintenanceItemResultType.PRODUCT.value
        }else {
            true
        }
    }
    // Top and bottom corners are added under different conditions, so a top corner may appear
    // without a matching bottom one.
    if (useHeader && !isProjectOptimizationStyle()) {
        manualBeans.add(
            OriginalRecommendProductTopCornerItemBean(
                isTopCorner = true,
                R.drawable.bg_product_gradient_dbydecouple_top_radius_4
            )
        )
    }
    // Reused below to decide which categories' gifts are collected.
    val virtualExpanded = reCombineMaintenanceScene.hasDefaultExpandPackage()
    // build simple
    manualBeans.addAll(
        buildRecommendBeans(
            virtualExpanded,
            reCombineMaintenanceScene,
            categoryItems,
            expandProduct,
            componentParamConfig
        )
    )
    // Without expandProduct the card ends after the item rows, with no work-fee row, bottom corner
    // or gifts.
    if (!expandProduct) {
        return
    }
    // 安装费减免
    val workFeeReferencePrice =
        reCombineMaintenanceScene.getSceneInstallServiceReferencePriceForItems(categoryItems)
    val workFeeFacePrice =
        reCombineMaintenanceScene.getSceneInstallServiceFacePriceForItems(categoryItems)
    // The row appears only if either total is positive. Its detail list holds one DTO per install
    // service, tagged with its category's name.
    if (workFeeReferencePrice > 0 || workFeeFacePrice > 0) {
        manualBeans.add(OriginalRecommendWorkFeeReductionItemBean().apply {
            this.workFeeFacePrice = workFeeFacePrice
            this.workFeeReferencePrice = workFeeReferencePrice
            this.workFeeDescList = (if (reCombineMaintenanceScene.hasDefaultExpandPackage()) {
                // With a default-expanded package only expanded categories count, which matches
                // the rows shown in virtual mode.
                categoryItems.filter {
                    it.isDefaultExpand && !it.installServiceList.isNullOrEmpty()
                }
            } else {
                categoryItems.filter { !it.installServiceList.isNullOrEmpty() }
            }).flatMap { categoryItem ->
                    categoryItem.installServiceList.map {
                        OriginalRecommendWorkFeeDto(
                            categoryItem.zhName,
                            it.displayName,
                            it.totalFacePrice,
                            it.totalReferencePrice
                        )
                    }
                }
            this.showWorkFeeReductionTag =
                reCombineMaintenanceScene.isSceneInstallServiceReductionTagShown()
            bgResId = promoBackgroundSelector
            // Original and activity-project scenes report the original-recommend area; all others
            // report the deep-scene area.
            maintenanceDataArea =
                if (reCombineMaintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || reCombineMaintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value)
                    MaintenanceDataArea.ORIGINAL_RECOMMEND
                else MaintenanceDataArea.DEEP_SCENE
            maintenanceSceneType =
                reCombineMaintenanceScene.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
        })
    }
    // The bottom corner is shown unless the scene is folded by default without a default-expanded
    // package, and never in the project optimization style.
    if ((!reCombineMaintenanceScene.defaultDeepSceneFold || reCombineMaintenanceScene.hasDefaultExpandPackage())
        && !isProjectOptimizationStyle()) {
        manualBeans.add(
            OriginalRecommendProductTopCornerItemBean(
                isTopCorner = false,
                R.drawable.bg_product_gradient_dbydecouple_bottom_radius_4
            )
        )
    }
    // Gifts come from every category unless virtualExpanded, in which case only expanded
    // categories count.
    val filter = categoryItems.filter { !virtualExpanded || it.isDefaultExpand }
    // 赠送的礼品
    val groupGifts = filter.flatMap {
        val packageGifts = it.packageGifts
        val usedItems = it.usedItems.filter { item ->
            item.resultType == MaintenanceItemResultType.PRODUCT.value &&
                    !item.product.gifts.isNullOrEmpty()
        }
        val flatMap = usedItems.flatMap { it.product.gifts }
        val list = ArrayList<SingleGift>()
        if (!packageGifts.isNullOrEmpty()) {
            list.addAll(packageGifts)
        }
        if (flatMap.isNotEmpty()) {
            list.addAll(flatMap)
        }
        list.forEach { gift -> gift.packageType = it.packageType }
        list
    }
    // No gift row is added for scenes folded by default, even when gifts exist.
    if (groupGifts.isNotEmpty() && !reCombineMaintenanceScene.defaultDeepSceneFold) {
        manualBeans.add(OriginalRecommendGiftItemBean().apply {
            singleGifts = groupGifts.toList()
        })
    }
}

/**
 * Maps a used item to a row by resultType. PRODUCT gives one of three product row shapes, PROPERTY
 * gives a special row, and DELETED gives a placeholder. Any other value gives a plain
 * BaseSimpleVersionBean, which callers still add to the list.
 */
internal fun createItemBean(
    reCombineMaintenanceScene: MaintenanceScene,
    usedMaintenanceItem: NewMaintenanceItem,
    newCategoryItem: NewCategoryItem,
    componentParamConfig: ComponentParamConfig,
): BaseSimpleVersionBean =
    if (usedMaintenanceItem.resultType == MaintenanceItemResultType.PRODUCT.value) {
        val recommendPackages = reCombineMaintenanceScene.recommendPackages
        // The package counts as main when its mainPackage is non-zero; a missing package defaults
        // to 0, giving false.
        val mainPackageSelement = (recommendPackages?.find {
            it.packageType == newCategoryItem.packageType
        }?.mainPackage ?: 0) != 0
        val isEnhancedDisplay = recommendPackages?.find {
            it.packageType == newCategoryItem.packageType
        }?.enhancedDisplay ?: false
        val baoyangStrList =
            reCombineMaintenanceScene.recommendPackages?.mapNotNull { it.packageType }
        // Items with the literal baoYangType become an oil revision row wrapping a fully filled
        // SimpleMaintenanceItemBean.
        if (usedMaintenanceItem.baoYangType == "") {
            val productMergedType =
                usedMaintenanceItem.getPartMergedState(newCategoryItem)
            SimpleMaintenanceItemBean().apply oilRevision@{
                this@oilRevision.baoYangType = usedMaintenanceItem.baoYangType
                newProduct = usedMaintenanceItem.product
                zhName = usedMaintenanceItem.zhName
                packageType = newCategoryItem.packageType
                dataTip = usedMaintenanceItem.dataTip
                this@oilRevision.newCategoryItem = newCategoryItem
                newMaintenanceItem = usedMaintenanceItem
                // Concatenates the brand with a trailing space, the series, a space, the first
                // OilViscosityLevel tag or nothing, then the matching unit count when it is
                // positive.
                productName =
                    ("${usedMaintenanceItem.product?.brandZh?.plus(' ')}${usedMaintenanceItem.product?.brandSeries} ${usedMaintenanceItem.product?.tags?.firstOrNull { it.type == "OilViscosityLevel" }?.tag.let {
                        if (it.isNullOrBlank()) "" else "${it}"
                    }}${if (usedMaintenanceItem.countMatchingUnits(newCategoryItem) > 0) "${usedMaintenanceItem.countMatchingUnits(newCategoryItem)}" else ""}")
                //组合头部
                changeServiceItemBean = createChangeServiceBean(newCategoryItem, usedMaintenanceItem)
                this@oilRevision.productMergedType = productMergedType
                maintenanceScene = reCombineMaintenanceScene
                bgResId = promoBackgroundSelector
                brandName = getCarModelName(componentParamConfig.componentCurrentCar)
            }.run {
                OriginalRecommendOilRevisionProductItemBean().apply {
                    this@run.productName =
                        ("${usedMaintenanceItem.product?.brandZh?.plus(' ')}${usedMaintenanceItem.product?.brandSeries} ")
                    productItemBean = this@run
                    bgResId = promoBackgroundSelector
                    // Total oil is stored as a string; the face price is looked up by the item's
                    // baoYangType.
                    oilLtr = newCategoryItem.getTotalOil().toString()
                    oilFacePrice = newCategoryItem.getOilFacePrice(usedMaintenanceItem.baoYangType)
                    carBrandIcon = componentParamConfig.componentCurrentCar?.vehicleLogin
                    branName = getCarModelName(componentParamConfig.componentCurrentCar)
                }
            }
        } else if (mainPackageSelement && usedMaintenanceItem.indexOfItem(newCategoryItem) <= 0
        ) {
            // A main-package item that is first in its category, or is not found there (index -1),
            // gets a category title from getPartDisplayName.
            val productMergedType =
                usedMaintenanceItem.getPartMergedState(newCategoryItem)
            SimpleMaintenanceItemBean().apply {
                baoYangType = usedMaintenanceItem.baoYangType
                newProduct = usedMaintenanceItem.product
                zhName = usedMaintenanceItem.zhName
                packageType = newCategoryItem.packageType
                dataTip = usedMaintenanceItem.dataTip
                this.newCategoryItem = newCategoryItem
                newMaintenanceItem = usedMaintenanceItem
                categoryTitle = usedMaintenanceItem.getPartDisplayName()
                changeServiceItemBean = createChangeServiceBean(newCategoryItem, usedMaintenanceItem)
                this.productMergedType = productMergedType
                maintenanceScene = reCombineMaintenanceScene
                bgResId = promoBackgroundSelector
                brandName = getCarModelName(componentParamConfig.componentCurrentCar)
            }
        } else {
            // Any other product item gets an empty title.
            SimpleMaintenanceItemBean().apply {
                baoYangType = usedMaintenanceItem.baoYangType
                newProduct = usedMaintenanceItem.product
                zhName = usedMaintenanceItem.zhName
                packageType = newCategoryItem.packageType
                dataTip = usedMaintenanceItem.dataTip
                this.newCategoryItem = newCategoryItem
                newMaintenanceItem = usedMaintenanceItem
                categoryTitle = ""
                changeServiceItemBean = createChangeServiceBean(newCategoryItem, usedMaintenanceItem)
                maintenanceScene = reCombineMaintenanceScene
                bgResId = promoBackgroundSelector
                brandName = getCarModelName(componentParamConfig.componentCurrentCar)
            }.let {
                // In an enhanced package with a non-literal type, the bare row is returned with
                // its top padding zeroed. Otherwise it is wrapped in a sub-item bean, which shows
                // the brand name only for a non-literal package type.
                if (isEnhancedDisplay && newCategoryItem.packageType != "") {
                    it.apply { paddiingTop = 0f }
                } else {
                    OriginalRecommendReCombineSubItemBean().apply {
                        realScene = reCombineMaintenanceScene.sceneParentId
                        showBrandName = newCategoryItem.packageType != ""
                        productItemBean = it
                        bgResId = promoBackgroundSelector
                    }
                }
            }
        }
    } else if (usedMaintenanceItem.resultType == MaintenanceItemResultType.PROPERTY.value) {
        // Property results keep the item's property and take the same display name as a category
        // title.
        SimpleSpecialItemBean().apply {
            property = usedMaintenanceItem.property
            this.newCategoryItem = newCategoryItem
            newMaintenanceItem = usedMaintenanceItem
            categoryTitle = usedMaintenanceItem.getPartDisplayName()
            bgResId = promoBackgroundSelector
        }
    } else if (usedMaintenanceItem.resultType == MaintenanceItemResultType.DELETED.value) {
        // Deleted results show the item's name and data tip as a placeholder row.
        OriginalRecommendVirtualPackageDeletedItemBean().apply {
            categoryTitle = usedMaintenanceItem.zhName
            dataTip = usedMaintenanceItem.dataTip
            this.newCategoryItem = newCategoryItem
            bgResId = promoBackgroundSelector
        }
    } else {
        BaseSimpleVersionBean()
    }

/**
 * Returns an empty list when recommendPackages is null. Otherwise it keeps categories whose
 * packageType is listed and sorts them by that list's index. sortedWith is stable, so packages [B,
 * A] and categories A1, B1, A2 give B1, A1, A2. Every kept category has isFold set to false,
 * mutating the shared category objects, before appendSceneBeans fills this list.
 */
fun buildSortedSceneBeans(
    recombineScene: MaintenanceScene,
    nkdhCategoryItem: NewCategoryItem?,
    componentParamConfig: ComponentParamConfig,
    showInRealScene: Boolean = false,
): List<BaseSimpleVersionBean> {
    return mutableListOf<BaseSimpleVersionBean>().apply {
        val baoyangStrList =
            recombineScene.recommendPackages?.mapNotNull { it.packageType } ?: return emptyList()
        val sortedList = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
            .filter { baoyangStrList.contains(it.packageType) }
            .sortedWith { o1, o2 ->
                compareValues(
                    baoyangStrList.indexOf(o1.packageType),
                    baoyangStrList.indexOf(o2.packageType)
                )
            }
            .apply { forEach { it.isFold = false } }
        appendSceneBeans(
            categoryItems = sortedList,
            manualBeans = this,
            reCombineMaintenanceScene = recombineScene,
            item = nkdhCategoryItem,
            componentParamConfig = componentParamConfig,
            showInRealScene = showInRealScene,
        )
    }
}

/**
 * Chooses which prices the bottom corner shows. Whole-scene prices are used when the scene has a
 * default-expanded package or neither item is expanded; otherwise the expanded item's package
 * prices are used, with bynk checked before nkdk. Example: no default package and only nkdk
 * expanded gives nkdk's show and reference prices but a null price tag. A null recommendPackages
 * leaves sortedList empty instead of failing.
 */
fun buildBottomPriceBean(
    recombineScene: MaintenanceScene,
    bynkCategoryItem: NewCategoryItem?,
    nkdkCategoryItem: NewCategoryItem?,
    componentParamConfig: ComponentParamConfig
): OriginalRecommendBottomCornerWithPriceItemBean {
    // Same filtering and ordering as buildSortedSceneBeans, used only for the whole-scene
    // reference price.
    val baoyangStrList = recombineScene.recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
    val sortedList = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
        .filter { baoyangStrList.contains(it.packageType) }
        .sortedWith { o1, o2 ->
            compareValues(
                baoyangStrList.indexOf(o1.packageType),
                baoyangStrList.indexOf(o2.packageType)
            )
        }

    // whole scene price unless only one of the packages is expanded
    val forAll = recombineScene.hasDefaultExpandPackage() ||
            !(bynkCategoryItem?.isDefaultExpand == true || nkdkCategoryItem?.isDefaultExpand == true)
    val bynk = bynkCategoryItem?.isDefaultExpand == true
    val nkdk = nkdkCategoryItem?.isDefaultExpand == true

    // Only the scene or the bynk package supplies a tag; nkdk-only expansion yields null.
    val priceTag = when {
        forAll -> recombineScene.getScenePriceTag()
        bynk -> bynkCategoryItem?.getPackagePriceTag()
        else -> null
    }

    val showPrice = when {
        forAll -> recombineScene.getSceneShowPrice()
        bynk -> bynkCategoryItem?.getPackageShowPrice() ?: 0.0
        nkdk -> nkdkCategoryItem?.getPackageShowPrice() ?: 0.0
        else -> 0.0
    }

    val referencePrice = when {
        forAll -> recombineScene.getSceneReferencePriceOrDefault(sortedList)
        bynk -> bynkCategoryItem?.getPackageReferencePrice() ?: 0.0
        nkdk -> nkdkCategoryItem?.getPackageReferencePrice() ?: 0.0
        else -> 0.0
    }

    return OriginalRecommendBottomCornerWithPriceItemBean().apply {
        // Stores nkdk's raw expand flag, which is null when no nkdk item is given.
        this.nkdk = nkdkCategoryItem?.isDefaultExpand
        this.priceTag = priceTag
        this.showPrice = showPrice
        this.referencePrice = referencePrice
    }
}
