/*
 * Turns maintenance category data into the flat, ordered list of display beans for the
 * original-manufacturer recommendation screen. The public entry points (buildPackageBeans,
 * buildOriginalRecommendBeans, buildCategoryBeans) choose which categories count as the
 * manufacturer's virtual package and which are shown as manual items. appendVirtualPackageBeans
 * and appendManualBeans then fill one shared mutable list. Each section contributes a header bean,
 * its item beans, and a gift bean, in that order. Each bean carries a maintenanceDataArea tag
 * (ORIGINAL_RECOMMEND, EXCLUSIVE or MAIN_CATEGORY) that records which section it belongs to.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.OriginalManufacturerPackageBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateCategoryTotal
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponFooterBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponHeaderBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState
import cn.DorteMex.util.PreferenceUtil2
import cn.DorteMex.util.SpannableUtils

// ==================== 原厂推荐 Builder 类 ====================

// ==================== 公共方法：构建基础组件 ====================

/**
 * 构建分类基础信息 Bean
 */
private fun createCategoryItemBean(
    newCategoryItem: NewCategoryItem,
    currentHitType: CurrentHitType
): SimpleCategoryItemBean {
    // Builds the per-category header bean: it recomputes the category total with
    // calculateCategoryTotal and copies the display and activity flags from the category item.
    return SimpleCategoryItemBean().apply {
        categoryPrice = calculateCategoryTotal(newCategoryItem).toString()
        // Writes the freshly computed total back into the caller's NewCategoryItem, so building a
        // header also mutates the input category.
        newCategoryItem.categoryPrice = categoryPrice
        isDefaultExpand = newCategoryItem.isDefaultExpand
        isFold = newCategoryItem.isFold
        packageTitle = newCategoryItem.packageTitle
        packageType = newCategoryItem.packageType
        promotionPrice = newCategoryItem.promotionPrice
        zhName = newCategoryItem.zhName
        isDiscountActivityItem = newCategoryItem.isDiscountActivityItem
        isPricingActivityItem = newCategoryItem.isPricingActivityItem
        this.newCategoryItem = newCategoryItem
        this.currentHitType = currentHitType
    }
}

/**
 * 构建实际使用的子项列表 Bean
 * 可复用于普通推荐和原厂推荐
 */
private fun createUsedItemBeans(
    newCategoryItem: NewCategoryItem,
    currentHitType: CurrentHitType
): List<BaseSimpleVersionBean> {
    // Used items whose resultType is DELETED are dropped here, unlike createItemBeans, which
    // renders them. PRODUCT items become product beans and PROPERTY items become property beans.
    // Any other result type becomes a bare BaseSimpleVersionBean, and every bean is tagged
    // EXCLUSIVE.
    return newCategoryItem.usedItems.filter {
        it.resultType != MaintenanceItemResultType.DELETED.value
    }.map { usedItem ->
        when (usedItem.resultType) {
            MaintenanceItemResultType.PRODUCT.value ->
                SimpleMaintenanceItemBean().apply {
                    baoYangType = usedItem.baoYangType
                    newProduct = usedItem.product
                    zhName = usedItem.zhName
                    packageType = newCategoryItem.packageType
                    dataTip = usedItem.dataTip
                    this.newCategoryItem = newCategoryItem
                    this.newMaintenanceItem = usedItem
                    this.currentHitType = currentHitType
                    // For baoYangType jv, qv, rv or jiyou the title gets the "换" prefix. For
                    // example, zhName 机油 with type jiyou becomes 换机油; any other type keeps zhName
                    // unchanged.
                    categoryTitle =
                        if (usedItem.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                            "换${usedItem.zhName}"
                        } else {
                            usedItem.zhName
                        }
                    // Usually null: buildChangeServiceBean only returns a bean for the category's
                    // last non-deleted used item, so at most one product per category shows the
                    // change-service row.
                    changeServiceItemBean = buildChangeServiceBean(newCategoryItem, usedItem)
                }

            MaintenanceItemResultType.PROPERTY.value ->
                SimpleSpecialItemBean().apply {
                    property = usedItem.property
                    this.newCategoryItem = newCategoryItem
                    this.newMaintenanceItem = usedItem
                    categoryTitle =
                        if (usedItem.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                            "换${usedItem.zhName}"
                        } else {
                            usedItem.zhName
                        }
                    this.currentHitType = currentHitType
                }

            else -> BaseSimpleVersionBean()
        }.apply { maintenanceDataArea = MaintenanceDataArea.EXCLUSIVE }
    }
}

