package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * 车型附加信息 of a product (ProductExtraInfoBean.carExtraInfo): the shop, vehicle and cart item the
 * product was chosen for, and its colour and size. All fields are optional and default to null.
 */
class CarExtraInfoBean : Serializable {
    var shopInfo: ShopPostData? = null

    var vehicleInfo: VehicleData? = null

    var cartItemId: String? = null

    var productColor: String? = null

    var productSize: String? = null
}
