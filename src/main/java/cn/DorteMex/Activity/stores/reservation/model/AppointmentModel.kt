package cn.DorteMex.Activity.stores.reservation.model

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.stores.reservation.callback.AppointmentCallback

/**
 * Performs the receive requests and reports each outcome through the given AppointmentCallback;
 * the what value identifies which request a callback belongs to.
 */
interface AppointmentModel {

    /**
     * 获取预约车信息
     *
     * @param orderId 订单编号
     */
    fun fetchReceiveInfo(
        activity: BaseRxActivity,
        what: Int,
        orderId: String?,
        listener: AppointmentCallback
    )

    /**
     * 确认要把车开过来接取
     *
     * @param orderId     订单编号
     * @param reserveTime 预计到店时间
     */
    fun createReceive2(
        activity: BaseRxActivity, what: Int, orderId: String, reserveTime: String,
        listener: AppointmentCallback
    )

    /**
     * 取消接取
     *
     * @param orderId 订单编号
     */
    fun cancelReceive2(
        activity: BaseRxActivity, what: Int, orderId: String?,
        listener: AppointmentCallback
    )

    /**
     * 更新接取
     *
     * @param orderId     订单编号
     * @param reserveTime 更新后的时间
     */
    fun updateReceive2(
        activity: BaseRxActivity, what: Int, orderId: String?, reserveTime: String,
        listener: AppointmentCallback
    )
}