/**
 * 不适配原厂清单
 */
private fun createInAdaptionBean(
    newCategoryItem: NewCategoryItem
): BaseSimpleVersionBean {
    // Stands in for a whole category that cannot follow the manufacturer list; it carries no item
    // beans of its own.
    return OriginalRecommendVirtualPackageInAdaptionBean().apply {
        this.newCategoryItem = newCategoryItem
        maintenanceDataArea = MaintenanceDataArea.ORIGINAL_RECOMMEND
    }
}

/**
 * 构建"应该换"的部分 Bean
 * 用于原厂推荐
 */
private fun createItemBeans(
    newCategoryItem: NewCategoryItem,
    currentHitType: CurrentHitType,
    hasShopCart: Boolean = false,
): List<BaseSimpleVersionBean> {
    // An expanded category renders its usedItems one by one, keeping DELETED ones, and every bean
    // is tagged ORIGINAL_RECOMMEND. A collapsed category renders each entry of items as a
    // deleted-style row that shows only its title.
    return if (newCategoryItem.isDefaultExpand) {
        newCategoryItem.usedItems.map { mainItem ->
            when (mainItem.resultType) {
                MaintenanceItemResultType.PRODUCT.value ->
                    SimpleMaintenanceItemBean().apply {
                        baoYangType = mainItem.baoYangType
                        newProduct = mainItem.product
                        zhName = mainItem.zhName
                        packageType = newCategoryItem.packageType
                        dataTip = mainItem.dataTip
                        this.newCategoryItem = newCategoryItem
                        this.newMaintenanceItem = mainItem
                        this.currentHitType = currentHitType
                        categoryTitle =
                            if (mainItem.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                                "换${mainItem.zhName}"
                            } else {
                                mainItem.zhName
                            }
                        changeServiceItemBean =
                            buildChangeServiceBean(newCategoryItem, mainItem)
                    }

                MaintenanceItemResultType.PROPERTY.value ->
                    SimpleSpecialItemBean().apply {
                        property = mainItem.property
                        this.newCategoryItem = newCategoryItem
                        this.newMaintenanceItem = mainItem
                        categoryTitle =
                            if (mainItem.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                                "换${mainItem.zhName}"
                            } else {
                                mainItem.zhName
                            }
                        this.currentHitType = currentHitType
                    }

                // A deleted used item is shown as a deleted row only when hasShopCart is false.
                // With a shop cart it becomes an empty base bean, so the list keeps one entry per
                // used item either way.
                MaintenanceItemResultType.DELETED.value ->
                    if (!hasShopCart)
                        OriginalRecommendVirtualPackageDeletedItemBean().apply {
                            categoryTitle =
                                if (mainItem.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                                    "换${mainItem.zhName}"
                                } else {
                                    mainItem.zhName
                                }
                        }
                    else {
                        BaseSimpleVersionBean()
                    }

                else -> BaseSimpleVersionBean()
            }.apply { maintenanceDataArea = MaintenanceDataArea.ORIGINAL_RECOMMEND }
        }
    } else {
        // This branch uses items rather than usedItems, and its beans get no maintenanceDataArea
        // from this function.
        newCategoryItem.items.map { mainItem ->
            OriginalRecommendVirtualPackageDeletedItemBean().apply {
                categoryTitle =
                    if (mainItem.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                        "换${mainItem.zhName}"
                    } else {
                        mainItem.zhName
                    }
            }
        }
    }
}

/**
 * 追加手动API
 */
