/*
 * Turns maintenance recommendation data (categories, scenes, members and their used items) into
 * the flat, ordered list of BaseSimpleVersionBean rows that the recommendation page renders. The
 * entry points transformToMaintenanceShowList, buildDefaultRecommendList and
 * buildRecommendDataList decide which members go into a scene card and which go into the plain
 * category area. Scene members pass through addOriginalRecommendBeans or addPackageSceneBeans, and
 * the rest pass through addCategoryItemBeans. Rows come out in a fixed order: header or title, top
 * corner, item rows, work fee, bottom corner, gifts, card corner, so that corner beans frame each
 * card. A new-price-mode flag swaps in bean variants priced by the pricing helpers, and a
 * shopping-cart flag switches to cart prices and drops or blanks deleted items. Some builders also
 * write back onto their inputs, namely categoryPrice on NewCategoryItem and packageType on each
 * SingleGift.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.been.SceneCheckForType
import cn.DorteMex.Activity.NewMaintenance.been.SceneType
import cn.DorteMex.Activity.NewMaintenance.ext.getBaoYangLabel
import cn.DorteMex.Activity.NewMaintenance.ext.installServiceFacePrice
import cn.DorteMex.Activity.NewMaintenance.ext.installServiceReferencePrice
import cn.DorteMex.Activity.NewMaintenance.ext.getRecommendPackageTypes
import cn.DorteMex.Activity.NewMaintenance.ext.hasInstallServiceReductionTag
import cn.DorteMex.Activity.NewMaintenance.ext.isItemVisible
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponFooterBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponHeaderBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateCategoryMemberTotal
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.util.SpannableTextUtil
import cn.DorteMex.util.TextUtil
import com.dortemex.ab.ABTuhuManager
import com.dortemex.android.maintenance.R
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import app.coupon2.StringBuilderUtil
import app.maintenance.pricing.collectRecommendIds
import app.maintenance.pricing.getCouponImgUrl
import app.maintenance.pricing.getMemberPlusImgUrl
import app.maintenance.pricing.getPackageAddOnPrice
import app.maintenance.pricing.getPackageCartPrice
import app.maintenance.pricing.getPackageDiscountImgUrl
import app.maintenance.pricing.getPackagePreferentialMoney
import app.maintenance.pricing.getPackagePreferentialMoneyList
import app.maintenance.pricing.getPackagePrice
import app.maintenance.pricing.getPackageReferencePrice
import app.maintenance.pricing.getProductCutImgUrl
import app.maintenance.pricing.getSceneCouponImgUrl
import app.maintenance.pricing.getSceneInstallServiceCost
import app.maintenance.pricing.getSceneInstallServiceFacePriceForItems
import app.maintenance.pricing.getSceneInstallServiceReferencePriceForItems
import app.maintenance.pricing.getSceneMemberPlusImgUrl
import app.maintenance.pricing.getScenePackageDiscountImgUrl
import app.maintenance.pricing.getScenePreCouponPreferentialMoney
import app.maintenance.pricing.getScenePreCouponPreferentialMoneyIfExpanded
import app.maintenance.pricing.getScenePreferentialMoneyList
import app.maintenance.pricing.getScenePriceIfExpanded
import app.maintenance.pricing.getScenePriceOrDefault
import app.maintenance.pricing.getScenePriceV2
import app.maintenance.pricing.getSceneProductCutImgUrl
import app.maintenance.pricing.getSceneReferencePriceIfExpanded
import app.maintenance.pricing.getSceneReferencePriceOrDefault
import app.maintenance.pricing.getSceneSuperMemberPlusImgUrl
import app.maintenance.pricing.getSceneTakePriceForCart
import app.maintenance.pricing.getSuperMemberPlusImgUrl
import app.maintenance.pricing.hasDefaultExpandPackage
import app.maintenance.pricing.isNewPriceModeEnabled
import app.maintenance.pricing.isSceneInstallServiceReductionTagShown

/**
 * 默认推荐列表：主分类标签 + 当前分类下的项目
 */
internal fun buildDefaultRecommendList(
    originalList: List<NewMaintenanceCategory>,
    clickCategoryType: String = ""
): List<BaseSimpleVersionBean> {
    val list = mutableListOf<BaseSimpleVersionBean>()
    // A blank clickCategoryType falls back to the first category's type. With an empty
    // originalList the type becomes the empty string, so no tag is marked checked and
    // addOtherCategoryBeans only matches categories whose own type is empty.
    val firstCategoryType = clickCategoryType.ifBlank {
        if (originalList.isNotEmpty()) originalList[0].categoryType else ""
    }

    // Passing null as the manual package types hides no category, and every tag's count is 0,
    // because intersecting with an empty list leaves nothing to count.
    val mainBeans = buildMainCategoryList(originalList, null, firstCategoryType)
    // The main-category bean is added only when at least one tag was built, so an empty
    // originalList yields just the footer.
    if (mainBeans.isNullOrEmpty().not()) {
        list.add(
            OriginalRecommendMainCategoryBean().apply {
                mainCategoryList = mainBeans.toMutableList()
                hasOriginalManualBean = false
            }
        )
    }

    addOtherCategoryBeans(
        originalList,
        list,
        null,
        firstCategoryType
    )

    // The footer is appended unconditionally, so the returned list always has at least one
    // element.
    list.add(OriginalRecommendFooterItemBean())
    return list
}

/**
 * 处理手工策略数据
 */
