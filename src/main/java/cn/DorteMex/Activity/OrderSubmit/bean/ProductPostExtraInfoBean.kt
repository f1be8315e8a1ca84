/*
 * Extra data carried with a product: shop, cart item, part, vehicle and package details, all
 * nullable and serializable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProductPostExtraInfoBean : Serializable {
    /**
     * Uses ShopPostData rather than the fuller ShopInfoBean.
     */
    var shopInfo: ShopPostData? = null

    var cartItemId: String? = null

    var maintenanceType: String? = null

    var partInfo: PartInfo? = null

    // 车详情信息
    var vehicleInfo: VehicleData? = null

    // 会员车详情信息
    var userVehicleInfo: VehicleData? = null

    // 包装参数信息
    var packageInfo: PackageInfo? = null

    // 续费月数
    var renewalMonths: Int? = null

    var superValueItemRuleId: String? = null

    var superValueItemType: Int? = null
}
