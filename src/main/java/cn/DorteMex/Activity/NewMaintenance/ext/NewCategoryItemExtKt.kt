/*
 * Extension properties and functions that read a category item's prices, tags, install services
 * and oil volume from whichever source matches its expansion state. When isDefaultExpand is true
 * they read dynamicDataPackageInfoBean or installServiceList. Otherwise they read the unchecked
 * counterparts or the item's own fields. Price helpers sum per-item prices from usedItems filtered
 * by baoYangType, scaling each by the number extracted from the product unit and adding through
 * BigDecimal. A few functions change the fold flags on the item.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.NewMaintenance.been.InstallService
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.hasInAdapteReason
import cn.DorteMex.Activity.NewMaintenance.original.isAnyUiStyleEnabled
import cn.DorteMex.Activity.NewMaintenance.original.isPriceDisplayAdjusted
import cn.DorteMex.Activity.NewMaintenance.original.isProjectOptimizationStyle
import cn.DorteMex.util.TextUtil
import java.math.BigDecimal

/**
 * 判断是否展示安装服务减价标签
 */
val NewCategoryItem.hasInstallServiceReductionTag: Boolean
    get() = if (isDefaultExpand) {
        // Expanded items read the flag from dynamicDataPackageInfoBean, and collapsed items read
        // it from the unchecked info; a missing bean or flag gives false.
        dynamicDataPackageInfoBean?.isShowInstallServiceReductionTag == true
    } else {
        unCheckedDynamicDataPackageInfo?.isShowInstallServiceReductionTag == true
    }

/**
 * 项目优化样式对页面折叠项进行过滤
 */
fun NewCategoryItem.isItemVisible(): Boolean = if (isAnyUiStyleEnabled()) {
    // With no UI style enabled every item is visible. Otherwise the primary recommend page shows
    // all items. Under project optimization style an item with an in-adapte reason is hidden, and
    // under any other style a folded item is hidden.
    MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE
            || if (isProjectOptimizationStyle()) {
        !hasInAdapteReason()
    } else {
        !isFold
    }
} else {
    true
}

/**
 * 获取包里的机油产品
 */
fun NewCategoryItem.getOilProductItem(): NewMaintenanceItem? = usedItems?.firstOrNull {
    (it.baoYangType == "jiyou") && (it.resultType == MaintenanceItemResultType.PRODUCT.value)
}

/**
 * 处方获取产品面价
 */
fun NewCategoryItem.getOilFacePrice(partType: String): Double =
    (if (isPriceDisplayAdjusted()) {
        // The server-supplied price for partType wins: partShowPrice when price display is
        // adjusted, productSumFacePrice otherwise. The sum over usedItems is computed only when
        // that lookup yields null.
        dynamicDataPackageInfoBean?.partInfo?.firstOrNull { it.partType == partType }?.partShowPrice
    } else {
        dynamicDataPackageInfoBean?.partInfo?.firstOrNull { it.partType == partType }?.productSumFacePrice
    }) ?: usedItems?.asSequence()?.filter { it.product?.unit?.isNotEmpty() == true }
        ?.filter { it.baoYangType == partType }
        ?.map { item ->
            TextUtil.parseDoubleSafe(TextUtil.extractFirstGroup(item.product?.unit))
                .takeIf { it > 0.0 }?.run {
                    // Example: an extracted quantity of 4 and a faPrice of 50.0 give 200.0. A
                    // non-positive quantity leaves faPrice unscaled. An empty match yields null
                    // from reduceOrNull, so the result falls to 0.0.
                    this * TextUtil.parseDoubleSafe(item.product?.faPrice)
                } ?: TextUtil.parseDoubleSafe(item.product?.faPrice)
        }?.reduceOrNull { acc, value ->
            BigDecimal(acc).add(BigDecimal(value)).toDouble()
        }
    ?: 0.0

/**
 * 处方获取产品参考价格
 */