internal fun addOriginalRecommendBeans(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    maintenanceScene: MaintenanceScene,
    isClickConfirm: Boolean = false
) {
    //虚拟大包
    val virtualPackageBean = createVirtualPackageBean(maintenanceScene, categoryItems, isClickConfirm)
    // The virtual package header is always the first row of the scene card. Its defaultExpand is
    // read back further down to decide which members contribute gifts.
    manualBeans.add(virtualPackageBean)
    var hasExpand = maintenanceScene.hasDefaultExpandPackage()
    // There are three cases. If the scene has a default-expanded package, the top corner is added
    // only when the first member is default-expanded and its first used item is a PRODUCT. If the
    // scene only has defaultDeepSceneFold set, no corner is added. Otherwise the corner is always
    // added.
    val needTopCorner = if (hasExpand
        || maintenanceScene.defaultDeepSceneFold
    ) {
        hasExpand =
            maintenanceScene.hasDefaultExpandPackage()
        if (hasExpand.not()) {
            false
        } else {
            categoryItems.firstOrNull()?.isDefaultExpand == true && categoryItems.firstOrNull()?.usedItems?.firstOrNull()?.resultType == MaintenanceItemResultType.PRODUCT.value
        }
    } else {
        true
    }
    // This corner opens the rounded item area that the bottom corner further down closes.
    if (needTopCorner) {
        manualBeans.add(
            OriginalRecommendProductTopCornerItemBean(
                true,
                R.drawable.bg_product_gradient_dbydecouple_top_radius_4
            )
        )
    }
    //根据条件筛选是默认展开还是全部展开
    manualBeans.addAll(
        createCategoryBeans(
            maintenanceScene.hasDefaultExpandPackage(),
            maintenanceScene, categoryItems, isClickConfirm
        )
    )

    //服务费计算
    val totalPrice =
        maintenanceScene.getSceneInstallServiceFacePriceForItems(categoryItems)
    // Face and reference service-fee totals are summed over all categoryItems by the scene pricing
    // helpers. For example, a face total of 0 with a reference total of 30 still counts as a
    // positive fee.
    val totalReferencePrice =
        maintenanceScene.getSceneInstallServiceReferencePriceForItems(categoryItems)
    // The work-fee summary row needs a positive total. It also needs either a default-expanded
    // package, or an enabled UI style on a scene that is not folded. A folded scene with no
    // expanded package never shows it.
    if ((totalPrice > 0.0 || totalReferencePrice > 0.0)
        && (maintenanceScene.hasDefaultExpandPackage()
                || isAnyUiStyleEnabled() && !maintenanceScene.defaultDeepSceneFold)
    ) {
        val workFeeReductionItemBean = OriginalRecommendWorkFeeReductionItemBean()
        workFeeReductionItemBean.workFeeFacePrice = totalPrice
        workFeeReductionItemBean.workFeeReferencePrice = totalReferencePrice
        // With an expanded package, only default-expanded members that have install services are
        // listed. Each install service becomes one OriginalRecommendWorkFeeDto labelled with its
        // member's zhName.
        if (maintenanceScene.hasDefaultExpandPackage()) {
            workFeeReductionItemBean.workFeeDescList =
                categoryItems.filter { it.isDefaultExpand && it.installServiceList.isNullOrEmpty().not() }
                    .flatMap { newCategoryItem ->
                        newCategoryItem.installServiceList.map {
                            OriginalRecommendWorkFeeDto(
                                newCategoryItem.zhName,
                                it.displayName,
                                it.totalFacePrice,
                                it.totalReferencePrice
                            )
                        }
                    }

        } else {
            // This branch is only reached when a UI style is on and the scene is not folded, so
            // every member that has install services is listed here.
            if (!maintenanceScene.defaultDeepSceneFold) {
                workFeeReductionItemBean.workFeeDescList =
                    categoryItems.filter { it.installServiceList.isNullOrEmpty().not() }.flatMap { newCategoryItem ->
                        newCategoryItem.installServiceList.map {
                            OriginalRecommendWorkFeeDto(
                                newCategoryItem.zhName,
                                it.displayName,
                                it.totalFacePrice,
                                it.totalReferencePrice
                            )
                        }
                    }
            }
        }
        // The background comes from the shared promoBackgroundSelector, the same source used for
        // the product and work-fee rows below.
        workFeeReductionItemBean.bgResId = promoBackgroundSelector
        workFeeReductionItemBean.showWorkFeeReductionTag =
            maintenanceScene.isSceneInstallServiceReductionTagShown()
        // Original and activity-project scenes map to ORIGINAL_RECOMMEND, and every other scene
        // type maps to DEEP_SCENE. The same rule is repeated in several builders in this file.
        workFeeReductionItemBean.maintenanceDataArea =
            if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                MaintenanceDataArea.ORIGINAL_RECOMMEND
            } else {
                MaintenanceDataArea.DEEP_SCENE
            }
        // A null sceneType maps to SceneType.NONE.
        workFeeReductionItemBean.maintenanceSceneType =
            maintenanceScene.sceneType?.let { it.toSceneType() } ?: SceneType.NONE

        manualBeans.add(workFeeReductionItemBean)
    }

    // The bottom corner appears whenever the scene is unfolded or has an expanded package. It does
    // not check needTopCorner, so it can appear without a matching top corner.
    if (maintenanceScene.defaultDeepSceneFold.not() || maintenanceScene.hasDefaultExpandPackage()
    ) {
        manualBeans.add(
            OriginalRecommendProductTopCornerItemBean(
                false,
                R.drawable.bg_product_gradient_dbydecouple_bottom_radius_4
            )
        )
    }

    // 虚拟包展开时只收录展开项的赠品
    val isExpand = if (virtualPackageBean is OriginalRecommendVirtualPackageItemBean) {
        // The cast holds because createVirtualPackageBean only ever returns one of these two bean
        // types. The result is the set of members whose gifts are collected: only default-expanded
        // members when the package is expanded, and every member otherwise.
        virtualPackageBean.defaultExpand
    } else {
        (virtualPackageBean as OriginalRecommendVirtualPackageItemNewPriceBean).defaultExpand
    }.let { defaultExpand ->
        categoryItems.filter { defaultExpand && it.isDefaultExpand || !defaultExpand }
    }


    // Gifts from all selected members are merged into a single list for the single gift row below.
    val packageGift: MutableList<SingleGift> = mutableListOf()
    for (category in isExpand) {
        val packageGifts = category.packageGifts
        val usedItems = category.usedItems
        val productList = usedItems
            .filter {
                // Only PRODUCT rows whose product carries gifts contribute, so PROPERTY and
                // DELETED rows never add gifts.
                it.resultType == MaintenanceItemResultType.PRODUCT.value && it.product.gifts.isNullOrEmpty()
                    .not()
            }
        val productGiftList = mutableListOf<SingleGift>()
        productList.forEach { item ->
            productGiftList.addAll(item.product.gifts)
        }
        val gifts = mutableListOf<SingleGift>()
        // Package gifts come first, followed by product gifts, in item order.
        if (packageGifts.isNullOrEmpty().not()) {
            gifts.addAll(packageGifts)
        }
        if (productGiftList.isNotEmpty()) {
            gifts.addAll(productGiftList)
        }

        // This overwrites packageType on the SingleGift objects themselves. The gift objects held
        // by the category and its products therefore carry this member's packageType from here on.
        gifts.forEach { gift ->
            gift.packageType = category.packageType
        }

        packageGift.addAll(gifts)
    }
    // The gift row is skipped for folded scenes even when gifts exist.
    if (packageGift.isNotEmpty() && maintenanceScene.defaultDeepSceneFold.not()) {
        manualBeans.add(OriginalRecommendGiftItemBean().apply { singleGifts = packageGift.toMutableList() })
    }
    // The card's closing corner is always the last row this function appends.
    manualBeans.add(OriginalRecommendBottomCornerItemBean())
}

/**
 * 虚拟包下的项目行：virtualExpanded 为 true 时展开项展示项目，收起项展示剔除样式
 */
internal fun createCategoryBeans(
    virtualExpanded: Boolean,
    maintenanceScene: MaintenanceScene,
    newCategoryItems: List<NewCategoryItem>,
    shoppingCart: Boolean = false
): List<BaseSimpleVersionBean> {
    val list = mutableListOf<BaseSimpleVersionBean>()
    // When expanded, each member renders one of three ways. A member with an in-adaption reason
    // becomes one in-adaption row. A default-expanded member gets full item rows. A collapsed
    // member gets deleted-style rows.
    if (virtualExpanded) {
        // An in-adaption row needs both a non-blank inAdapteReason and a non-null
        // inAdapteReasonModel. With either missing, the member renders normally.
        newCategoryItems.forEach { newCategoryItem ->
            if (newCategoryItem.inAdapteReason.isNullOrBlank()
                    .not() && newCategoryItem.inAdapteReasonModel != null
            ) {
                list.add(createInAdaptionItemBean(maintenanceScene, newCategoryItem))
            } else {
                // In cart mode, DELETED used items are filtered out before rows are built. Outside
                // the cart, every used item is kept.
                if (newCategoryItem.isDefaultExpand) {
                    val beans = newCategoryItem.usedItems.filter {
                        if (shoppingCart) {
                            it.resultType != MaintenanceItemResultType.DELETED.value
                        } else {
                            true
                        }
                    }.map {
                        createDeepSceneItemBean(
                            maintenanceScene,
                            it,
                            newCategoryItem
                        )
                    }
                    list.addAll(beans)
                } else {
                    // A collapsed member yields one deleted-style row per used item, whatever that
                    // item's result type. These rows are tagged DEEP_SCENE regardless of the
                    // scene's real type.
                    val beans = newCategoryItem.usedItems.map {
                        val bean = OriginalRecommendVirtualPackageDeletedItemBean()
                        // For the listed baoYangType values the title is composed from '换'
                        // followed by zhName; for example, a jiyou item named X becomes 换X. Other
                        // types keep zhName unchanged.
                        bean.categoryTitle = if (it.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                            StringBuilderUtil.append2('换').append(it.zhName).toString()
                        } else {
                            it.zhName
                        }
                        bean.newCategoryItem = newCategoryItem
                        bean.maintenanceDataArea = MaintenanceDataArea.DEEP_SCENE
                        bean.maintenanceSceneType = SceneType.DEEP_SCENE_TYPE
                        bean as BaseSimpleVersionBean
                    }
                    list.addAll(beans)
                }
            }
        }
    } else {
        // When not expanded, a folded scene produces an empty list. Otherwise every member renders
        // fully, with no cart filtering and no collapsed styling.
        if (maintenanceScene.defaultDeepSceneFold.not()) {
            newCategoryItems.forEach { newCategoryItem ->
                if (newCategoryItem.inAdapteReason.isNullOrBlank()
                        .not() && newCategoryItem.inAdapteReasonModel != null
                ) {
                    list.add(createInAdaptionItemBean(maintenanceScene, newCategoryItem))
                } else {
                    val beans =
                        newCategoryItem.usedItems.map {
                            createDeepSceneItemBean(
                                maintenanceScene,
                                it,
                                newCategoryItem
                            )
                        }
                    list.addAll(beans)
                }
            }
        }
    }
    return list
}

