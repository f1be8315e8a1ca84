/*
 * Helpers for the great value card and the "xby" and bynk packages. They detect an xby scene and
 * reset the card's first product when the xby package is expanded. They snapshot xby product
 * selections with toXbyChangeData so isXbyChanged can compare the current snapshot against the
 * previous one. They also wrap one product as a virtual bynk category item and copy the card's
 * child products onto a bynk order entry as JSON. getFirstProduct reads the shared
 * MaintenanceStore instead of its receiver.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType
import cn.DorteMex.Activity.NewMaintenance.been.XbyChangeData
import cn.DorteMex.Activity.NewMaintenance.been.XbyProductData
import cn.DorteMex.Activity.NewMaintenance.ext.isCombinedType
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.dortemex.baseutility.util.JsonUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

const val BYNK_PACKAGE_TYPE = "bynk"
const val NKDK_PACKAGE_TYPE = "nkdk"

/**
 * 是否是Xby尽享包
 */
internal fun isXbyPackageScene(recombineScene: MaintenanceScene?): Boolean {
    // A null scene or null recommendPackages gives an empty list, so the function then returns
    // false.
    val recommendPackageTypeList = recombineScene?.recommendPackages
        ?.mapNotNull { it.packageType } ?: emptyList()
    // True only when the scene is not a combined type and at least one recommended package has
    // type "xby".
    return !(recombineScene != null && recombineScene.isCombinedType()) && recommendPackageTypeList.contains("xby")
}

internal fun applyXbyDefaultState(
    componentParamConfig: ComponentParamConfig,
    bean: GreatValueCardBean?,
    item: NewCategoryItem?
) {
    // Takes the first "xby" item among the flattened valid category items of computeCategoryList.
    val xbyPackage =
        componentParamConfig.computeCategoryList.flattenValidCategoryItems()
            .firstOrNull { resultItem -> resultItem.packageType == "xby" }
    // Only an xby package that is default-expanded deselects the card package, restores its first
    // product, and then passes the nullable item to MaintenanceUtils.buildUsedItems.
    if (xbyPackage?.isDefaultExpand == true) {
        bean?.resetGreatValueCardProduct()
        MaintenanceUtils.buildUsedItems(item)
    }
}

/**
 * Non-"xby" items give null. Otherwise it captures the expand flag and the pid and count of each
 * used item whose resultType is PRODUCT, for a later isXbyChanged comparison.
 */
internal fun NewCategoryItem.toXbyChangeData() = if (packageType == "xby") {
    val xbyProductDataList = usedItems
        .filter { usedItem -> usedItem.resultType == MaintenanceItemResultType.PRODUCT.value }
        .map { XbyProductData(it.product?.pid, it.product?.count) }
    XbyChangeData(isDefaultExpand, xbyProductDataList)
} else null

/**
 * The receiver is not used. It returns the first product of the first item under the store's
 * validCategoryItem, or null when any level is null or empty.
 */
internal fun GreatValueCardBean.getFirstProduct(): NewProduct? =
    MaintenanceStore.greatValueCard?.appPageDefaultGreatCardPackage?.validCategoryItem?.items
        ?.takeIf { it.isNotEmpty() }?.get(0)?.products
        ?.takeIf { it.isNotEmpty() }?.get(0)

/**
 * A missing previous snapshot counts as unchanged, and isDefaultExpand is never compared. Entries
 * match by pid, so order does not matter: [(p1,"2"),(p2,"1")] against [(p2,"1"),(p1,"2")] is
 * false, while (p1,"2") against (p1,"1") is true.
 */
internal fun XbyChangeData.isXbyChanged(preXbyChangeData: XbyChangeData?): Boolean {
    if (preXbyChangeData == null) return false
    if (productDataList.size != preXbyChangeData.productDataList.size) return true
    productDataList.forEach { productData ->
        val tempPreXbyProductData =
            preXbyChangeData.productDataList.firstOrNull { productData.pid == it.pid }
                ?: return true
        if (productData.count != tempPreXbyProductData.count) return true
    }
    return false
}

/**
 * 取消巨惠卡包的选中，并将其首个商品恢复为原始数量
 * */
internal fun GreatValueCardBean.resetGreatValueCardProduct() {
    // This works on appPageDefaultGreatCardPackage.items, not on the validCategoryItem path that
    // getFirstProduct reads.
    appPageDefaultGreatCardPackage?.isDefaultExpand = false
    appPageDefaultGreatCardPackage?.items?.takeIf { it.isNotEmpty() }?.get(0)?.products
        ?.takeIf { it.isNotEmpty() }?.get(0)
        ?.let {
            // count is a string, so the original number is converted with toString.
            it.count = originalProductCount.toString()
            it.isEdit = false
        }
}

/**
 * 虚拟Bynk包
 */
internal fun NewProduct.createVirtualBynkPackage(originalCategoryItem: NewCategoryItem) =
    NewCategoryItem().apply {
        // This changes the receiver product itself, not the new package, and makes it
        // non-editable.
        this@createVirtualBynkPackage.isEdit = false
        packageType = BYNK_PACKAGE_TYPE
        zhName = originalCategoryItem.zhName
        // Only the reference price is parsed into a double. The other prices and labels are copied
        // as they are.
        packageReferencePrice = TextUtil.parseDoubleSafe(this@createVirtualBynkPackage.referencePrice)
        packageTakePrice = this@createVirtualBynkPackage.takePrice
        packageUnitTakePrice = this@createVirtualBynkPackage.unitTakePrice
        packagePreferentialMoney = this@createVirtualBynkPackage.preferentialMoney
        preferentialLabelList = this@createVirtualBynkPackage.preferentialLabelList
        preferentialMoneyList = this@createVirtualBynkPackage.preferentialMoneyList
        // The single item wraps the receiver as both product and sole entry of products, typed
        // bynk with a PRODUCT result type.
        items = listOf(NewMaintenanceItem().apply {
            product = this@createVirtualBynkPackage
            zhName = this@createVirtualBynkPackage.zhName
            products = listOf(this@createVirtualBynkPackage)
            baoYangType = BYNK_PACKAGE_TYPE
            resultType = MaintenanceItemResultType.PRODUCT.value
        })
        // usedItems is the same list instance as items. The virtual package starts expanded.
        usedItems = items
        isDefaultExpand = true
        useCount = originalCategoryItem.useCount
        packageTitleLabs = originalCategoryItem.packageTitleLabs
        greatValueCardRuleContent = originalCategoryItem.greatValueCardRuleContent
        isVirtualPackage = true
    }

/**
 * The card's used item products have their childrenProducts flattened and serialized, and the
 * result is stored on the first product of the first item of the first bynk entry. If there is no
 * bynk entry, or its items or products are empty, the safe-call chain skips the assignment.
 */
internal fun List<PackageOrderType>.attachChildProducts(greatValueCardBean: GreatValueCardBean) {
    this.find { resultItem -> resultItem.packageType == BYNK_PACKAGE_TYPE }
        ?.items?.firstOrNull()?.products?.firstOrNull()?.childProducts = JsonUtil.toJson(
        greatValueCardBean.appPageDefaultGreatCardPackage?.validCategoryItem?.usedItems
            ?.mapNotNull { it.product }
            ?.mapNotNull { it.childrenProducts }
            ?.flatten()
    )
}
