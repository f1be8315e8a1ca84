/*
 * Converts lists of ChildrenProducts into the request objects an order needs: package orders with
 * products grouped by maintenance type, and a flat list of install services. toPackageOrders and
 * toBasicPackageOrders build the same PackageOrderType, OrderType and OrderProductNew tree, but
 * only the first also copies each product's child products into a JSON string. toInstallServices
 * reads the same input on its own and gathers services from every package, each tagged with its
 * package type. The functions share no state, so they can be called in any order.
 */
package app.order

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct
import cn.DorteMex.Activity.NewMaintenance.been.InstallService
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew
import cn.DorteMex.Activity.NewMaintenance.been.OrderType
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil

/**
 * Packages with null or empty products are dropped, so the result can be shorter than the input; a
 * null input returns null.
 */
fun toPackageOrders(maintenanceOrderPackages: List<ChildrenProducts>?): List<PackageOrderType?>? {
    return maintenanceOrderPackages?.filter { !it.products.isNullOrEmpty() }
        ?.map { childrenProducts ->
            PackageOrderType().apply {
                this.packageType = childrenProducts.packageType
                this.packageName = childrenProducts.packageName
                // groupBy keeps first-seen order, so products typed A, B, A become items [A: p1,
                // p3] then [B: p2].
                items = childrenProducts.products?.groupBy { it.maintenanceType }
                    ?.map { (maintenanceType, productsList) ->
                        OrderType().apply {
                            baoYangType = maintenanceType
                            // The name comes from the first product of this type; other names on
                            // later products of the same type are ignored.
                            baoYangName = childrenProducts.products
                                ?.firstOrNull { it.maintenanceType == maintenanceType }
                                ?.maintenanceName
                            products = productsList.map {
                                OrderProductNew().apply {
                                    // The count is sent as text, so 2 becomes "2".
                                    count = it.count.toString()
                                    item = it.pid
                                    price = it.price
                                    if (!it.childProduct.isNullOrEmpty()) {
                                        val greatValueCardChildrenProducts =
                                            mutableListOf<GreatValueCardChildrenProduct>()
                                        // Each child is copied field by field; a null child count
                                        // becomes 0, and skuId is carried over as pid.
                                        for (i in it.childProduct.indices) {
                                            greatValueCardChildrenProducts.add(
                                                GreatValueCardChildrenProduct().apply {
                                                    count = it.childProduct[i].count ?: 0
                                                    packageType = it.childProduct[i].packageType
                                                    partType = it.childProduct[i].partType
                                                    pid = it.childProduct[i].skuId
                                                }
                                            )
                                        }
                                        // childProducts holds all copied children as one JSON
                                        // string and stays unset when none were copied.
                                        if (greatValueCardChildrenProducts.isNotEmpty()) {
                                            childProducts = JsonUtil.toJson(greatValueCardChildrenProducts)
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
}


/**
 * Builds the same package tree as toPackageOrders, but each product carries only count, id and
 * price; child products are never copied.
 */
fun toBasicPackageOrders(maintenanceOrderPackages: List<ChildrenProducts>?): List<PackageOrderType?>? {
    return maintenanceOrderPackages?.filter { !it.products.isNullOrEmpty() }
        ?.map { childrenProducts ->
            PackageOrderType().apply {
                this.packageType = childrenProducts.packageType
                this.packageName = childrenProducts.packageName
                items = childrenProducts.products?.groupBy { it.maintenanceType }
                    ?.map { (maintenanceType, productsList) ->
                        OrderType().apply {
                            baoYangType = maintenanceType
                            baoYangName = childrenProducts.products
                                ?.firstOrNull { it.maintenanceType == maintenanceType }
                                ?.maintenanceName
                            products = productsList.map {
                                OrderProductNew().apply {
                                    count = it.count.toString()
                                    item = it.pid
                                    price = it.price
                                }
                            }
                        }
                    }
            }
        }
}

/**
 * Always returns a non-null list, empty for null input or when no package has services, unlike the
 * two mappers above.
 */
fun toInstallServices(maintenanceOrderPackages: List<ChildrenProducts>?): List<InstallService?>? {
    val installServices = ArrayList<InstallService?>()
    maintenanceOrderPackages?.filter { !it.services.isNullOrEmpty() }
        ?.map {
            // The pair keeps each package next to its services so its packageType can be put on
            // every service built from it.
            Pair(it, it.services)
        }?.forEach { pair ->
            installServices.addAll(pair.second.filterNotNull().map {
                InstallService().apply {
                    // Promotion and original price are both parsed from the same price text, so
                    // they start out equal.
                    promotionPrice = TextUtil.parseDoubleSafe(it.price)
                    productId = it.pid
                    displayName = it.displayName
                    count = it.count
                    originalPrice = TextUtil.parseDoubleSafe(it.price)
                    packageType = pair.first.packageType
                }
            })
        }
    return installServices
}