private fun appendManualBeans(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>
) {
    // For every category, in input order, adds a header bean with hit type None, then the filtered
    // used-item beans if the category is expanded, then one gift bean. All of these are tagged
    // EXCLUSIVE.
    categoryItems.forEach { categoryItem ->
        manualBeans.add(
            createCategoryItemBean(
                categoryItem,
                CurrentHitType.None
            ).apply { maintenanceDataArea = MaintenanceDataArea.EXCLUSIVE }
        )

        if (categoryItem.isDefaultExpand) {
            manualBeans.addAll(
                createUsedItemBeans(
                    categoryItem,
                    CurrentHitType.None,
                )
            )
        }

        val packageGifts = categoryItem.packageGifts

        // Only PRODUCT used items with a non-empty gift list contribute gifts; property and
        // deleted items are never consulted.
        val gifts =
            categoryItem.usedItems.filter {
                it.resultType == MaintenanceItemResultType.PRODUCT.value &&
                        !it.product.gifts.isNullOrEmpty()
            }.flatMap {
                it.product.gifts
            }

        // Package-level gifts come first, followed by product gifts in used-item order. For
        // example, package gifts [g1] and product gifts [g2, g3] give [g1, g2, g3].
        val all = mutableListOf<SingleGift>().apply {
            if (!packageGifts.isNullOrEmpty()) {
                addAll(packageGifts)
            }
            if (gifts.isNotEmpty()) {
                addAll(gifts)
            }
        }

        // The gift bean is added even when there are no gifts; in that case singleGifts and the
        // data area are left at their defaults.
        val giftItemBean = OriginalRecommendGiftItemBean().apply {
            if (all.isNotEmpty()) {
                singleGifts = all
                maintenanceDataArea = MaintenanceDataArea.EXCLUSIVE
            }
        }
        manualBeans.add(giftItemBean)
    }
}

/**
 * 构建换服务信息
 * (Named apart from OriginalRecommendDataProcessor's createChangeServiceBean, which has the same
 * parameters in this package.)
 */
private fun buildChangeServiceBean(
    newCategoryItem: NewCategoryItem,
    newMaintenanceItem: NewMaintenanceItem,
): OriginalRecommendChangeServiceItemBean? {
    // Without any alternate install type there is nothing to offer. Otherwise only the first
    // alternate install type is used.
    if (newCategoryItem.usedAlternateInstallTypes.isNullOrEmpty())
        return null
    val been =
        newCategoryItem.usedAlternateInstallTypes!![0]
    val isPricingActivityItem = newCategoryItem.isPricingActivityItem

    // Both callers pass a PRODUCT item taken from usedItems, so at least one non-deleted used item
    // exists and last finds a match.
    val lastUsedItem =
        newCategoryItem.usedItems.last {
            it.resultType != MaintenanceItemResultType.DELETED.value
        }

    // Returns null for pricing-activity categories. It also returns null for any item that does
    // not match the last non-deleted used item by both baoYangType and product pid.
    return if (isPricingActivityItem ||
        lastUsedItem.baoYangType != newMaintenanceItem.baoYangType ||
        lastUsedItem.product?.pid != newMaintenanceItem.product?.pid
    ) {
        null
    } else {
        // The styled text built from the install type's infos decides the outcome: if it renders
        // as an empty string, no bean is produced.
        with(SpannableUtils.buildStyledText(been.infos)) {
            if (length > 0) {
                OriginalRecommendChangeServiceItemBean().apply {
                    installTypesBeen = been
                    spannableStringBuilder = this@with
                }
            } else {
                null
            }
        }
    }
}

// ==================== 构建原厂推荐数据 ====================

/**
 * 构建入口
 */
