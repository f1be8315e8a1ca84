/*
 * Builds flat lists of BaseSimpleVersionBean display rows for a recommended maintenance screen
 * from a MaintenanceScene, category items and the shared great-value card in MaintenanceStore. The
 * two scene builders each return a one-row list holding a header bean. buildXbyCategoryList
 * returns the rows of an expanded category: product rows, an optional work-fee row, a bottom
 * corner row and an optional gift row. Product rows come from buildUsedItemList, which filters the
 * category's used items, maps each one through createOilItemBean by its result type, and then
 * inserts a split line after the last oil product row. Every call builds new beans, but the gift
 * objects taken from the store are changed in place.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.ext.getOilFacePrice
import cn.DorteMex.Activity.NewMaintenance.ext.getOilProductItem
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOil
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendNkdhOilProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilProductSplitLineItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilRevisionProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.util.TextUtil
import com.dortemex.android.maintenance.R
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

/**
 * Inserts a split-line row right after the last exact OriginalRecommendOilProductItemBean in the
 * list. When there is none, it uses the last exact OriginalRecommendOilRevisionProductItemBean
 * instead. The list is changed in place and left as it is when neither kind is present.
 */
private fun insertOilSplitLine(simpleVersionBeans: MutableList<BaseSimpleVersionBean>) {
    // Matching compares canonical class names, so only the exact class counts and subclasses are
    // skipped; findLast picks the final match in the list.
    var oilProBaseItemBean: BaseSimpleVersionBean? = simpleVersionBeans.findLast {
        it.javaClass.canonicalName == OriginalRecommendOilProductItemBean::class.java.canonicalName
    }
    if (oilProBaseItemBean == null) {
        oilProBaseItemBean = simpleVersionBeans.findLast {
            it.javaClass.canonicalName == OriginalRecommendOilRevisionProductItemBean::class.java.canonicalName
        }
    }
    // A null lookup result gives -1 here because the list's element type is non-null, so no
    // element can equal null; the guard below relies on this.
    val oilProductItemBeanIdx = simpleVersionBeans.indexOf(oilProBaseItemBean)
    if (oilProductItemBeanIdx != -1) {
        val splitLineItemBean = OriginalRecommendOilProductSplitLineItemBean()
        splitLineItemBean.bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4
        splitLineItemBean.inBynk=true
        // inc() gives the slot after the oil row, so an oil row at index 2 gets the split line at
        // index 3 and every later row shifts down by one.
        simpleVersionBeans.add(oilProductItemBeanIdx.inc(), splitLineItemBean)
    }
}

/**
 * Wraps the scene in a single OriginalRecommendReCombineSceneBynkBean carrying the fold, expand
 * and current-choice flags; the returned list always has exactly one element.
 */
fun buildBynkSceneList(
    reCombineMaintenanceScene: MaintenanceScene,
    scenePackageItemBean: OriginalRecommendVirtualPackageItemNewPriceBean,
    currentChoose: String,
    showInRealScene: Boolean,
    canShowFold: Boolean,
    expandProduct: Boolean
): List<BaseSimpleVersionBean> {
    val list: MutableList<BaseSimpleVersionBean> = ArrayList()
    val sceneBynkBean = OriginalRecommendReCombineSceneBynkBean()
    sceneBynkBean.showInRealScene = showInRealScene
    sceneBynkBean.realScene = reCombineMaintenanceScene.sceneParentId
    sceneBynkBean.xbyScenePackageItemBean = scenePackageItemBean
    sceneBynkBean.canShowFold = canShowFold
    sceneBynkBean.expandProduct = expandProduct
    // Read from the shared MaintenanceStore great-value card. A missing card leaves this null,
    // which also removes its part in defaultExpand below.
    sceneBynkBean.appPageDefaultGreatCardPackage =
        MaintenanceStore.greatValueCard?.appPageDefaultGreatCardPackage
    // The row is expanded by default when either the package item or the store's default card
    // package asks for it. Null on either side counts as false, so both null gives false.
    sceneBynkBean.defaultExpand =
        (sceneBynkBean.xbyScenePackageItemBean?.defaultExpand == true)
                || (sceneBynkBean.appPageDefaultGreatCardPackage?.isDefaultExpand == true)
    sceneBynkBean.currentChooseXbyOrBynk = currentChoose
    list.add(sceneBynkBean)
    return list
}

