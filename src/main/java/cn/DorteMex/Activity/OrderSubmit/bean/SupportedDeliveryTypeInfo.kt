package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * deliveryType codes match the order ExpressType values, so any new code must be added on both
 * sides together.
 */
class SupportedDeliveryTypeInfo : Serializable {
    /**
     * 配送方式
     * <p>
     * 参照订单 ExpressType 统一
     * <p>
     * 上门安装(0)，自提(1)，快递(2), 网点配送(3)
     */
    var deliveryType: Int? = null

    /**
     * 是否默认选中
     */
    var isSelected: Boolean? = null
}