/**
 * 全部展开：展示剔除项
 */
internal fun createDeletedItemBeans(
    maintenanceScene: MaintenanceScene, newCategoryItem: NewCategoryItem, shoppingCart: Boolean
): List<BaseSimpleVersionBean> {
    // An expanded member shows all its used items through createUsedItemBeans, passing the
    // shoppingCart flag along. A collapsed member shows every used item as a deleted-style row.
    return if (newCategoryItem.isDefaultExpand) {
        createUsedItemBeans(maintenanceScene, newCategoryItem, shoppingCart)
    } else {
        newCategoryItem.usedItems.map {
            OriginalRecommendVirtualPackageDeletedItemBean().apply {
                this.categoryTitle = if (it.baoYangType in listOf("jv", "qv", "rv", "jiyou")) {
                    StringBuilderUtil.append2('换').append(it.zhName).toString()
                } else {
                    it.zhName
                }
                this.newCategoryItem = newCategoryItem
                // Unlike createCategoryBeans, which hard-codes DEEP_SCENE, these rows take their
                // area and scene type from the scene's actual sceneType.
                this.maintenanceDataArea =
                    if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                        MaintenanceDataArea.ORIGINAL_RECOMMEND
                    } else {
                        MaintenanceDataArea.DEEP_SCENE
                    }
                this.maintenanceSceneType =
                    maintenanceScene.sceneType?.let { sceneType -> sceneType.toSceneType() }
                        ?: SceneType.NONE
            } as BaseSimpleVersionBean
        }
    }
}


/**
 * 处理分类标题区域
 */
internal fun createCategoryItemBean(
    newCategoryItem: NewCategoryItem, maintenanceScene: MaintenanceScene?
): OriginalRecommendCategoryItemBean {
    val categoryItemBean = OriginalRecommendCategoryItemBean().apply {
        // The title price is the member total, plus packageInstallServiceOriginPrice only when the
        // member is default-expanded. For example, a member total of 200 and an origin install
        // price of 30 give 230 when expanded and 200 when collapsed.
        this.categoryPrice = if (newCategoryItem.isDefaultExpand) {
            (calculateCategoryMemberTotal(newCategoryItem) + newCategoryItem.packageInstallServiceOriginPrice).toString()
        } else {
            calculateCategoryMemberTotal(newCategoryItem).toString()
        }
        // The computed price is written back onto the NewCategoryItem, so later readers of
        // newCategoryItem.categoryPrice see this string.
        newCategoryItem.categoryPrice = this.categoryPrice
        this.defaultExpand = newCategoryItem.isDefaultExpand
        this.fold = newCategoryItem.isFold
        this.packageTitle = newCategoryItem.packageTitle
        this.packageType = newCategoryItem.packageType
        // The promotion price is the parsed promotionPrice string plus packageInstallServicePrice.
        // For example, "99.5" plus 20.0 gives "119.5".
        this.promotionPrice = (TextUtil.parseDoubleSafe(newCategoryItem.promotionPrice)
                + newCategoryItem.packageInstallServicePrice).toString()
        this.zhName = newCategoryItem.zhName
        this.isDiscountActivityItem = newCategoryItem.isDiscountActivityItem
        this.isPricingActivityItem = newCategoryItem.isPricingActivityItem
        this.maintenanceScene = maintenanceScene
        //代表其中的product项数,如果只有一个实际上公用一个checkeTip
        if (newCategoryItem.usedItems.filter { item -> item.resultType == MaintenanceItemResultType.PRODUCT.value }.size == 1) {
            // A tip is only set when exactly one used item is a PRODUCT. It copies the first used
            // item's tip, whatever that item's result type is.
            this.dataTip = newCategoryItem.usedItems.firstOrNull()?.dataTip
        }
        // Keeping the source member lets the row read further member data later without it being
        // copied into fields here.
        this.newCategoryItem = newCategoryItem
    }
    return categoryItemBean
}

/**
 * 新价格体系：处理分类标题区域
 */
internal fun createNewPriceCategoryItemBean(
    newCategoryItem: NewCategoryItem,
    maintenanceScene: MaintenanceScene?,
    shoppingCart: Boolean
): BaseSimpleVersionBean {
    val categoryItemBean = OriginalRecommendCategoryItemNewPriceBean().apply {
        // No categoryPrice is computed or written back in this mode. All prices and icons come
        // from the pricing extension functions below.
        this.defaultExpand = newCategoryItem.isDefaultExpand
        this.fold = newCategoryItem.isFold
        this.packageTitle = newCategoryItem.packageTitle
        this.packageType = newCategoryItem.packageType
        this.promotionPrice = (TextUtil.parseDoubleSafe(newCategoryItem.promotionPrice)
                + newCategoryItem.packageInstallServicePrice).toString()
        this.zhName = newCategoryItem.zhName
        this.isDiscountActivityItem = newCategoryItem.isDiscountActivityItem
        this.isPricingActivityItem = newCategoryItem.isPricingActivityItem
        this.maintenanceScene = maintenanceScene
        // 代表其中的product项数,如果只有一个实际上公用一个checkeTip
        if (newCategoryItem.usedItems.filter { item -> item.resultType == MaintenanceItemResultType.PRODUCT.value }.size == 1
            && isAnyUiStyleEnabled().not()
        ) {
            // Under an enabled UI style the title never carries the tip, even when there is a
            // single product.
            this.dataTip = newCategoryItem.usedItems.firstOrNull()?.dataTip
        }
        this.newCategoryItem = newCategoryItem
        // 价格及优惠标识字段
        this.packageTakePrice = newCategoryItem.getPackageCartPrice(shoppingCart)
        // Only the take price above depends on shoppingCart. Every price and icon from here on
        // depends on the member alone.
        this.packagePrice = newCategoryItem.getPackagePrice()
        this.packageLinePrice = newCategoryItem.getPackageReferencePrice()
        this.packageAddOnPrice = newCategoryItem.getPackageAddOnPrice()
        this.packagePreferentialMoney = newCategoryItem.getPackagePreferentialMoney()
        this.showMemberPlusIcon = newCategoryItem.getMemberPlusImgUrl()
        this.showSuperMemberPlusIcon = newCategoryItem.getSuperMemberPlusImgUrl()
        this.showPackageDiscountIcon = newCategoryItem.getPackageDiscountImgUrl()
        this.showPackageCouponIcon = newCategoryItem.getCouponImgUrl()
        this.showProductCutIcon = newCategoryItem.getProductCutImgUrl()
        this.preferentialMoneyList = newCategoryItem.getPackagePreferentialMoneyList()
    }
    return categoryItemBean
}

/**
 * 处理项目行区域
 * 将成员item拆分至NewCategoryItem级别处理
 *
 */
internal fun createProductItemBeans(
    newCategoryItem: NewCategoryItem,
    maintenanceScene: MaintenanceScene?,
    shoppingCart: Boolean = false
): List<BaseSimpleVersionBean> {
    // In cart mode, DELETED used items are dropped first. The remaining items keep their order,
    // and each one maps to exactly one row.
    return newCategoryItem.usedItems.filter { item ->
        if (shoppingCart) {
            item.resultType != MaintenanceItemResultType.DELETED.value
        } else {
            true
        }
    }.map { usedMaintenanceItem ->
        //每行item的实际数据
        createMaintenanceItemBean(
            maintenanceScene,
            newCategoryItem,
            usedMaintenanceItem,
            shoppingCart
        ).apply {
            // Area and scene type are stamped onto whatever bean comes back, including weakened
            // wrappers and blank beans. Without a scene, the area falls back to EXCLUSIVE and the
            // type to NONE.
            maintenanceDataArea = maintenanceScene?.let {
                it.getDataArea()
            } ?: MaintenanceDataArea.EXCLUSIVE
            maintenanceSceneType =
                maintenanceScene?.sceneType?.let { it.toSceneType() }
                    ?: SceneType.NONE

        }
    }
}

/**
 * The bean type is chosen by resultType. PRODUCT becomes a SimpleMaintenanceItemBean, which may be
 * wrapped. PROPERTY becomes a SimpleSpecialItemBean. DELETED becomes a deleted-style row outside
 * the cart. Anything else, including DELETED in the cart, becomes a blank BaseSimpleVersionBean.
 * Area and scene type are left for the caller to set.
 */