fun NewCategoryItem.getOilReferencePrice(partType: String): Double =
    usedItems?.asSequence()
        ?.filter {
            // Unlike the face price, only PRODUCT result items count and no server price is
            // consulted. greatCity is scaled by the extracted quantity in the same way, for
            // example 4 × 30.0 = 120.0.
            it.product?.unit?.isNotEmpty() == true
                    && it.resultType == MaintenanceItemResultType.PRODUCT.value
        }?.filter { it.baoYangType == partType }?.map { item ->
            TextUtil.parseDoubleSafe(TextUtil.extractFirstGroup(item.product?.unit))
                .takeIf { it > 0.0 }?.run {
                    this * TextUtil.parseDoubleSafe(item.product?.greatCity)
                } ?: TextUtil.parseDoubleSafe(item.product?.greatCity)
        }?.reduceOrNull { acc, value ->
            BigDecimal(acc).add(BigDecimal(value)).toDouble()
        } ?: 0.0

/**
 * 获取公共标签
 */
val NewCategoryItem?.commonTags: List<MaintenanceTag>?
    get() = if (this?.isDefaultExpand == true) {
        // The receiver may be null; a null item takes the else branch and yields null.
        dynamicDataPackageInfoBean?.commonTags
    } else {
        this?.unCheckedDynamicDataPackageInfo?.commonTags
    }

/**
 * 获取产品标签
 */
fun NewCategoryItem?.getProductTags(product: NewProduct?): List<MaintenanceTag>? =
    (if (this?.isDefaultExpand == true) {
        // The tag list comes from the same expansion-dependent source used by commonTags.
        dynamicDataPackageInfoBean
    } else {
        this?.unCheckedDynamicDataPackageInfo
    })?.productInfo?.firstOrNull {
        // A null product has a null pid, so it matches an entry whose productId is null, or a null
        // entry.
        it?.productId == product?.pid
    }?.productTags

/**
 * 获取所有总机油量
 */
fun NewCategoryItem.getTotalOil(): Int = usedItems?.asSequence()
    ?.filter { it.product?.unit?.isNotEmpty() == true }
    ?.filter { it.baoYangType == "jiyou" && it.resultType == MaintenanceItemResultType.PRODUCT.value }
    ?.map { it.product }
    ?.filter { TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(it?.unit)) > 0 }
    ?.map { TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(it?.unit)) * TextUtil.parseIntegerSafe(it?.count) }
    ?.reduceOrNull { acc, value -> acc + value }
    ?: 0

/**
 * 获取所有总机油量（所有机油）
 * @param productCountMap Map<productId, count>
 */
fun NewCategoryItem.getTotalOilIncludeDeleted(productCountMap: Map<String, Int>): Int =
    // 是否是机油
    usedItems?.asSequence()
        ?.filter { it.product?.unit?.isNotEmpty() == true }
        ?.filter { it.baoYangType == "jiyou" && (it.resultType == MaintenanceItemResultType.PRODUCT.value || it.resultType == MaintenanceItemResultType.DELETED.value) }
        ?.map { it.product }
        // 数量

        ?.filter { TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(it?.unit)) > 0 }
        ?.map {
            // A product absent from productCountMap counts as zero, so a deleted or kept item adds
            // volume only when the caller supplies its count. Example: an extracted quantity of 4
            // and a mapped count of 2 give 8.
            TextUtil.parseIntegerSafe(
                TextUtil.extractFirstGroup(it.unit)
            ) * (if (productCountMap.containsKey(it.pid)) productCountMap[it.pid] ?: 0 else 0)
        }?.reduceOrNull { acc, value -> acc + value } ?: 0

/**
 * 获取按包内productIds列表
 */
val NewCategoryItem.productIds: List<String>
    get() = usedItems
        .filter {
            // Only PRODUCT result items are kept, and items without a product or pid are dropped.
            // Order follows usedItems and duplicates are kept.
            it.resultType == MaintenanceItemResultType.PRODUCT.value
        }.mapNotNull { it.product?.pid }

