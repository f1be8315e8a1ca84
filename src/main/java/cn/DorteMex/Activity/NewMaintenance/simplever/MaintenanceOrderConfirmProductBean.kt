/*
 * Plain mutable row model for one product line on order confirmation.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * 保养确认下单的主数据
 */
class MaintenanceOrderConfirmProductBean : BaseSimpleVersionBean() {

    var isPackageOrder: Boolean = false
    var zhName: String? = ""
    var imageUrl: String? = ""
    var productName: String? = ""
    var productPrice: String? = ""
    /**
     * Defaults to 1, while the text fields default to empty strings.
     */
    var productCount: Int = 1
    var categoryTitle: String? = ""
}