internal fun createMaintenanceItemBean(
    maintenanceScene: MaintenanceScene?,
    newCategoryItem: NewCategoryItem,
    usedMaintenanceItem: NewMaintenanceItem,
    shoppingCart: Boolean = false
): BaseSimpleVersionBean {
    val bean: BaseSimpleVersionBean = if (usedMaintenanceItem.resultType == MaintenanceItemResultType.PRODUCT.value) {
        // The merged state depends on both the item and its category, so it is computed before the
        // bean is built.
        val realPartMergedState = usedMaintenanceItem.getPartMergedState(newCategoryItem)
        val product = SimpleMaintenanceItemBean().apply {
            this.baoYangType = usedMaintenanceItem.baoYangType
            this.newProduct = usedMaintenanceItem.product
            this.zhName = usedMaintenanceItem.zhName
            this.packageType = newCategoryItem.packageType
            this.dataTip = usedMaintenanceItem.dataTip
            this.newCategoryItem = newCategoryItem
            this.newMaintenanceItem = usedMaintenanceItem
            this.categoryTitle = usedMaintenanceItem.getBaoYangLabel(maintenanceScene, newCategoryItem)
            // The change-service hint is null unless createChangeServiceBean's conditions hold for
            // this item.
            this.changeServiceItemBean = createChangeServiceBean(newCategoryItem, usedMaintenanceItem)
            this.productMergedType = realPartMergedState
            this.maintenanceScene = maintenanceScene
            this.bgResId = promoBackgroundSelector
        }
        // 购物车中不做弱化展示
        if (hasPrimaryData() && !shoppingCart && usedMaintenanceItem.isWeakenedDisplay()) {
            // A weakened item is wrapped only outside the cart and only when primary data exists.
            // The wrapper holds the product bean and shows the brand name.
            OriginalRecommendReCombineSubItemBean().apply {
                this.showBrandName = true
                this.productItemBean = product
                this.bgResId = promoBackgroundSelector
            }
        } else {
            product
        }
    } else if (usedMaintenanceItem.resultType == MaintenanceItemResultType.PROPERTY.value) {
        SimpleSpecialItemBean().apply {
            this.property = usedMaintenanceItem.property
            this.newCategoryItem = newCategoryItem
            this.newMaintenanceItem = usedMaintenanceItem
            this.categoryTitle = usedMaintenanceItem.getPartDisplayName()
            this.bgResId = promoBackgroundSelector
        }
    } else if (usedMaintenanceItem.resultType == MaintenanceItemResultType.DELETED.value) {
        // Inside the cart a deleted item becomes a blank bean, so it still occupies one list slot.
        if (!shoppingCart) {
            OriginalRecommendVirtualPackageDeletedItemBean().apply {
                this.categoryTitle = usedMaintenanceItem.getPartDisplayName()
                this.dataTip = usedMaintenanceItem.dataTip
                this.newCategoryItem = newCategoryItem
                this.bgResId = promoBackgroundSelector
            }
        } else {
            BaseSimpleVersionBean()
        }
    } else {
        // Result types other than PRODUCT, PROPERTY and DELETED produce a blank bean rather than
        // being skipped.
        BaseSimpleVersionBean()
    }
    return bean
}

/**
 * Builds the single row shown in place of a member's items when that member has an in-adaption
 * reason. Area and scene type follow the scene's sceneType.
 */
internal fun createInAdaptionItemBean(
    maintenanceScene: MaintenanceScene, newCategoryItem: NewCategoryItem
): BaseSimpleVersionBean {
    return OriginalRecommendVirtualPackageInAdaptionBean().apply {
        this.newCategoryItem = newCategoryItem
        this.maintenanceDataArea =
            if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                MaintenanceDataArea.ORIGINAL_RECOMMEND
            } else {
                MaintenanceDataArea.DEEP_SCENE
            }
        this.maintenanceSceneType =
            maintenanceScene.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
    }
}

/**
 * Three cases: in the cart, the member goes through createDeletedItemBeans with cart filtering.
 * Not expanded, every used item renders normally. Expanded, a collapsed member switches to
 * deleted-style rows.
 */
internal fun chooseCategoryBeans(
    maintenanceScene: MaintenanceScene, newCategoryItem: NewCategoryItem, virtualExpanded: Boolean,
    shoppingCart: Boolean = false
): List<BaseSimpleVersionBean> {
    return if (shoppingCart) {
        createDeletedItemBeans(maintenanceScene, newCategoryItem, true)
    } else {
        if (virtualExpanded.not()) {
            createUsedItemBeans(maintenanceScene, newCategoryItem, false)
        } else {
            createDeletedItemBeans(maintenanceScene, newCategoryItem, false)
        }
    }
}

/**
 * New price mode builds a bean priced entirely by the scene pricing helpers. The older mode sums
 * member totals here. The shoppingCart flag only matters in new price mode.
 */