fun buildPackageBeans(
    originalManufacturerPackageBean: OriginalManufacturerPackageBean?,
    newCategoryItems: List<NewCategoryItem>,
    dynamicDataBean: DynamicDataBean?,
    activityType: String?
): List<BaseSimpleVersionBean> {
    // Package types listed by the manufacturer bean decide which categories go into the virtual
    // package. A null or empty list puts every category into the manual section.
    val originalPackageTypes =
        originalManufacturerPackageBean
            ?.Packages
            ?.map { it.packageType }
    val filterItems =
        newCategoryItems.filter { !originalPackageTypes.isNullOrEmpty() && originalPackageTypes.contains(it.packageType) }
    val maxCanUseCoupon =
        dynamicDataBean?.preferentialInfo?.maxCanUseCoupon
    val packagesTypeList =
        originalManufacturerPackageBean?.Packages?.map { it.packageType ?: "" }

    val manualBeans = mutableListOf<BaseSimpleVersionBean>()

    // 优惠券头部
    if (maxCanUseCoupon != null) {
        // The coupon header is added only when the dynamic data reports a maxCanUseCoupon value;
        // the footer at the end is always added.
        manualBeans.add(
            SimpleCouponHeaderBean().apply {
                this.activityType = activityType
                this.dynamicDataBean = dynamicDataBean
            }
        )
    }

    // 构建原厂推荐部分 Bean 列表

    // 按原厂套餐顺序排序
    val list =
        filterItems.sortedWith(compareBy { packagesTypeList?.indexOf(it.packageType) })

    // The list is sorted by each item's index in the manufacturer's package order. With packages
    // [A, B] and items [B, A], the result is [A, B], and a type missing from the list gets index
    // -1 and sorts first. A non-empty list implies Packages was non-null, so the bean is non-null
    // at the !! below. The remaining categories, newCategoryItems minus this list, become manual
    // beans.
    if (list.isNotEmpty()) {
        appendVirtualPackageBeans(list, manualBeans, originalManufacturerPackageBean!!, true)
    }
    // 构建手动API部分 Bean 列表
    // 包含套餐和非套餐部分
    appendManualBeans(newCategoryItems - list, manualBeans)

    // 优惠券底部
    manualBeans.add(
        SimpleCouponFooterBean().apply {
            this.dynamicDataBean = dynamicDataBean
        }
    )

    // The result order is: optional coupon header, virtual package section, manual categories,
    // then the coupon footer.
    return manualBeans
}

/**
 * 追加手动API
 * 处理普通推荐特有的组合项
 */
fun appendManualCategoryItems(
    originalList: List<NewMaintenanceCategory>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    manualPackageTypes: List<String>?,
    checkedCategoryType: String
) {
    // 手动API部分
    val categories = originalList.filter { it.categoryType == checkedCategoryType }

    // Flattens the items of the checked category. It then drops items whose packageType is already
    // covered by manualPackageTypes, and keeps everything when that list is null or empty.
    val manualItems =
        categories.flatMap { it.items }.filter {
            manualPackageTypes.isNullOrEmpty() ||
                    !manualPackageTypes.contains(it.packageType)
        }
    // 构建手动API部分 Bean 列表
    // 包含套餐和非套餐部分
    appendManualBeans(manualItems, manualBeans)
}

/**
 * 构建主分类 Beans
 */
private fun buildMainCategoryBeans(
    originalList: List<NewMaintenanceCategory>,
    packagesTypeList: List<String>?,
    checkedCategoryType: String = "",
): List<MainCategoryBean> {
    // A category is hidden from the tab strip when every item's packageType is in
    // packagesTypeList. That includes a category with no items, because containsAll of an empty
    // list is true. With a null list, no category is hidden.
    val manualCategories = originalList.filter { newMaintenanceCategory ->
        val packageTypes = newMaintenanceCategory.items.map { item ->
            item.packageType
        }
        !(packagesTypeList != null && packagesTypeList.containsAll(packageTypes))
    }

    return manualCategories.map { newMaintenanceCategory ->
        val packagesTypes =
            newMaintenanceCategory.items.map { it.packageType }.subtract(
                packagesTypeList ?: emptyList()
            )

        // count is the number of expanded items whose packageType lies outside the package list.
        // For items of types A (in the package, expanded), C (expanded) and D (collapsed), count
        // is 1.
        MainCategoryBean(
            categoryType = newMaintenanceCategory.categoryType,
            categoryName = newMaintenanceCategory.categoryName,
            count =
                newMaintenanceCategory.items.filter { newCategoryItem ->
                    newCategoryItem.packageType in packagesTypes &&
                            newCategoryItem.isDefaultExpand
                }.size,
            checked = checkedCategoryType == newMaintenanceCategory.categoryType
        )
    }
}

/**
 * 点击分类
 */
