package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * 预约页面数据
 */
class AppointmentBean : Serializable {
    /**
     * 订单类型编码
     */
    var orderType: String? = null

    /**
     * 门店信息
     */
    var shopInfo: AppointmentShopInfo? = null

    /**
     * 门店预约信息
     */
    var shopReserveInfo: AppointmentShopReserveInfo? = null

    /**
     * 预约页面系统显示文案
     */
    var reserveDisplayText: AppointmentReserveDisplayText? = null

    /**
     * 预约权益信息
     */
    var welfareInfo: ReserveWelfareInfo? = null

    /**
     * 服务器时间
     */
    var systemTime: String? = null

    /**
     * 需要预约提货的商品类型
     */
    var orderProductType: String? = null

}
