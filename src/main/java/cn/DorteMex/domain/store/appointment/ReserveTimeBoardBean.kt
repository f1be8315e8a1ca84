package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * 预约时间板数据
 */
class ReserveTimeBoardBean : Serializable {
    /**
     * 周期风格
     */
    var periodStyle:Int = 0

    /**
     * 门店信息
     */
    var shopInfo: AppointmentShopInfo? = null

    /**
     * 用户产品信息
     */
    var shopReserveInfo: AppointmentShopReserveInfo? = null

    /**
     * 配送方式
     */
    var transportInfo: AppointmentTransportInfo? = null

    /**
     * 时间列表
     */
    var shopReserveTimeBoard: List<AppointmentShopReserveTimeboard>? = null

    /**
     * 订单类型（业务场景，订单，投保，提货单）
     */
    var orderType: String? = null

    /**
     * 需要预约提货的商品类型
     */
    var orderProductType: String? = null

}