internal fun createVirtualPackageBean(
    maintenanceScene: MaintenanceScene,
    categoryItems: List<NewCategoryItem>,
    shoppingCart: Boolean = false
): BaseSimpleVersionBean {
    return if (isNewPriceModeEnabled()) {
        //拿到当前场景下所有成员
        OriginalRecommendVirtualPackageItemNewPriceBean().apply {
            this.maintenanceScene = maintenanceScene
            // In new price mode the expanded state comes from the scene. In the older mode it is
            // true when any member is default-expanded.
            this.defaultExpand = maintenanceScene.hasDefaultExpandPackage()
            // The reason text is only filled for original and activity-project scenes, by placing
            // originalRecommendPercent before the fixed text. Other scenes get an empty string.
            this.recommendReason =
                if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                    "${
                        maintenanceScene.originalRecommendPercent
                    }同里程用户选择"
                } else {
                    ""
                }
            // Outside the cart, the "OrDefault" helpers are used; in the cart, the "IfExpanded"
            // helpers. The same split applies to the price and the pre-coupon discount.
            this.virtualPackageLinePrice = if (!shoppingCart) {
                maintenanceScene.getSceneReferencePriceOrDefault(categoryItems)
            } else {
                maintenanceScene.getSceneReferencePriceIfExpanded(categoryItems)
            }
            this.virtualPackagePrice = if (!shoppingCart) {
                maintenanceScene.getScenePriceOrDefault(categoryItems)
            } else {
                maintenanceScene.getScenePriceIfExpanded(categoryItems)
            }
            // The take price uses getScenePriceV2 outside the cart and getSceneTakePriceForCart
            // with true inside it.
            this.virtualPackageTakePrice = if (!shoppingCart) {
                maintenanceScene.getScenePriceV2(categoryItems)
            } else {
                maintenanceScene.getSceneTakePriceForCart(categoryItems, true)
            }
            this.packagePreferentialMoney = if (!shoppingCart) {
                maintenanceScene.getScenePreCouponPreferentialMoney(categoryItems)
            } else {
                maintenanceScene.getScenePreCouponPreferentialMoneyIfExpanded(categoryItems)
            }
            // The install-service cost and the icon URLs below are computed the same way whether
            // or not this is the cart.
            this.virtualWorkFeePrice =
                maintenanceScene.getSceneInstallServiceCost(categoryItems)
            this.showMemberPlusIcon = maintenanceScene.getSceneMemberPlusImgUrl(categoryItems)
            this.showSuperMemberPlusIcon = maintenanceScene.getSceneSuperMemberPlusImgUrl(categoryItems)
            this.showPackageDiscountIcon = maintenanceScene.getScenePackageDiscountImgUrl(categoryItems)
            this.showPackageCouponIcon = maintenanceScene.getSceneCouponImgUrl(categoryItems)
            this.showProductCutIcon = maintenanceScene.getSceneProductCutImgUrl(categoryItems)
            this.preferentialMoneyList = maintenanceScene.getScenePreferentialMoneyList(categoryItems)
            this.newCategoryItems = categoryItems
            this.maintenanceDataArea =
                if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                    MaintenanceDataArea.ORIGINAL_RECOMMEND
                } else {
                    MaintenanceDataArea.DEEP_SCENE
                }
            this.maintenanceSceneType =
                maintenanceScene.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
            // The help text is a fixed string in both modes.
            this.maintenanceHelpText = "原厂手册"
            // 收起态文案
            this.bonusFoldDesc =
                if (isAnyUiStyleEnabled() && maintenanceScene.isSupport && maintenanceScene.checkFor == SceneCheckForType.PACKAGE.value) {
                    // Under a UI style on a supported package-checked scene, distinct member names
                    // are used. For example, [X, Y, X] gives "X等2个项目", a single name gives just
                    // that name, and no members give an empty string.
                    val categoryNames = categoryItems.map { it.zhName }.distinct()
                    (categoryNames.firstOrNull().orEmpty()).let { first ->
                        if (categoryNames.size > 1) "$first" + "等${categoryNames.size}个项目" else first
                    }
                } else {
                    // Otherwise, distinct display names of PRODUCT items are used, showing at most
                    // two names followed by the count. For example, [A, B, C] gives "A、B等3项商品",
                    // [A, B] gives "A、B2项商品", and no products give "0项商品".
                    categoryItems
                        .flatMap { it.usedItems }
                        .filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
                        .map { it.getPartDisplayName() }
                        .distinct()
                        .let { names ->
                            names.take(2).joinToString("、").let { joined ->
                                StringBuilder().append(if (names.size > 2) "" + joined + '等' else joined).append(names.size).append("项商品").toString()
                            }
                        }
                }
            this.supportScene = maintenanceScene.isSupport
        }
    } else {
        //拿到当前场景下所有成员
        OriginalRecommendVirtualPackageItemBean().apply {
            this.maintenanceScene = maintenanceScene
            // The older mode treats the package as expanded as soon as any member is
            // default-expanded.
            this.defaultExpand = categoryItems.any { it.isDefaultExpand }
            this.recommendReason =
                if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                    "${
                        maintenanceScene.originalRecommendPercent
                    }同里程用户选择"
                } else {
                    ""
                }
            //虚拟包原价
            this.virtualPackageOriginPrice = if (this.defaultExpand) {
                // When expanded, only expanded members count, as their totals plus their origin
                // install prices. For example, expanded members with totals 100 and 50 and install
                // prices 10 and 0 give 160. When collapsed, every member's total is summed and no
                // install prices are added.
                categoryItems.filter { it.isDefaultExpand }
                    .sumOf { calculateCategoryMemberTotal(it) } + categoryItems.filter { it.isDefaultExpand }
                    .sumOf { it.packageInstallServiceOriginPrice }
            } else {
                categoryItems.sumOf { calculateCategoryMemberTotal(it) }
            }
            //虚拟包促销价
            this.virtualPackagePromotionPrice = if (this.defaultExpand) {
                // The promotion price sums the parsed promotion prices plus install prices of
                // expanded members. A collapsed package is fixed at 0.0.
                categoryItems.filter { it.isDefaultExpand }
                    .sumOf { TextUtil.parseDoubleSafe(it.promotionPrice) } + categoryItems.filter { it.isDefaultExpand }
                    .sumOf { it.packageInstallServicePrice }
            } else {
                0.0
            }
            this.newCategoryItems = categoryItems
            this.maintenanceDataArea =
                if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                    MaintenanceDataArea.ORIGINAL_RECOMMEND
                } else {
                    MaintenanceDataArea.DEEP_SCENE
                }

            this.maintenanceSceneType =
                maintenanceScene.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
            this.maintenanceHelpText = "原厂手册"
        }
    }
}

/**
 * Each member appends, in order: a title, then optionally a top corner and item rows, a work-fee
 * row, a bottom corner, then always a gift row, and optionally a card-closing corner. Every member
 * therefore adds at least two beans.
 */
internal fun addCategoryItemBeans(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    maintenanceScene: MaintenanceScene?,
    isClickConfirm: Boolean
) {
    // The title type follows the price mode, and isClickConfirm doubles as the shoppingCart flag
    // for new-price titles and item rows.
    categoryItems.forEach { newCategoryItem ->
        //分类标题
        val categoryItemBean = if (isNewPriceModeEnabled()) {
            createNewPriceCategoryItemBean(
                newCategoryItem,
                maintenanceScene,
                isClickConfirm
            )
        } else {
            createCategoryItemBean(newCategoryItem, maintenanceScene)
        }
        // Area and type are set after creation because both title builders leave them unset. A
        // null scene gives EXCLUSIVE and NONE.
        categoryItemBean.maintenanceDataArea = maintenanceScene?.let {
            it.getDataArea()
        } ?: MaintenanceDataArea.EXCLUSIVE
        categoryItemBean.maintenanceSceneType =
            maintenanceScene?.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
        manualBeans.add(categoryItemBean)
        //查询该项目分类是否有实际的项目成员
        if (newCategoryItem.isItemVisible()) {
            // A top corner is only added when the first used item is a PRODUCT. A member whose
            // first item is a property gets rows but no top corner.
            if (newCategoryItem.usedItems?.firstOrNull()?.resultType == MaintenanceItemResultType.PRODUCT.value) {
                manualBeans.add(
                    OriginalRecommendProductTopCornerItemBean(
                        true,
                        R.drawable.bg_product_gradient_dbydecouple_top_radius_4
                    )
                )
            }
            // Item rows are appended only for visible members. Hidden members still get a title, a
            // gift bean and possibly corners.
            manualBeans.addAll(createProductItemBeans(newCategoryItem, maintenanceScene, isClickConfirm))
        }
        //计算工时费
        val price = newCategoryItem.packageInstallServiceOriginPrice
        // The face and reference totals drive the UI-style row, while the origin price above
        // drives the older row.
        val totalPrice = newCategoryItem.installServiceFacePrice
        val totalReferencePrice = newCategoryItem.installServiceReferencePrice
        // Under a UI style, the reduction row requires a positive face or reference total, and it
        // lists every install service of the member.
        if (isAnyUiStyleEnabled()) {
            if (totalPrice > 0.0 || totalReferencePrice > 0.0) {
                val workFeeReductionItemBean = OriginalRecommendWorkFeeReductionItemBean()
                workFeeReductionItemBean.workFeeFacePrice = totalPrice
                workFeeReductionItemBean.workFeeReferencePrice = totalReferencePrice
                workFeeReductionItemBean.showWorkFeeReductionTag = newCategoryItem.hasInstallServiceReductionTag
                workFeeReductionItemBean.workFeeDescList =
                    newCategoryItem.installServiceList.map {
                        OriginalRecommendWorkFeeDto(
                            newCategoryItem.zhName,
                            it.displayName,
                            it.totalFacePrice,
                            it.totalReferencePrice
                        )
                    }
                workFeeReductionItemBean.bgResId = promoBackgroundSelector
                // 服务标题，缺省为空串
                workFeeReductionItemBean.serviceTitle =
                    newCategoryItem.partServiceExtendedInfo?.serviceTitle ?: ""
                workFeeReductionItemBean.maintenanceDataArea =
                    maintenanceScene?.let {
                        it.getDataArea()
                    } ?: MaintenanceDataArea.EXCLUSIVE
                workFeeReductionItemBean.maintenanceSceneType =
                    maintenanceScene?.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
                // 展开时展示；收起时仅在未折叠且有未勾选服务时展示
                val shouldShowRecommend = newCategoryItem.isDefaultExpand ||
                        (!newCategoryItem.isFold &&
                                newCategoryItem.unCheckedInstallServiceList.isNullOrEmpty().not())
                // The row is shown when the member is expanded, or when it is unfolded and has at
                // least one unchecked install service. A collapsed, folded member never shows it.
                if (shouldShowRecommend) {
                    manualBeans.add(workFeeReductionItemBean)
                }
            }
        } else {
            // Without a UI style, a work-fee row needs a positive origin price and is appended
            // only for default-expanded members.
            if (price > 0) {
                val originalRecommendWorkFeeItemBean = OriginalRecommendWorkFeeItemBean()
                originalRecommendWorkFeeItemBean.workFeeMoney = price
                originalRecommendWorkFeeItemBean.workFeeDescList =
                    newCategoryItem.installServiceList.map {
                        // Each line's amount is price times count, with a reference price of 0.0.
                        // For example, price 40 with count 2 gives 80.
                        OriginalRecommendWorkFeeDto(
                            newCategoryItem.zhName, it.displayName, it.price * it.count, 0.0
                        )
                    }
                originalRecommendWorkFeeItemBean.bgResId = promoBackgroundSelector
                originalRecommendWorkFeeItemBean.maintenanceDataArea =
                    maintenanceScene?.let {
                        it.getDataArea()
                    } ?: MaintenanceDataArea.EXCLUSIVE
                originalRecommendWorkFeeItemBean.maintenanceSceneType =
                    maintenanceScene?.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
                if (newCategoryItem.isDefaultExpand) {
                    manualBeans.add(originalRecommendWorkFeeItemBean)
                }
            }
        }

        // Visible members close their item area with a bottom corner, unless the member is in
        // adaption, whose single row needs no closing corner.
        if (newCategoryItem.isItemVisible()) {
            val isInAdaption = newCategoryItem.inAdapteReasonModel != null &&
                    newCategoryItem.inAdapteReason.isNullOrBlank().not()
            if (isInAdaption.not()) {
                manualBeans.add(
                    OriginalRecommendProductTopCornerItemBean(
                        false, R.drawable.bg_product_gradient_dbydecouple_bottom_radius_4
                    )
                )
            }
        }

        // 套餐赠品与商品赠品
        val packageGifts = newCategoryItem.packageGifts
        val usedItems = newCategoryItem.usedItems
        // Same gift merge as in addOriginalRecommendBeans: package gifts first, then gifts of
        // PRODUCT items, each overwritten with this member's packageType.
        val productList = usedItems
            .filter {
                it.resultType == MaintenanceItemResultType.PRODUCT.value && it.product.gifts.isNullOrEmpty()
                    .not()
            }
        val productGiftList = mutableListOf<SingleGift>()
        productList.forEach { item ->
            productGiftList.addAll(item.product.gifts)
        }
        val gifts = mutableListOf<SingleGift>()
        if (packageGifts.isNullOrEmpty().not()) {
            gifts.addAll(packageGifts)
        }
        if (productGiftList.isNotEmpty()) {
            gifts.addAll(productGiftList)
        }

        gifts.forEach { gift ->
            gift.packageType = newCategoryItem.packageType
        }
        // 无论是否有赠品都添加赠品项
        val giftBean = OriginalRecommendGiftItemBean().apply {
            // The gift bean is always added, but gifts, area and type are filled only when gifts
            // exist and the member is visible. Otherwise an empty gift bean takes the slot.
            if (gifts.isNotEmpty() && newCategoryItem.isItemVisible()) {
                singleGifts = gifts
                maintenanceDataArea = maintenanceScene?.let {
                    it.getDataArea()
                } ?: MaintenanceDataArea.EXCLUSIVE
                maintenanceSceneType =
                    maintenanceScene?.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
            }
        }
        manualBeans.add(giftBean)
        //每个单元的底角区域
        if (maintenanceScene != null) {
            // With a scene, the card closes only after the member that is last in
            // recommendPackages. For example, with types [a, b, c], only the member of type c adds
            // the corner. An empty or null list adds nothing, even though the fallback tail index
            // of -1 would match a missing type.
            val recommendPackageTypes =
                maintenanceScene.recommendPackages?.map { it.packageType }
            //判断当前项是否为尾项
            val currentIndex =
                recommendPackageTypes?.indexOf(newCategoryItem.packageType)
            val tailIndex: Int = recommendPackageTypes?.size?.minus(1) ?: -1
            if (recommendPackageTypes.isNullOrEmpty().not()
                && currentIndex != null && currentIndex == tailIndex
            ) {
                manualBeans.add(OriginalRecommendBottomCornerItemBean())
            }
        } else {
            // Without a scene, every member gets a closing corner when no UI style is on, on the
            // primary recommend page, or when isClickConfirm is true.
            if (isAnyUiStyleEnabled().not()
                || (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE || isClickConfirm)
            ) {
                manualBeans.add(OriginalRecommendBottomCornerItemBean())
            }
        }
    }
}