/**
 * Has the same one-row shape as buildBynkSceneList, but the default-expansion flag comes from the
 * given nkdh category instead of the store's card package.
 */
fun buildNkdhSceneList(
    reCombineMaintenanceScene: MaintenanceScene,
    scenePackageItemBean: OriginalRecommendVirtualPackageItemNewPriceBean,
    nkdhCategoryItem: NewCategoryItem?,
    currentChoose: String,
    showInRealScene: Boolean,
    canShowFold: Boolean,
    expandProduct: Boolean
): List<BaseSimpleVersionBean> {
    val list: MutableList<BaseSimpleVersionBean> = ArrayList()
    val sceneNkdhBean = OriginalRecommendReCombineSceneNkdhBean()
    sceneNkdhBean.showInRealScene = showInRealScene
    sceneNkdhBean.realScene = reCombineMaintenanceScene.sceneParentId
    sceneNkdhBean.xbyScenePackageItemBean = scenePackageItemBean
    sceneNkdhBean.canShowFold = canShowFold
    sceneNkdhBean.expandProduct = expandProduct
    sceneNkdhBean.nkdhCategoryItem = nkdhCategoryItem
    // The Elvis fallback turns a missing package item or category into "not expanded"; true on
    // either side is enough to expand.
    sceneNkdhBean.defaultExpand = (sceneNkdhBean.xbyScenePackageItemBean?.defaultExpand
        ?: false) || (sceneNkdhBean.nkdhCategoryItem?.isDefaultExpand ?: false)
    sceneNkdhBean.currentChooseXbyOrBynk = currentChoose
    list.add(sceneNkdhBean)
    return list
}

/**
 * Returns an empty list when expandProduct is false, so a collapsed category contributes no rows.
 * Otherwise the rows keep a fixed order: used items with their split line, an optional work-fee
 * row, the bottom rounded corner, then an optional gift row.
 */
fun buildXbyCategoryList(
    xbyCategoryItem: NewCategoryItem,
    reCombineMaintenanceScene: MaintenanceScene,
    expandProduct: Boolean,
    componentParamConfig: ComponentParamConfig
): List<BaseSimpleVersionBean> {
    val list: MutableList<BaseSimpleVersionBean> = ArrayList()
    //增加展开详情和收起详情的逻辑
    if (expandProduct) {
        // buildUsedItemList already inserts the oil split line, so these rows arrive complete.
        val usedItemList = buildUsedItemList(
            reCombineMaintenanceScene,
            xbyCategoryItem,
            componentParamConfig
        )
        list.addAll(usedItemList)
        //展示工时减免
        val packageInstallServiceReferencePrice =
            TextUtil.parseDouble(xbyCategoryItem.dynamicDataPackageInfoBean?.packageInstallServiceReferencePrice)
        val packageInstallServiceFacePrice =
            TextUtil.parseDouble(
                xbyCategoryItem.dynamicDataPackageInfoBean?.packageInstallServiceFacePrice
            )
        // The work-fee row appears when either parsed price is above zero. With a face price of 0
        // and a reference price of 30 it still shows; with both at 0 or below it is skipped.
        if (packageInstallServiceFacePrice > 0 || packageInstallServiceReferencePrice > 0) {
            val workFeeItem = OriginalRecommendWorkFeeReductionItemBean()
            workFeeItem.workFeeFacePrice = packageInstallServiceFacePrice
            workFeeItem.workFeeReferencePrice = packageInstallServiceReferencePrice
            // Holds one entry per install service, each labelled with the category's zhName and
            // carrying that service's own face and reference totals. An empty service list gives
            // an empty description list.
            workFeeItem.workFeeDescList =
                xbyCategoryItem.installServiceList.map {
                    OriginalRecommendWorkFeeDto(
                        xbyCategoryItem.zhName,
                        it.displayName,
                        it.totalFacePrice,
                        it.totalReferencePrice
                    )
                }
            workFeeItem.showWorkFeeReductionTag =
                xbyCategoryItem.dynamicDataPackageInfoBean?.isShowInstallServiceReductionTag == true
            workFeeItem.bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4
            workFeeItem.inBynk = true
            list.add(workFeeItem)
        }
        // The bottom corner row is added whenever the category is expanded, even when no work-fee
        // or gift row follows it.
        list.add(
            OriginalRecommendProductTopCornerItemBean(
                isTopCorner = false,
                bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4_bottom_radius_4
            )
        )
        //展示虚拟包赠品
        val packageGifts =
            MaintenanceStore.greatValueCard?.appPageDefaultGreatCardPackage?.packageGifts
        // Copies the store's gift references into a local list, so a null or empty package simply
        // yields no gift row.
        val singleGifts = mutableListOf<SingleGift>()
        if (!packageGifts.isNullOrEmpty()) {
            singleGifts.addAll(packageGifts)
        }
        // Sets packageType on the gift objects themselves, so the objects held by the store's card
        // package change too, not only this local list.
        singleGifts.forEach {
            it.packageType =
                MaintenanceStore.greatValueCard?.appPageDefaultGreatCardPackage?.packageType
        }
        // The gift row gets a read-only snapshot of the list through toList.
        if (singleGifts.isNotEmpty()) {
            val giftItem = OriginalRecommendGiftItemBean()
            giftItem.singleGifts = singleGifts.toList()
            giftItem.inBynk = true
            list.add(giftItem)
        }
    }
    return list
}