fun buildOriginalRecommendBeans(
    originalList: List<NewMaintenanceCategory>,
    originalManufacturerPackageBean: OriginalManufacturerPackageBean,
    clickCategoryType: String = ""
): List<BaseSimpleVersionBean> {
    // Unlike buildPackageBeans, this takes items from every category, adds no coupon beans, and
    // passes hasShopCart = false, so deleted used items appear as deleted rows.
    var checkedCategoryType = clickCategoryType
    val packagesTypeList =
        originalManufacturerPackageBean
            .Packages
            ?.map { it.packageType ?: "" }
    val originalCategoryTypeList = originalList.flatMap { it.items }

    val originalPackageTypes =
        originalManufacturerPackageBean
            .Packages
            ?.map { it.packageType }

    val filterItems =
        originalCategoryTypeList.filter { !originalPackageTypes.isNullOrEmpty() && originalPackageTypes.contains(it.packageType) }

    val manualBeans = mutableListOf<BaseSimpleVersionBean>()
    // 按原厂套餐顺序排序

    val list =
        filterItems.sortedWith(compareBy { packagesTypeList?.indexOf(it.packageType) })

    if (list.isNotEmpty()) {
        appendVirtualPackageBeans(
            list,
            manualBeans,
            originalManufacturerPackageBean,
            false
        )
    }

    // With no clicked category, it selects the first category that has an expanded item outside
    // the package types. Failing that, it selects the first category not fully covered by
    // packages, or "" if there is none. When packagesTypeList is null, the find never matches, so
    // the first category is chosen.
    if (clickCategoryType.isBlank()) {
        val filterOriginalList = originalList.filterNot { newMaintenanceCategory ->
            val packageTypes = newMaintenanceCategory.items.map { item ->
                item.packageType
            }
            packagesTypeList != null && packagesTypeList.containsAll(packageTypes)
        }

        val mainItems =
            filterOriginalList.find { cate ->
                cate.items.any { item ->
                    packagesTypeList != null && !packagesTypeList.contains(item.packageType) && item.isDefaultExpand
                }
            } ?: if (filterOriginalList.isNotEmpty()) {
                filterOriginalList[0]
            } else {
                null
            }
        checkedCategoryType = mainItems?.categoryType ?: ""
    }

    val mainCategoryBeans =
        buildMainCategoryBeans(originalList, packagesTypeList, checkedCategoryType)
    // The tab strip bean is added only if some category survives the coverage filter in
    // buildMainCategoryBeans.
    if (mainCategoryBeans.isNotEmpty()) {
        manualBeans.add(
            OriginalRecommendMainCategoryBean().apply {
                mainCategoryList = mainCategoryBeans.toList()
                maintenanceDataArea = MaintenanceDataArea.MAIN_CATEGORY
                hasOriginalManualBean = true
            }
        )
    }

    // Manual items come only from the checked category, with package-covered types excluded. An
    // empty checkedCategoryType therefore matches no category unless one has an empty
    // categoryType.
    appendManualCategoryItems(
        originalList,
        manualBeans,
        packagesTypeList,
        checkedCategoryType
    )

    return manualBeans
}


fun buildCategoryBeans(
    originalList: List<NewMaintenanceCategory>,
    clickCategoryType: String = ""
): List<BaseSimpleVersionBean> {
    val manualBeans = mutableListOf<BaseSimpleVersionBean>()
    // This variant has no manufacturer package: it checks the clicked category, or else the first
    // category. All of that category's items become manual beans.
    val checkedCategoryType =
        clickCategoryType.ifBlank { originalList.firstOrNull()?.categoryType ?: "" }


    val mainCategoryBeans =
        buildMainCategoryBeans(originalList, null, checkedCategoryType)
    // This tab strip bean is marked hasOriginalManualBean = false and gets no MAIN_CATEGORY data
    // area here.
    if (mainCategoryBeans.isNotEmpty()) {
        manualBeans.add(
            OriginalRecommendMainCategoryBean().apply {
                mainCategoryList = mainCategoryBeans.toList()
                hasOriginalManualBean = false
            }
        )
    }

    appendManualCategoryItems(
        originalList,
        manualBeans,
        null,
        checkedCategoryType
    )

    return manualBeans
}

