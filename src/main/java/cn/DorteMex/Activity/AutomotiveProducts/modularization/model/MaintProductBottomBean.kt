/*
 * Holds the bottom section of a maintenance product: button, logistics, package, product and
 * install lists, price, shop, strategy ids and A/B test results, plus flags that say which parts
 * to show.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class MaintProductBottomBean : Serializable {

    var button: Button? = null

    var logisticsInfo: LogisticsInfo? = null
        /**
         * Only this class can set this value; outside code can only read it, as with productList
         * below.
         */
        private set

    var packageList: MaintPackageList? = null

    var productList: List<ProductX>? = null
        private set

    var installList: List<Install>? = null
    var priceInfo: PriceInfo? = null

    var shopVo: ShopVo? = null

    /**
     * The three show flags default to true, so product, shop and install parts stay visible unless
     * set to false.
     */
    var showProduct = true

    var showShop = true

    var showInstall = true

    var adaptationFlag = false

    var mainProductCategory: String? = null

    var packageType: Int? = null

    var packageUpgradeMsg: String? = null

    var installTypeButtonList: List<InstallTypeButton>? = null
    var shopStrategyIds: List<String>? = null

    var abTestResults: List<AbTestResult>? = null
}
