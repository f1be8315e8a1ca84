/*
 * Exposes the maintenance page's price values as extension functions on MaintenanceScene,
 * NewCategoryItem and NewProduct, each choosing between a dynamic price bean and the object's own
 * fields. Most scene getters branch on hasDefaultExpandPackage(). The IfExpanded, ForCart and
 * ForItems variants branch on whether any passed category item has isDefaultExpand set. Package
 * getters branch on the item's own isDefaultExpand. When the chosen source is null, numbers fall
 * back along a chain ending at 0.00, while tags, lists and image URLs end at null.
 * isPriceWithoutCouponStyleOne() switches several getters to pre-coupon fields, and
 * isNewPriceModeEnabled() switches install-service totals and product prices between scene-level
 * values and per-item sums or effective prices.
 */
@file:JvmName("MaintenancePriceUtils")

package app.maintenance.pricing

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney
import cn.DorteMex.Activity.NewMaintenance.been.PriceTagModel
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.PreferentialType
import cn.DorteMex.Activity.NewMaintenance.original.isPriceWithoutCouponStyleOne
import cn.DorteMex.Activity.NewMaintenance.simplever.getEffectivePrice
import cn.DorteMex.util.TextUtil

/**
 * 保养动态价格工具类
 *
 * 封装保养页面中动态价格的获取逻辑
 */

/** 判断是否使用新价格模式 */
fun isNewPriceModeEnabled(): Boolean {
    // The mode is read from MaintenanceStore on every call, so results of getters that use it can
    // differ between calls if isPending changes.
    return MaintenanceStore.isPending
}

// ===================== 场景级别 =====================

fun MaintenanceScene.getSceneShowPrice(): Double {

    // Both branches read a dynamic bean and neither falls back to a static scene field, so a
    // missing bean gives 0.00 whichever branch is taken.
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.sceneShowPrice ?: 0.00
    } else {
        unCheckedDynamicDataScenePriceInfo?.sceneShowPrice ?: 0.00
    }
}


/**
 * The collapsed branch reads the unchecked bean rather than a scene field; a missing bean or tag
 * gives null.
 */
fun MaintenanceScene.getScenePriceTag(): PriceTagModel? {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.scenePriceTag
    } else {
        unCheckedDynamicDataScenePriceInfo?.scenePriceTag
    }
}

fun MaintenanceScene.getSceneInstallServicesPreferentialMoney(): Double {

    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.sceneInstallServicesPreferentialMoney ?: 0.00
    } else {
        unCheckedDynamicDataScenePriceInfo?.sceneInstallServicesPreferentialMoney ?: 0.00
    }
}

/**
 * The branch comes from hasDefaultExpandPackage(), not from categoryItems; when expanded, the
 * dynamic scenePreferentialMoney is tried first, then the static sceneInstallServicePrice, then
 * 0.00.
 */
fun MaintenanceScene.getSceneInstallServiceCost(categoryItems: List<NewCategoryItem>): Double {
    return if (this.hasDefaultExpandPackage()) {

        dynamicDataScenePriceInfo?.scenePreferentialMoney
            ?: sceneInstallServicePrice
            ?: 0.00
    } else {
        sceneInstallServicePrice ?: 0.00
    }
}

/**
 * Same fallback chain as getSceneReferencePriceIfExpanded, but the branch is decided by the
 * scene's own hasDefaultExpandPackage() instead of the passed list.
 */
fun MaintenanceScene.getSceneReferencePriceOrDefault(categoryItems: List<NewCategoryItem>): Double {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.sceneReferencePrice ?: sceneReferencePrice ?: 0.00
    } else {
        sceneReferencePrice ?: 0.00
    }
}

fun MaintenanceScene.getSceneReferencePriceIfExpanded(categoryItems: List<NewCategoryItem>): Double {
    // any on an empty list is false, so an empty categoryItems always takes the static branch,
    // whatever hasDefaultExpandPackage() would return.
    return if (categoryItems.any { it.isDefaultExpand }) {
        dynamicDataScenePriceInfo?.sceneReferencePrice ?: sceneReferencePrice ?: 0.00
    } else {
        sceneReferencePrice ?: 0.00
    }
}