/**
 * 构建已选项目对应的 BaseSimpleVersionBean 列表
 */
private fun buildUsedItemList(
    reCombineMaintenanceScene: MaintenanceScene,
    xbyCategoryItem: NewCategoryItem,
    componentParamConfig: ComponentParamConfig
): List<BaseSimpleVersionBean> {
    // Produces rows in usedItems order, then adds the oil split line. The result is empty when
    // usedItems is empty or when no item qualifies.
    val list: MutableList<BaseSimpleVersionBean> = ArrayList()
    for ((index, usedItem) in xbyCategoryItem.usedItems.withIndex()) {
        // A typed item, or any item in a category whose packageType is empty, gets a row directly.
        // Only untyped items in a packaged category reach the oil-product checks below.
        if (usedItem.getBaoYangType() != "" || xbyCategoryItem.packageType == "") {
            list.add(
                createOilItemBean(
                    reCombineMaintenanceScene,
                    usedItem,
                    xbyCategoryItem,
                    componentParamConfig
                )
            )
            continue
        }
        // When an oil product item is known, only the used item whose pid matches gets a row, and
        // that row is built from the oil product item rather than from the used item. For example,
        // used pids [7, 9] with oil pid 9 give one row, for pid 9.
        val oilProductItem = xbyCategoryItem.getOilProductItem()
        if (oilProductItem != null) {
            if (oilProductItem.product.pid == usedItem.product.pid) {
                list.add(
                    createOilItemBean(
                        reCombineMaintenanceScene,
                        oilProductItem,
                        xbyCategoryItem,
                        componentParamConfig
                    )
                )
            }
        } else {
            // Without an oil product item, only an untyped item sitting at index 0 of usedItems
            // gets a row. If index 0 is typed, none of the untyped items get one.
            if (index == 0) {
                list.add(
                    createOilItemBean(
                        reCombineMaintenanceScene,
                        usedItem,
                        xbyCategoryItem,
                        componentParamConfig
                    )
                )
            }
        }
    }
    //对油品进行分割线处理
    insertOilSplitLine(list)
    return list
}

/**
 * Maps one used maintenance item to a row bean by its resultType. Products are split by whether
 * the baoYang type is empty, then by whether the category's packageType is empty. Properties
 * become special rows, deleted items become deleted rows, and any other type gets a bare
 * BaseSimpleVersionBean.
 */