/**
 * 深度场景下的项目行
 */
internal fun createDeepSceneItemBean(
    maintenanceScene: MaintenanceScene,
    usedMaintenanceItem: NewMaintenanceItem,
    newCategoryItem: NewCategoryItem
): BaseSimpleVersionBean {
    // Deep-scene rows are never built in cart mode, so deleted items show as deleted-style rows
    // and weakened products may be wrapped.
    val bean = createMaintenanceItemBean(maintenanceScene, newCategoryItem, usedMaintenanceItem, false)
    // Area and type are forced to the deep-scene values whatever the scene's actual sceneType is.
    bean.maintenanceDataArea = MaintenanceDataArea.DEEP_SCENE
    bean.maintenanceSceneType = SceneType.DEEP_SCENE_TYPE
    return bean
}

/**
 * 分类下全部项目行
 */
internal fun createUsedItemBeans(
    maintenanceScene: MaintenanceScene,
    newCategoryItem: NewCategoryItem,
    shoppingCart: Boolean
): List<BaseSimpleVersionBean> {
    // Every used item maps to one row, with no filtering, so in cart mode DELETED items become
    // blank beans instead of disappearing.
    return newCategoryItem.usedItems.map { usedMaintenanceItem ->
        createMaintenanceItemBean(
            maintenanceScene,
            newCategoryItem,
            usedMaintenanceItem,
            shoppingCart
        ).apply {
            maintenanceDataArea =
                if (maintenanceScene.sceneType == SceneType.ORIGINAL_SCENE_TYPE.value || maintenanceScene.sceneType == SceneType.ACTIVITY_PROJECT_TYPE.value) {
                    MaintenanceDataArea.ORIGINAL_RECOMMEND
                } else {
                    MaintenanceDataArea.DEEP_SCENE
                }
            maintenanceSceneType =
                maintenanceScene.sceneType?.let { it.toSceneType() } ?: SceneType.NONE
        }
    }
}

/**
 * 可更换服务提示：仅当该项与分类中最后一个未剔除项目的类型和商品一致时展示
 */
internal fun createChangeServiceBean(
    newCategoryItem: NewCategoryItem,
    newMaintenanceItem: NewMaintenanceItem
): OriginalRecommendChangeServiceItemBean? {
    // Only the first alternate install type is used. Without any, no hint is built.
    if (newCategoryItem.usedAlternateInstallTypes.isNullOrEmpty().not()) {
        val installTypesBeen = newCategoryItem.usedAlternateInstallTypes!![0]
        val pricingActivityItem = newCategoryItem.isPricingActivityItem
        // last with a predicate throws when nothing matches, so this path requires the member to
        // hold at least one non-DELETED used item.
        val lastUsedItem = newCategoryItem.usedItems.last {
            it.resultType != MaintenanceItemResultType.DELETED.value
        }
        // The hint attaches only to the last non-deleted item, matched by baoYangType and product
        // pid, and never on pricing-activity members. Every other item in the category gets null.
        if (!pricingActivityItem && lastUsedItem?.baoYangType == newMaintenanceItem.baoYangType
            && lastUsedItem?.product?.pid == newMaintenanceItem.product?.pid
        ) {
            // Under a UI style, all parts except the last are colored. Otherwise, the whole info
            // list is colored.
            val spannableStringBuilder = if (isAnyUiStyleEnabled()) {
                SpannableTextUtil.buildColoredTextExceptLast(installTypesBeen.infos)
            } else {
                SpannableTextUtil.buildColoredText(installTypesBeen.infos)
            }
            // An empty styled text yields null, so no empty hint row is produced.
            if (spannableStringBuilder.isNotEmpty()) {
                return OriginalRecommendChangeServiceItemBean().apply {
                    this.installTypesBeen = installTypesBeen
                    this.spannableStringBuilder = spannableStringBuilder
                }
            }
        }
    }
    return null
}

/**
 * 套餐场景项目展开处理
 *
 * @param categoryItems 场景下的所有成员
 * @param manualBeans 数据列表
 * @param maintenanceScene 保养场景
 * @param componentParamConfig 组件配置
 */