fun MaintenanceScene.getScenePreCouponPreferentialMoney(categoryItems: List<NewCategoryItem>): Double {
    return if (this.hasDefaultExpandPackage()) {
        // With coupon style one, the expanded branch reads preCouponPreferentialMoney and never
        // falls back to the static scenePreferentialMoney. Example: expanded, style one off,
        // dynamic value null, static 15.0 gives 15.0; with style one on the same data gives 0.00.
        if (isPriceWithoutCouponStyleOne()) {
            dynamicDataScenePriceInfo?.preCouponPreferentialMoney ?: 0.00
        } else {
            dynamicDataScenePriceInfo?.scenePreferentialMoney
                ?: scenePreferentialMoney
                ?: 0.00
        }
    } else {
        scenePreferentialMoney ?: 0.00
    }
}

/**
 * Same choice of fields as getScenePreCouponPreferentialMoney, with expansion decided by the
 * passed items.
 */
fun MaintenanceScene.getScenePreCouponPreferentialMoneyIfExpanded(categoryItems: List<NewCategoryItem>): Double {
    return if (categoryItems.any { it.isDefaultExpand }) {
        if (isPriceWithoutCouponStyleOne()) {
            dynamicDataScenePriceInfo?.preCouponPreferentialMoney ?: 0.00
        } else {
            dynamicDataScenePriceInfo?.scenePreferentialMoney
                ?: scenePreferentialMoney
                ?: 0.00
        }
    } else {
        scenePreferentialMoney ?: 0.00
    }
}

/**
 * The default empty list lets callers omit categoryItems; the branch depends only on
 * hasDefaultExpandPackage().
 */
fun MaintenanceScene.getScenePriceOrDefault(categoryItems: List<NewCategoryItem> = emptyList()): Double {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.scenePrice ?: scenePrice ?: 0.00
    } else {
        scenePrice ?: 0.00
    }
}

fun MaintenanceScene.getScenePriceIfExpanded(categoryItems: List<NewCategoryItem>): Double {
    return if (categoryItems.any { it.isDefaultExpand }) {
        dynamicDataScenePriceInfo?.scenePrice ?: scenePrice ?: 0.00
    } else {
        scenePrice ?: 0.00
    }
}

fun MaintenanceScene.getScenePreferentialMoneyList(categoryItems: List<NewCategoryItem>):
        MutableList<PreferentialMoney>? {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.preferentialMoneyList
    } else {
        // The static list is copied with toMutableList, so callers can change the result without
        // touching the scene's list; the expanded branch returns the bean's own list.
        preferentialMoneyList?.toMutableList()
    }
}

fun MaintenanceScene.getSceneMemberPlusImgUrl(categoryItems: List<NewCategoryItem>): String? {
    return if (this.hasDefaultExpandPackage()) {
        // find returns the first label of matching type, so with duplicate types the earlier
        // label's imgUrl wins; a null list or no match gives null.
        dynamicDataScenePriceInfo?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type
        }?.imgUrl
    }
}

/**
 * The remaining scene label getters repeat this lookup, each keyed on a different
 * PreferentialType.
 */
fun MaintenanceScene.getSceneSuperMemberPlusImgUrl(categoryItems: List<NewCategoryItem>): String? {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_SUPER_MEMBER_PLUS.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_SUPER_MEMBER_PLUS.type
        }?.imgUrl
    }
}

fun MaintenanceScene.getScenePackageDiscountImgUrl(categoryItems: List<NewCategoryItem>): String? {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type
        }?.imgUrl
    }
}

fun MaintenanceScene.getSceneProductCutImgUrl(categoryItems: List<NewCategoryItem>): String? {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PRODUCT_CUT.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PRODUCT_CUT.type
        }?.imgUrl
    }
}

fun MaintenanceScene.getSceneCouponImgUrl(categoryItems: List<NewCategoryItem>): String? {
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_COUPON.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_COUPON.type
        }?.imgUrl
    }
}

/**
 * 场景安装费用是否显示满减标签
 */
fun MaintenanceScene.isSceneInstallServiceReductionTagShown(): Boolean {
    // Comparing with true turns a null bean or null flag into false.
    return if (this.hasDefaultExpandPackage()) {
        dynamicDataScenePriceInfo?.showSceneInstallServiceReductionTag == true
    } else {
        showSceneInstallServiceReductionTag == true
    }
}


// ===================== 套餐级别 =====================

fun NewCategoryItem.getPackageShowPrice(): Double {
    // Package getters branch on the item's own isDefaultExpand; show price, price tag, install
    // preferential money and unit show price read the unchecked bean when collapsed, while the
    // other getters fall back to the item's fields.
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageShowPrice ?: 0.00
    } else {
        unCheckedDynamicDataPackageInfo?.packageShowPrice ?: 0.00
    }
}