private fun createOilItemBean(
    reCombineMaintenanceScene: MaintenanceScene,
    usedMaintenanceItem: NewMaintenanceItem,
    newCategoryItem: NewCategoryItem,
    componentParamConfig: ComponentParamConfig
): BaseSimpleVersionBean {
    return when (usedMaintenanceItem.resultType) {
        MaintenanceItemResultType.PRODUCT.value -> {
            // An empty baoYang type marks the oil product path. Only this path records the
            // part-merged state and builds a product name with viscosity and unit count.
            if (usedMaintenanceItem.getBaoYangType() == "") {
                val state = usedMaintenanceItem.getPartMergedState(newCategoryItem)
                val simpleMaintenanceItemBean = SimpleMaintenanceItemBean()
                simpleMaintenanceItemBean.baoYangType = usedMaintenanceItem.getBaoYangType()
                simpleMaintenanceItemBean.newProduct = usedMaintenanceItem.product
                simpleMaintenanceItemBean.zhName = usedMaintenanceItem.zhName
                simpleMaintenanceItemBean.packageType = newCategoryItem.packageType
                simpleMaintenanceItemBean.dataTip = usedMaintenanceItem.dataTip
                simpleMaintenanceItemBean.newCategoryItem = newCategoryItem
                simpleMaintenanceItemBean.newMaintenanceItem = usedMaintenanceItem
                // 机油粘度等级标签
                val viscosityTag = usedMaintenanceItem.product?.tags
                    ?.firstOrNull { it.type == "OilViscosityLevel" }?.tag
                // The name is brand plus a space, then series, a space, the viscosity tag if
                // present, and finally the matching unit count when it is above zero. For example,
                // brand "A", series "B", tag "5W-30" and count 4 give "A B 5W-304"; a count of 0
                // adds nothing.
                simpleMaintenanceItemBean.productName =
                    "${usedMaintenanceItem.product?.brandZh?.let { "$it " }}${usedMaintenanceItem.product?.brandSeries} ${if (viscosityTag.isNullOrBlank()) "" else "$viscosityTag"}" +
                            if (usedMaintenanceItem.countMatchingUnits(newCategoryItem) > 0) "${usedMaintenanceItem.countMatchingUnits(newCategoryItem)}" else ""

                simpleMaintenanceItemBean.changeServiceItemBean = createChangeServiceBean(
                    newCategoryItem,
                    usedMaintenanceItem
                )

                simpleMaintenanceItemBean.productMergedType = state
                simpleMaintenanceItemBean.maintenanceScene = reCombineMaintenanceScene
                simpleMaintenanceItemBean.bgResId = promoBackgroundSelector
                simpleMaintenanceItemBean.brandName =
                    getCarModelName(componentParamConfig.componentCurrentCar)

                // An empty packageType yields the nkdh oil row, which keeps the full name built
                // above; otherwise the revision row replaces that name.
                if (newCategoryItem.packageType == "") {
                    val oilProductItemBean = OriginalRecommendNkdhOilProductItemBean()
                    oilProductItemBean.productItemBean = simpleMaintenanceItemBean
                    oilProductItemBean.realScene =
                        reCombineMaintenanceScene.sceneParentId
                    oilProductItemBean.bgResId =
                        R.drawable.bg_product_gradient_dbydecouple_fffaf4
                    oilProductItemBean.branName =
                        getCarModelName(componentParamConfig.componentCurrentCar)
                    oilProductItemBean
                } else {
                    val oilProductItemBean = OriginalRecommendOilRevisionProductItemBean()
                    // Overwrites the name built above with only brand and series plus a trailing
                    // space, dropping the viscosity tag and unit count. This row carries litres
                    // and face price in their own fields instead.
                    simpleMaintenanceItemBean.productName =
                        "${usedMaintenanceItem.product?.brandZh?.let { "$it " }}${usedMaintenanceItem.product?.brandSeries}" + " "
                    oilProductItemBean.productItemBean = simpleMaintenanceItemBean
                    oilProductItemBean.bgResId =
                        R.drawable.bg_product_gradient_dbydecouple_fffaf4
                    oilProductItemBean.inBynk=true
                    // The total oil amount is stored as text through a string template.
                    oilProductItemBean.oilLtr = "${newCategoryItem.getTotalOil()}"
                    // The price is looked up by this item's baoYang type, which is always empty on
                    // this path.
                    oilProductItemBean.oilFacePrice = newCategoryItem.getOilFacePrice(
                        usedMaintenanceItem.getBaoYangType()
                    )
                    oilProductItemBean.carBrandIcon =
                        componentParamConfig.componentCurrentCar?.vehicleLogin
                    oilProductItemBean.branName =
                        getCarModelName(componentParamConfig.componentCurrentCar)
                    oilProductItemBean
                }
            } else {
                // Typed products become sub-item rows with an empty category title and with no
                // merged state or composed product name.
                val simpleMaintenanceItemBean = SimpleMaintenanceItemBean()
                simpleMaintenanceItemBean.baoYangType = usedMaintenanceItem.getBaoYangType()
                simpleMaintenanceItemBean.newProduct = usedMaintenanceItem.product
                simpleMaintenanceItemBean.zhName = usedMaintenanceItem.zhName
                simpleMaintenanceItemBean.packageType = newCategoryItem.packageType
                simpleMaintenanceItemBean.dataTip = usedMaintenanceItem.dataTip
                simpleMaintenanceItemBean.newCategoryItem = newCategoryItem
                simpleMaintenanceItemBean.newMaintenanceItem = usedMaintenanceItem
                simpleMaintenanceItemBean.categoryTitle = ""

                simpleMaintenanceItemBean.changeServiceItemBean = createChangeServiceBean(
                    newCategoryItem,
                    usedMaintenanceItem
                )

                simpleMaintenanceItemBean.maintenanceScene = reCombineMaintenanceScene
                simpleMaintenanceItemBean.bgResId = promoBackgroundSelector
                simpleMaintenanceItemBean.brandName =
                    getCarModelName(componentParamConfig.componentCurrentCar)

                // showBrandName is fixed to true for the nkdh sub-item. The packaged branch
                // computes packageType != "", which is also true there because that branch only
                // runs when packageType is non-empty.
                if (newCategoryItem.packageType == "") {
                    val itemBean = OriginalRecommendReCombineNkdhSubItemBean()
                    itemBean.realScene =
                        reCombineMaintenanceScene.sceneParentId
                    itemBean.showBrandName = true
                    itemBean.productItemBean = simpleMaintenanceItemBean
                    itemBean.bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4
                    itemBean
                } else {
                    val itemBean = OriginalRecommendReCombineSubItemBean()
                    itemBean.realScene =
                        reCombineMaintenanceScene.sceneParentId
                    itemBean.showBrandName = newCategoryItem.packageType != ""
                    itemBean.productItemBean = simpleMaintenanceItemBean
                    itemBean.bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4
                    itemBean.inBynk=true
                    itemBean
                }
            }
        }

        // A property result takes the part's display name as its title and gets no change-service
        // bean.
        MaintenanceItemResultType.PROPERTY.value -> {
            val simpleSpecialItemBean = SimpleSpecialItemBean()
            simpleSpecialItemBean.property = usedMaintenanceItem.property
            simpleSpecialItemBean.newCategoryItem = newCategoryItem
            simpleSpecialItemBean.newMaintenanceItem = usedMaintenanceItem
            simpleSpecialItemBean.categoryTitle =
                usedMaintenanceItem.getPartDisplayName()
            simpleSpecialItemBean.bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4
            simpleSpecialItemBean
        }

        // A deleted result keeps only its title, dataTip and category; no product or
        // change-service data is set.
        MaintenanceItemResultType.DELETED.value -> {
            val simpleDeletedItemBean = OriginalRecommendVirtualPackageDeletedItemBean()
            simpleDeletedItemBean.categoryTitle = usedMaintenanceItem.zhName
            simpleDeletedItemBean.dataTip = usedMaintenanceItem.dataTip
            simpleDeletedItemBean.newCategoryItem = newCategoryItem
            simpleDeletedItemBean.bgResId = R.drawable.bg_product_gradient_dbydecouple_fffaf4
            simpleDeletedItemBean.inBynk = true
            simpleDeletedItemBean
        }

        else -> {
            // Any other resultType yields a bare BaseSimpleVersionBean with no fields set here, so
            // an unknown type still takes up a row in the list.
            BaseSimpleVersionBean()
        }
    }
}