internal fun addPackageSceneBeans(
    categoryItems: List<NewCategoryItem>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    maintenanceScene: MaintenanceScene,
    componentParamConfig: ComponentParamConfig
) {
    // The package header is built with the default non-cart pricing.
    val virtualPackageBean = createVirtualPackageBean(maintenanceScene, categoryItems)
    manualBeans.add(virtualPackageBean)
    //展开虚拟大包
    if (maintenanceScene.defaultDeepSceneFold.not()
        || maintenanceScene.hasDefaultExpandPackage()
    ) {
        // 属于重组场景的成员
        val recombinationItemList =
            categoryItems.filter { categoryItem ->
                categoryItem.findRecombinationScene() != null
            }
        // Members that belong to a recombination scene change how every member of this scene is
        // rendered. Without any, all members go through addCategoryItemBeans with this scene.
        if (recombinationItemList.isNotEmpty()) {
            categoryItems.forEach { categoryItem ->
                val currentRealScene =
                    categoryItem.findRecombinationScene()
                // A recombination member renders through its real scene only when primary data
                // exists. Otherwise it falls through and renders like an ordinary member.
                if (currentRealScene != null && hasPrimaryData()) {
                    val isMainPackageScene =
                        currentRealScene.recommendPackages?.find {
                            it.packageType == categoryItem.packageType
                        }?.mainPackage == 1

                    // Only the main package (mainPackage == 1) of the real scene emits that
                    // scene's sorted beans. The other members of the same real scene add nothing,
                    // so the scene appears once.
                    if (isMainPackageScene) {
                        // The nkdk member is looked up among the flattened valid category items of
                        // componentParamConfig's computed list, and may be null.
                        val sceneNkdkCategory = flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                            .firstOrNull { it.packageType == "nkdk" }
                        manualBeans.addAll(
                            buildSortedSceneBeans(
                                currentRealScene,
                                sceneNkdkCategory,
                                componentParamConfig,
                                true
                            )
                        )
                    }
                } else {
                    // Members rendered one at a time still receive this scene, so the tail-corner
                    // check uses this scene's recommendPackages.
                    addCategoryItemBeans(listOf(categoryItem), manualBeans, maintenanceScene, false)
                }
            }
        } else {
            addCategoryItemBeans(categoryItems, manualBeans, maintenanceScene, false)
        }
    } else {
        // A folded scene without an expanded package shows only the header and a closing corner.
        manualBeans.add(OriginalRecommendBottomCornerItemBean())
    }
}

/**
 * 双源归一化：将 MaintenanceScene 或 NewCategoryItem 列表转化为 BaseSimpleVersionBean 列表
 */
internal fun buildRecommendDataList(
    maintenanceData: NewMaintenanceData?,
    recombineScenes: List<MaintenanceScene>?,
    newCategoryItems: List<NewCategoryItem>,
    dynamicDataBean: DynamicDataBean?,
    activityType: String?
): List<BaseSimpleVersionBean> {
    // Builds the page list with the shopping-cart flag set throughout. Rows are appended in order,
    // and the bynk and nkdk cards are inserted at the front at the end.
    val list = mutableListOf<BaseSimpleVersionBean>()
    // Members with an in-adaption reason are dropped before anything else, so they never render
    // here.
    var renderCategoryList = newCategoryItems.filterNot { item ->
        item.hasInAdapteReason()
    }
    // The coupon header appears only in the older price mode and only when a maximum usable coupon
    // is present.
    if (dynamicDataBean?.preferentialInfo?.maxCanUseCoupon != null && !isNewPriceModeEnabled()) {
        list.add(SimpleCouponHeaderBean().apply {
            this.activityType = activityType
            this.dynamicDataBean = dynamicDataBean
        })
    }
    // bynk / nkdk 项单独置顶展示，从普通列表中移除
    val bynkCategoryItem: NewCategoryItem? = renderCategoryList.firstOrNull {
        it.packageType == "bynk"
    }
    if (bynkCategoryItem != null) {
        // Removing a single element removes only its first occurrence from the list.
        renderCategoryList = renderCategoryList - bynkCategoryItem
    }
    val nkdkCategoryItem = renderCategoryList.firstOrNull {
        it.packageType == "nkdk"
    }
    if (nkdkCategoryItem != null) {
        renderCategoryList = renderCategoryList - nkdkCategoryItem
    }
    // The reordering below needs both the shopping-cart AB group and an enabled UI style.
    // Otherwise the original member order is kept.
    val isNewRenderFlow = ABTuhuManager.getInstance().isInGroup(
        ABTestCode.MaintenanceShoppingcart
    )
    if (isAnyUiStyleEnabled() && isNewRenderFlow) {
        // 主推套餐按下发顺序排在最前
        val mainPackageTypes = maintenanceData?.maintSceneData?.let {
            it.collectRecommendIds()
        } ?: emptyList()
        // Main members follow the order of the recommended ids. For example, ids [b, a] with
        // members [a, c, b] give [b, a].
        val mainPackCategory = renderCategoryList
            .filter { it.packageType in mainPackageTypes }
            .sortedBy { mainPackageTypes.indexOf(it.packageType) }
        // 其次是非主推场景下的成员
        val secPackageTypes = maintenanceData?.maintSceneData?.maintScenes
            ?.filter { it.isSceneInPrimaryList.not() }
            ?.flatMap { it.getRecommendPackageTypes() }
            ?: emptyList()
        // Second come members of scenes that are not in the primary list, in their existing order.
        val secPackageCategory = renderCategoryList.filter { it.packageType in secPackageTypes }

        // 其余成员按分类下发的套餐顺序排列
        val categoryPackageTypes = maintenanceData?.newCategoryList
            ?.flatMap { category -> category.secondaryCategoryList ?: emptyList() }
            ?.mapNotNull { secondary -> secondary.packages }
            ?.flatten()
            ?: emptyList()
        // The remaining members are sorted by position in the category package list. Types missing
        // from that list get index -1 and so sort before all listed ones.
        val otherPackageCategory = (renderCategoryList - mainPackCategory - secPackageCategory)
            .sortedBy { categoryPackageTypes.indexOf(it.packageType) }
        // distinctBy keeps the first occurrence, so a member that is both main and secondary stays
        // in the main position.
        renderCategoryList = (mainPackCategory + secPackageCategory + otherPackageCategory)
            .distinctBy { it.packageType }
    }
    // 已在重组场景中展示的成员
    val recombineCategoryList = mutableListOf<NewCategoryItem>()
    // Only scenes with a default-expanded package are rendered as scene cards. Their members are
    // taken in recommendPackages order and recorded so they are not rendered again below.
    recombineScenes?.let { scenes ->
        scenes.filter { it.hasDefaultExpandPackage() }.forEach { scene ->
            val recommendPackageTypes =
                scene.recommendPackages?.mapNotNull { it.packageType } ?: emptyList()
            val sceneCategoryList = renderCategoryList
                .filter { it.packageType in recommendPackageTypes }
                .sortedBy { recommendPackageTypes.indexOf(it.packageType) }
            recombineCategoryList.addAll(sceneCategoryList)
            // isClickConfirm is true, so the scene card uses cart prices and cart filtering.
            addOriginalRecommendBeans(sceneCategoryList, list, scene, true)
        }
    }
    // The remaining members render without a scene, so their area is EXCLUSIVE and corners follow
    // the null-scene rule.
    addCategoryItemBeans(renderCategoryList - recombineCategoryList, list, null, true)
    // New price mode adds a coupon footer only when lists are not merged and a preferential money
    // list exists. The older mode always adds the coupon footer.
    if (isNewPriceModeEnabled()) {
        //新价格体系
        if (!isListMergeForVersion()) {
            if (dynamicDataBean?.preferentialInfo?.preferentialMoneyList.isNullOrEmpty().not()) {
                list.add(OriginalRecommendCouponNewPriceFooterItemBean().apply {
                    this.preferentialMoneyList = dynamicDataBean?.preferentialInfo?.preferentialMoneyList
                })
            }
        }
    } else {
        list.add(SimpleCouponFooterBean().apply {
            this.dynamicDataBean = dynamicDataBean
        })
    }
    // The bynk corner is inserted first and its card second, so the card sits above its corner at
    // the top of the list.
    if (bynkCategoryItem?.isDefaultExpand == true) {
        list.add(0, OriginalRecommendBottomCornerItemBean())
        list.add(0, OriginalRecommendGreatValueCardBean().apply {
            this.greatValueCardItem = MaintenanceStore.greatValueCard
        })
    }
    // These are inserted at index 0 after the bynk pair, so the final order is: nkdk card, corner,
    // great value card, corner, and then the rest.
    if (nkdkCategoryItem?.isDefaultExpand == true) {
        list.add(0, OriginalRecommendBottomCornerItemBean())
        list.add(0, OriginalRecommendNkDkCouponBean().apply {
            this.nkdkCategoryItem = nkdkCategoryItem
            // Lines for jiyou items combine brand, series, unit and count. Other items show zhName
            // and count.
            this.includeProductViewList = nkdkCategoryItem.usedItems.map { item1 ->
                if (item1.baoYangType == "jiyou") {
                    "${item1.product?.brandZh?.let { "" + it + ' ' }}" +
                            "${item1.product?.brandSeries} ${item1.product.unit}  x${item1.product.count}"
                } else {
                    "${item1.zhName}  x${item1.product.count}"
                }
            }.toMutableList().apply {
                // A trailing work-fee line gives the number of install services. For example, two
                // services give "工时费  x2".
                if (nkdkCategoryItem.installServiceList.isNullOrEmpty().not()) {
                    add(
                        StringBuilder("工时费  x")
                            .append(nkdkCategoryItem.installServiceList.size).toString()
                    )
                }
            }
        })
    }
    return list
}