fun NewCategoryItem.getPackagePriceTag(): PriceTagModel? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packagePriceTag
    } else {
        unCheckedDynamicDataPackageInfo?.packagePriceTag
    }
}

fun NewCategoryItem.getPackageInstallServicesPreferentialMoney(): Double {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageInstallServicesPreferentialMoney ?: 0.00
    } else {
        unCheckedDynamicDataPackageInfo?.packageInstallServicesPreferentialMoney?: 0.00
    }
}


/**
 * Expanded items prefer the dynamic add-on price and fall back to packageTakePrice, the same field
 * the collapsed branch returns.
 */
fun NewCategoryItem.getPackageAddOnPrice(): Double {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageAddOnPrice
            ?: packageTakePrice
    } else {
        packageTakePrice
    }
}

fun NewCategoryItem.getPackageReferencePrice(): Double {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageReferencePrice
            ?: packageReferencePrice
    } else {
        packageReferencePrice
    }
}

fun NewCategoryItem.getPackagePrice(): Double {
    return if (isDefaultExpand) {
        // The dynamic packagePrice is text converted with TextUtil.parseDouble; there is no
        // fallback to the static packagePrice field in this branch.
        TextUtil.parseDouble(dynamicDataPackageInfoBean?.packagePrice)
    } else {
        packagePrice
    }
}

fun NewCategoryItem.getPackagePreferentialMoneyList(): MutableList<PreferentialMoney>? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialMoneyList
    } else {
        preferentialMoneyList
    }
}

fun NewCategoryItem.getPackagePreferentialMoney(): Double {
    return if (isDefaultExpand) {
        // As at scene level, style one reads the pre-coupon money; in both sub-branches a null
        // bean gives 0.00 rather than the static packagePreferentialMoney.
        if (isPriceWithoutCouponStyleOne()) {
            dynamicDataPackageInfoBean?.preCouponPreferentialMoney
                ?: 0.00
        } else {
            dynamicDataPackageInfoBean?.packagePreferentialMoney
                ?: 0.00
        }
    } else {
        packagePreferentialMoney
    }
}


fun NewCategoryItem.getPackageCartPrice(shoppingCar: Boolean = false): Double {
    return if (isDefaultExpand) {
        // Passing shoppingCar = true skips the pre-coupon price. Example: expanded with style one
        // on, shoppingCar false reads packagePreCouponPrice, shoppingCar true reads the dynamic
        // packageTakePrice; both fall back to the static packageTakePrice.
        if (isPriceWithoutCouponStyleOne() && !shoppingCar) {
            dynamicDataPackageInfoBean?.packagePreCouponPrice
                ?: packageTakePrice
        } else {
            dynamicDataPackageInfoBean?.packageTakePrice
                ?: packageTakePrice

        }
    } else {
        packageTakePrice

    }
}

/** 套餐单价落地价 */
fun NewCategoryItem.getPackageUnitTakePrice(): Double {
    // The unit take price falls back to the static field, whereas getPackageUnitShowPrice below
    // has no static fallback and yields 0.00.
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageUnitTakePrice ?: packageUnitTakePrice
    } else {
        packageUnitTakePrice
    }
}

/** 套餐单价实际价 */
fun NewCategoryItem.getPackageUnitShowPrice(): Double {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.packageUnitShowPrice ?: 0.00
    } else {
        unCheckedDynamicDataPackageInfo?.packageUnitShowPrice ?: 0.00
    }
}

/**
 * Package label lookups work like the scene ones: the first label of matching type, or null when
 * none matches.
 */
fun NewCategoryItem.getCouponImgUrl(): String? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_COUPON.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_COUPON.type
        }?.imgUrl
    }
}

fun NewCategoryItem.getMemberPlusImgUrl(): String? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type
        }?.imgUrl
    }
}

fun NewCategoryItem.getSuperMemberPlusImgUrl(): String? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_SUPER_MEMBER_PLUS.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_SUPER_MEMBER_PLUS.type
        }?.imgUrl
    }
}

fun NewCategoryItem.getPackageDiscountImgUrl(): String? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type
        }?.imgUrl
    }
}
fun NewCategoryItem.getProductCutImgUrl(): String? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PRODUCT_CUT.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_PRODUCT_CUT.type
        }?.imgUrl
    }
}

/**
 * The great card type is looked up here at package level, with no scene-level counterpart in this
 * file.
 */
