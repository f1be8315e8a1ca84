package cn.DorteMex.Activity.OrderSubmit.util

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateCategoryTotal
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenancePackageOrderSceneBean
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo

/**
 * Turns the packages of a maintenance order into the rows of the price-info dialog
 * (MaintenanceOrderPriceInfoFragment), whose adapter (OriginalCouponAdapter) shows a scene or
 * virtual package row, then per package a category row followed by its product rows.
 */
class MaintenancePriceInfoConverter {

    /** A package order: one package row per order package, then its packages. */
    fun convertVirtualPackages(list: List<MaintenancePackageOrderSceneBean>): List<BaseSimpleVersionBean> {
        val beans = ArrayList<BaseSimpleVersionBean>()
        for (scene in list) {
            val rows = scene.confirmPackageList.map { convertPackage(it) }
            beans.add(OriginalRecommendVirtualPackageItemBean().apply {
                maintenanceScene = MaintenanceScene(sceneName = scene.confirmOrderPackage.name)
                virtualPackageName = scene.confirmOrderPackage.name ?: scene.confirmOrderPackage.packageName
                virtualPackagePrice = scene.confirmOrderPackage.price
                newCategoryItems = rows.map { it.first }
            })
            rows.forEach { beans.addAll(it.second) }
        }
        return beans
    }

    /**
     * A scene order: per scene a scene row priced from the order's scene price info, then the
     * packages whose type the scene holds; packages of no scene follow, then the year-card ones.
     */
    fun convertScenePackages(
        scenePackages: List<MaintenanceOrderScenePackageBean>,
        confirmPackages: List<ConfirmPackages>,
        priceInfo: ConfirmPriceInfo?,
        niankaPackages: List<ConfirmPackages>?
    ): List<BaseSimpleVersionBean> {
        val beans = ArrayList<BaseSimpleVersionBean>()
        val placed = HashSet<ConfirmPackages>()
        for (scenePackage in scenePackages) {
            val scene = scenePackage.maintenanceScene ?: continue
            val packages = confirmPackages.filter { scenePackage.packages?.contains(it.packageType) == true }
            if (packages.isEmpty()) {
                continue
            }
            placed.addAll(packages)
            val rows = packages.map { convertPackage(it) }
            val scenePrice = priceInfo?.scenePriceInfos?.firstOrNull { it.sceneId == scene.sceneId }
            beans.add(OriginalRecommendVirtualPackageItemBean().apply {
                maintenanceScene = scene
                virtualPackageName = scene.sceneName
                virtualPackagePrice = scenePrice?.sceneReferencePrice ?: (scene.sceneReferencePrice ?: 0.0)
                newCategoryItems = rows.map { it.first }
            })
            rows.forEach { beans.addAll(it.second) }
        }
        confirmPackages.filter { !placed.contains(it) }.forEach { beans.addAll(convertPackage(it).second) }
        niankaPackages?.forEach { beans.addAll(convertPackage(it).second) }
        return beans
    }

    /** One package: its category item and the rows (category row, then one row per product). */
    private fun convertPackage(confirmPackage: ConfirmPackages): Pair<NewCategoryItem, List<BaseSimpleVersionBean>> {
        val name = if (confirmPackage.name.isNullOrEmpty()) confirmPackage.packageName else confirmPackage.name
        val productRows = ArrayList<SimpleMaintenanceItemBean>()
        val items = ArrayList<NewMaintenanceItem>()
        confirmPackage.items?.forEach { packageItem ->
            packageItem.products?.forEach { product ->
                val newProduct = NewProduct().apply {
                    pid = product.pid
                    displayName = product.displayName
                    shortTitle = product.shortTitle
                    image = product.imageUrl
                    price = product.price.toString()
                    count = product.count.toString()
                }
                val item = NewMaintenanceItem().apply {
                    zhName = packageItem.zhName
                    baoYangType = packageItem.maintenanceType
                    resultType = MaintenanceItemResultType.PRODUCT.value
                    this.product = newProduct
                }
                items.add(item)
                productRows.add(SimpleMaintenanceItemBean().apply {
                    newMaintenanceItem = item
                    this.newProduct = newProduct
                    zhName = packageItem.zhName
                    baoYangType = packageItem.maintenanceType
                    productName = product.displayName
                    packageType = confirmPackage.packageType
                })
            }
        }
        val categoryItem = NewCategoryItem().apply {
            zhName = name
            packageType = confirmPackage.packageType
            this.items = items
            usedItems = items
            // The order carries no separate package price, so the category shows its products' sum.
            promotionPrice = calculateCategoryTotal(this).toString()
        }
        productRows.forEach { it.newCategoryItem = categoryItem }
        val categoryRow = SimpleCategoryItemBean().apply {
            newCategoryItem = categoryItem
            zhName = name
            packageType = confirmPackage.packageType
        }
        return categoryItem to (listOf<BaseSimpleVersionBean>(categoryRow) + productRows)
    }
}
