package cn.DorteMex.Activity.stores.reservation.presenter

import cn.DorteMex.Activity.Base.BaseRxActivity

/**
 * Entry points the view calls; the results arrive at the view, not as return values.
 */
interface AppointmentPresenter {

    /**
     * 获取接取信息
     *
     * @param orderId 订单编号
     */
    fun fetchReceiveInfo(activity: BaseRxActivity,what: Int,orderId: String?)
    /**
     * 确认要把车开过来
     *
     * @param orderId     订单编号
     * @param reserveTime 时间
     */
    fun createReceive(activity: BaseRxActivity,what: Int,orderId: String, reserveTime: String)
    /**
     * 取消接取
     *
     * @param orderId 订单编号
     */
    fun cancelReceive(activity: BaseRxActivity,what: Int,orderId: String?)
    /**
     * 更改接取时间
     *
     * @param newTime 更新后的时间
     * @param orderId 订单编号
     */
    fun updateReceive(activity: BaseRxActivity,what: Int,newTime: String, orderId: String?)
}
