/*
 * Groups the delivery, order-confirm, product, payment, vehicle and coupon-extra parameters sent
 * when requesting the coupon list; every field starts null, so callers set only what applies.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData

import java.io.Serializable

/**
 * 订单确认页->优惠卷列表请求Bean json驼峰无缝
 */
class CouponModulePostData : Serializable {
    var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    var orderConfirmInfoParam: OrderConfirmInfoParamBean? = null
    var productInfoParam: List<ProductItemInfosBean>? = null
    var paymentInfo: PaymentPostInfoBean? = null
    var vehicleInfo: VehicleData? = null
    var bizMarkType: OrderModuleConfirmPostData? = null
    var couponExtraInfo: CouponExtraInfoData? = null
}