/**
 * 清除包的初始化折叠标记
 */
fun NewCategoryItem.clearPackageInitFold() {
    isPackageWithInitNotExpandFirstFold = false
}

/**
 * 项目优化样式下展开该分类
 */
fun NewCategoryItem.unfoldItem() {
    // Outside project optimization style the fold flag is left unchanged.
    if (isProjectOptimizationStyle()) {
        isFold = false
    }
}

/**
 * 是否包含零件服务类型
 */
fun NewCategoryItem?.hasPartServiceTypes() = this?.partServiceTypeList.isNullOrEmpty().not()

/**
 * 是否展示零件服务
 */
fun NewCategoryItem?.isShowPartService(): Boolean {
    val partServiceExtendedInfo = this?.partServiceExtendedInfo
    // A null item or missing extended info reads as not showing part service.
    return partServiceExtendedInfo?.showPartService ?: false
}

/**
 * 获取安装服务价格
 */
val NewCategoryItem.installServiceFacePrice: Double
    get() {
        // The price is taken as text from the expansion-dependent source and parsed with
        // parseDoubleSafe; the origin and reference prices below follow the same pattern.
        val facePrice = if (isDefaultExpand) {
            dynamicDataPackageInfoBean?.packageInstallServiceFacePrice
        } else {
            unCheckedDynamicDataPackageInfo?.packageInstallServiceFacePrice
        }
        return TextUtil.parseDoubleSafe(facePrice)
    }

/**
 * 获取安装服务列表
 */
val NewCategoryItem.activeInstallServiceList: List<InstallService>?
    get() = if (isDefaultExpand) installServiceList else unCheckedInstallServiceList

/**
 * 获取安装服务原价
 */
val NewCategoryItem.installServiceOriginPrice: Double
    get() {
        val originPrice = if (isDefaultExpand) {
            dynamicDataPackageInfoBean?.packageInstallServiceOriginPrice
        } else {
            unCheckedDynamicDataPackageInfo?.packageInstallServiceOriginPrice
        }
        return TextUtil.parseDoubleSafe(originPrice)
    }

/**
 * 获取安装服务参考价
 */
val NewCategoryItem.installServiceReferencePrice: Double
    get() {
        val referencePrice = if (isDefaultExpand) {
            dynamicDataPackageInfoBean?.packageInstallServiceReferencePrice
        } else {
            unCheckedDynamicDataPackageInfo?.packageInstallServiceReferencePrice
        }
        return TextUtil.parseDoubleSafe(referencePrice)
    }

/**
 * 获取价格
 */
val NewCategoryItem.packagePrice: Double
    get() = if (isDefaultExpand) {
        // Expanded items fall back to 0.0 when the bean or its price is missing. Collapsed items
        // read their own packagePriceV2.
        dynamicDataPackageInfoBean?.packagePriceV2 ?: 0.0
    } else {
        packagePriceV2
    }

/**
 * 获取价格
 */
val NewCategoryItem.packageProductPrice: Double
    get() = if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageProductPrice ?: 0.0
    } else {
        // Collapsed items read packageProductTakePrice, a differently named field from the one on
        // the bean.
        packageProductTakePrice
    }

/**
 * 获取优惠券标签
 */
val NewCategoryItem.couponTag: String?
    get() = if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.tagOfCoupon
    } else {
        // Collapsed items read the tag stored on the item itself rather than on the unchecked
        // info.
        tagOfCoupon
    }

/**
 * 获取促销标签
 */
val NewCategoryItem.promotionTag: String?
    get() = if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.tagOfPromotion
    } else {
        tagOfPromotion
    }

/**
 * 分类需要显示零件服务
 */
val NewCategoryItem?.showsPartServiceInfo: Boolean
    get() = isShowPartService() || hasPartServiceTypes()