/**
 * 处理当前分类下剩余成员
 */
internal fun addOtherCategoryBeans(
    originalList: List<NewMaintenanceCategory>,
    manualBeans: MutableList<BaseSimpleVersionBean>,
    manualPackageType: List<String>?,
    checkedCategoryType: String,
) {
    //获取当前分类标识下的所有项目
    originalList.filter {
        // Only categories whose type equals checkedCategoryType are used. Each item contributes
        // its validCategoryItem.
        it.categoryType == checkedCategoryType
    }.map {
        it.items
    }.flatMap {
        it.map { item ->
            item.validCategoryItem
        }
    }.filter {
        // 去除手工包成员中的已有数据
        manualPackageType?.contains(it.packageType) != true
    }.apply {
        // Members whose packageType is already in a manual package are skipped. A null
        // manualPackageType keeps them all. The rest render without a scene and in non-cart mode.
        addCategoryItemBeans(this, manualBeans, null, false)
    }
}


/**
 * 生成主分类标签
 *
 * @param originalList 推荐分类数据列表
 * @param manualPackageTypes 手工包类型，可为空
 * @param checkedCategoryType 选中的分类标识
 */
private fun buildMainCategoryList(
    originalList: List<NewMaintenanceCategory>,
    manualPackageTypes: List<String>?,
    checkedCategoryType: String = "",
): List<MainCategoryBean> {
    // A category is hidden when the manual types contain all of its member types. For example,
    // members [a, b] are hidden under manual [a, b, c]. A category with no items is hidden
    // whenever the manual list is non-null, because containsAll of an empty list is true.
    return originalList.filter { newMaintenanceCategory: NewMaintenanceCategory ->
        //原始推荐分类下的成员
        val list1 = newMaintenanceCategory.items.map { it.validCategoryItem }
        //推荐分类成员的所有类型
        val listAllCategoryType = list1.map { it.packageType }
        //手工包类型已包含该分类全部类型时不展示
        (manualPackageTypes?.containsAll(listAllCategoryType) ?: false).not()
    }.map {
        // The count is the number of default-expanded members whose type is also a manual type.
        // For example, members [a, b] with manual [a], where a is expanded, give 1.
        val list1 = it.items.map { it.validCategoryItem }
        val listAllCategoryType = list1.map { it.packageType }
        //属于手工包且默认展开的项目
        val list = it.items.map { it.validCategoryItem }.filter { item ->
            (listAllCategoryType.intersect(
                manualPackageTypes ?: emptyList()
            ).contains(item.packageType) && item.isDefaultExpand)
        }
        // A tag is marked checked only when its categoryType equals checkedCategoryType exactly.
        MainCategoryBean(
            it.categoryType, it.categoryName, list.size, checkedCategoryType == it.categoryType
        )
    }
}

/**
 * 双源归一化：将 MaintenanceScene 或 NewCategoryItem 列表转化为 BaseSimpleVersionBean 列表
 */
internal fun transformToMaintenanceShowList(
    originalList: List<NewMaintenanceCategory>,
    maintenanceScenes: List<MaintenanceScene>,
    clickCategoryType: String = "",
    primaryRecommendData: List<PrimaryRecommendData>?,
    componentParamConfig: ComponentParamConfig,
): List<BaseSimpleVersionBean> {
    // Primary data splits by type. SCENE ids remove scenes, and PACKAGE ids are added to the
    // manual types that hide or skip members. Null ids are dropped.
    val primaryScenes: List<String> = primaryRecommendData?.filter {
        it.type == PrimaryDataType.SCENE.value
    }?.mapNotNull { it.primaryId } ?: emptyList()

    // These PACKAGE ids are later joined with the scene package types to form the manual types
    // list.
    val filteredCategories: List<String> = primaryRecommendData?.filter {
        it.type == PrimaryDataType.PACKAGE.value
    }?.mapNotNull { it.primaryId } ?: emptyList()

    //获取手工包成员类型
    val oldScenePackageType =
        maintenanceScenes.flatMap { it.recommendPackages ?: emptyList() }.mapNotNull { it.packageType }
    // The scene package types above were taken before primary scenes were removed, so members of
    // primary scenes are still excluded from the plain category area.
    val tempSceneList = maintenanceScenes.toMutableList()
    // 排除主推场景
    tempSceneList.removeAll { primaryScenes.contains(it.sceneId) }
    // Each recommended package maps to the first member of that type across all categories. Types
    // with no member are dropped by mapNotNull.
    val allCategoryItems = originalList.flatMap { it.items }
        .map { it.validCategoryItem }
    // 场景及其推荐套餐对应的项目
    val scenePackageList = tempSceneList.map { maintenanceScene ->
        val recommendPackage = maintenanceScene.recommendPackages?.mapNotNull { recommendPackage ->
            allCategoryItems.firstOrNull { it.packageType == recommendPackage.packageType }
        }
        // The second element of each pair is null when the scene has no recommendPackages.
        Pair(maintenanceScene, recommendPackage)
    }

    //场景转化成更加基础的数据标识
    val list: MutableList<BaseSimpleVersionBean> = mutableListOf()
    // Scenes without any matching member produce no rows at all.
    scenePackageList.forEach { item ->
        if (!item.second.isNullOrEmpty()) {
            // Package-checked scenes go through addPackageSceneBeans, and all other scenes go
            // through addOriginalRecommendBeans in non-cart mode.
            if (item.first.checkFor == SceneCheckForType.PACKAGE.value) {
                addPackageSceneBeans(
                    item.second as List<NewCategoryItem>,
                    list,
                    item.first,
                    componentParamConfig
                )
            } else {
                addOriginalRecommendBeans(item.second as List<NewCategoryItem>, list, item.first)
            }
        }
    }
    //默认处理逻辑
    val askType = clickCategoryType.ifBlank {
        // Without a clicked type, the first expanded category type is looked up among the
        // remaining scenes and the primary data.
        findFirstExpandedCategoryType(originalList, tempSceneList, primaryRecommendData?.toMutableList())
    }
    // The tags use the manual types, so categories fully covered by scenes or primary packages
    // disappear from the tag bar.
    val mainCategoryList = buildMainCategoryList(
        originalList, oldScenePackageType + filteredCategories, askType
    )
    if (mainCategoryList.isNullOrEmpty().not()) {
        // The tag header is added only when at least one scene produced rows above the category
        // bar.
        if (scenePackageList.any { !it.second.isNullOrEmpty() }) {
            list.add(OriginalRecommendMainCategoryTagBean().apply {
                hasOriginalManualBean = true
            })
        }
        list.add(
            OriginalRecommendMainCategoryBean().apply {
                this.mainCategoryList = mainCategoryList.toMutableList()
                this.maintenanceDataArea = MaintenanceDataArea.MAIN_CATEGORY
                this.hasOriginalManualBean = true
            }
        )
    }
    // The plain category area uses the same manual types, so no member is shown both in a scene
    // card and below.
    addOtherCategoryBeans(
        originalList,
        list,
        oldScenePackageType + filteredCategories,
        askType,
    )
    // The footer is always the last row.
    list.add(OriginalRecommendFooterItemBean())
    return list
}