// ==================== 构建原厂推荐 部分 Bean 列表 ====================
private fun appendVirtualPackageBeans(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    originalManufacturerPackageBean: OriginalManufacturerPackageBean,
    hasShopCart: Boolean = false
) {
    // The virtual package header takes its name from RecommendReason. A recommendation percentage
    // line is filled in only when the hit type is OriginalManualGuide.
    val packageItemBean =
        OriginalRecommendVirtualPackageItemBean().apply {
            virtualPackageName =
                originalManufacturerPackageBean.RecommendReason
            defaultExpand = categoryItems.any { it.isDefaultExpand }
            recommendReason =
                if (originalManufacturerPackageBean.toCurrentHitType() == CurrentHitType.OriginalManualGuide)
                    originalManufacturerPackageBean.getRecommendPercent() + "同里程用户选择"
                else ""
            // If any category is expanded, only expanded categories are summed; otherwise all are
            // summed. Totals 100 (expanded) and 50 (collapsed) give 100, and if both are collapsed
            // the price is 150.
            virtualPackagePrice =
                (if (defaultExpand) categoryItems.filter { it.isDefaultExpand } else categoryItems)
                    .sumOf { calculateCategoryTotal(it) }
            currentHitType =
                originalManufacturerPackageBean.toCurrentHitType()
            newCategoryItems = categoryItems
            maintenanceDataArea =
                MaintenanceDataArea.ORIGINAL_RECOMMEND

            // When the preference originalmaintenance equals 1, a blank trip distance gives
            // 更换保养方案. A present distance gives 原厂手册 when there is no cached page data or its
            // mileage is fresh, and 更换保养方案 otherwise. Any other preference value gives 保养手册.
            maintenanceHelpText =
                if (PreferenceUtil2.getInt("originalmaintenance") == 1) {
                    val tripDistance = MaintenanceGlobalState.priviRaDetail.tripDistance

                    if (tripDistance.isNullOrBlank()) {
                        "更换保养方案"
                    } else {
                        val pageExternalBeen = MaintenanceOriginalCache.pageExternalBeen
                        if (pageExternalBeen == null || pageExternalBeen.isMileageFresh) {
                            "原厂手册"
                        } else "更换保养方案"
                    }

                } else "保养手册"
            }
    manualBeans.add(packageItemBean)

    val isDefaultExpandCount = categoryItems.count { it.isDefaultExpand == true }
    // Item rows appear only if at least one category is expanded, and then every category gets
    // rows, including collapsed ones. A category with both an in-adaption reason and model is
    // shown as a single in-adaption bean instead of its items.
    if (isDefaultExpandCount > 0) {
        val itemBeans = mutableListOf<BaseSimpleVersionBean>()
        categoryItems.forEach { categoryItem ->
            if (!categoryItem.inAdapteReason.isNullOrBlank() && categoryItem.inAdapteReasonModel != null) {
                itemBeans.add(createInAdaptionBean(categoryItem))
            } else {
                itemBeans.addAll(
                    createItemBeans(
                        categoryItem,
                        originalManufacturerPackageBean.toCurrentHitType(),
                        hasShopCart
                    )
                )
            }
        }

        manualBeans.addAll(itemBeans)
    }

    // Gifts from all package categories are merged into one list, in category order, package gifts
    // before product gifts within each category.
    val gifts = mutableListOf<SingleGift>()
    categoryItems.forEach { categoryItem ->
        val packageGifts = categoryItem.packageGifts

        val oG =
            categoryItem.usedItems.filter {
                it.resultType == MaintenanceItemResultType.PRODUCT.value &&
                        !it.product.gifts.isNullOrEmpty()
            }.flatMap { it.product.gifts }
        val all = mutableListOf<SingleGift>().apply {
            if (!packageGifts.isNullOrEmpty()) {
                addAll(packageGifts)
            }
            if (oG.isNotEmpty()) {
                addAll(oG)
            }
        }

        if (all.isNotEmpty()) {
            gifts.addAll(all)
        }
    }
    // One gift bean always closes the section, even with no gifts, and it is given no data area
    // here.
    val giftItemBean = OriginalRecommendGiftItemBean()
    if (gifts.isNotEmpty()) giftItemBean.singleGifts = gifts.toList()
    manualBeans.add(giftItemBean)
}