fun NewCategoryItem.getGreatCardImgUrl(): String? {
    return if (isDefaultExpand) {
        dynamicDataPackageInfoBean?.preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_GREAT_CARD_VALUE.type
        }?.imgUrl
    } else {
        preferentialLabelList?.find {
            it.type == PreferentialType.PREFERENTIAL_GREAT_CARD_VALUE.type
        }?.imgUrl
    }
}

fun MaintenanceScene.getScenePreCouponTakePrice(categoryItems: List<NewCategoryItem> = emptyList()): Double {
    return if (this.hasDefaultExpandPackage()) {
        // Style one gives scenePreCouponPrice with no static fallback; otherwise the chain is
        // dynamic sceneTakePrice, then the static one, then 0.00.
        if (isPriceWithoutCouponStyleOne()) {
            dynamicDataScenePriceInfo?.scenePreCouponPrice ?: 0.00
        } else {
            dynamicDataScenePriceInfo?.sceneTakePrice
                ?: sceneTakePrice
                ?: 0.00
        }
    } else {
        sceneTakePrice ?: 0.00
    }
}

fun MaintenanceScene.getSceneTakePriceForCart(categoryItems:  List<NewCategoryItem>, shoppingCar: Boolean = false): Double {
    // Scene counterpart of getPackageCartPrice, but expansion comes from the passed list: with no
    // expanded item, the static sceneTakePrice is returned regardless of style or shoppingCar.
    return if (categoryItems.any { it.isDefaultExpand }) {

        if (isPriceWithoutCouponStyleOne() && !shoppingCar) {
            dynamicDataScenePriceInfo?.scenePreCouponPrice ?: 0.00
        } else {
            dynamicDataScenePriceInfo?.sceneTakePrice
                ?: sceneTakePrice
                ?: 0.00
        }
    } else {
        sceneTakePrice ?: 0.00
    }
}

fun MaintenanceScene.getScenePriceV2(categoryItems:  List<NewCategoryItem> = emptyList()): Double {
    return if (this.hasDefaultExpandPackage()) {
        // scenePriceV2 has no cross fallback: the expanded branch reads only the dynamic value and
        // the collapsed branch only the static one.
        dynamicDataScenePriceInfo?.scenePriceV2 ?: 0.00

    } else {
        scenePriceV2 ?: 0.00
    }
}

fun MaintenanceScene.getSceneInstallServiceReferencePriceForItems(categoryItems:  List<NewCategoryItem>): Double {
    // In new price mode the scene-level value is used and categoryItems is not read; otherwise the
    // total is built from the items.
    val references = if (isNewPriceModeEnabled()) {
        if (this.hasDefaultExpandPackage()) {
            dynamicDataScenePriceInfo?.sceneInstallServiceReferencePrice
                ?: 0.00
        } else {
            sceneInstallServiceReferencePrice ?: 0.00
        }
    } else {
        // The old mode sums the parsed reference price of expanded items only. Example: expanded
        // items parsing to 30.0 and 20.0 plus a collapsed one give 50.0; an empty or fully
        // collapsed list gives 0.0.
        categoryItems.filter { it.isDefaultExpand }
            .sumOf {
                TextUtil.parseDouble(it.dynamicDataPackageInfoBean?.packageInstallServiceReferencePrice)
            }
    }
    return references
}

fun MaintenanceScene.getSceneInstallServiceFacePriceForItems(categoryItems:  List<NewCategoryItem>): Double {
    val products = if (isNewPriceModeEnabled()) {
        if (this.hasDefaultExpandPackage()) {
            dynamicDataScenePriceInfo?.sceneInstallServicePrice
                ?: 0.00
        } else {
            sceneInstallServicePrice ?: 0.00
        }
    } else {
        // Same summing as the reference price above, over packageInstallServiceFacePrice.
        categoryItems.filter { it.isDefaultExpand }
            .sumOf {
                TextUtil.parseDouble(it.dynamicDataPackageInfoBean?.packageInstallServiceFacePrice)
            }
    }
    return products
}



fun NewProduct.getProductPrice(): String {
    return if (isNewPriceModeEnabled()) {
        // New mode returns the raw price text, or an empty string when it is null; old mode defers
        // to getEffectivePrice().
        price ?: ""
    } else {
        getEffectivePrice()
    }
}


fun NewProduct?.getProductReferencePrice(): Double {
    // The nullable receiver lets callers pass a missing product; a null product or the old price
    // mode gives 0.00, and otherwise TextUtil.parseDoubleSafe converts the text.
    return if (isNewPriceModeEnabled() && this != null) {
        TextUtil.parseDoubleSafe(referencePrice)
    } else {
        0.00
    }
}
