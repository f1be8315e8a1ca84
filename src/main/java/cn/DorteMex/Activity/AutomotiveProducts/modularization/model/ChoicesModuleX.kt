/*
 * Serializable holder for one module's price, install, product, logistics, adaptation and shop
 * data. Every constructor property except `shopVo` may be null. Only `priceInfo`, `installList`,
 * `productList`, `orderInstallType` and `canBounceFloatingLayer` have defaults.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ChoicesModuleX(
    val priceInfo: PriceModule? = null,
    val installList: List<Install>? = null,
    val productList: List<ProductX>? = null,
    var orderInstallType: Int? = null,
    val ignoreInstallType: Boolean?,
    var logisticsInfo: LogisticsInfo?,
    var adaptationFlag: Boolean?,
    var adaptMsg: String?,
    var adaptationPartFlag: Boolean?,
    var adaptationPartMsg: String?,
    var userCarNum: Int?,
    var noAdaptReason: String?,
    var mainProductCategory: String?,
    var canBounceFloatingLayer: Boolean = true,
    var shopVo: ShopVo,
) : Serializable {

    /**
     * Declared in the body, so `equals`, `hashCode`, `copy` and `toString` ignore it, and `copy()`
     * resets it to true. Changing the `var` constructor properties after an instance is in a hash
     * set changes its `hashCode`.
     */
    var isCombo: Boolean = true

    /**
     * Lists all fifteen constructor properties and leaves out `isCombo`.
     */
    override fun toString(): String {
        return "ChoicesModuleX(priceInfo=$priceInfo, installList=$installList, productList=$productList, orderInstallType=$orderInstallType, ignoreInstallType=$ignoreInstallType, logisticsInfo=$logisticsInfo, adaptationFlag=$adaptationFlag, adaptMsg=$adaptMsg, adaptationPartFlag=$adaptationPartFlag, adaptationPartMsg=$adaptationPartMsg, userCarNum=$userCarNum, noAdaptReason=$noAdaptReason, mainProductCategory=$mainProductCategory, canBounceFloatingLayer=$canBounceFloatingLayer, shopVo=$shopVo)"
    }
}
