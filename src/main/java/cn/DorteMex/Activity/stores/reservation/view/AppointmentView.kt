/*
 * Declares what an appointment screen must handle: success results for cancelling, updating,
 * creating and fetching a pickup, and a failure message. AppointmentPresenterImpl delivers all of
 * these.
 */
package cn.DorteMex.Activity.stores.reservation.view

import cn.DorteMex.Activity.stores.base.load.LoadCallback
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.appointment.AppointmentBean
import cn.DorteMex.domain.store.appointment.CreateReserveResult

/**
 * onStart and onFailed, which the presenter also calls on the view, are inherited through
 * LoadCallback.
 */
interface AppointmentView:LoadCallback {

    /**
     * 成功取消预约
     */
    fun onCancelReceive()

    /**
     * 成功更新预约
     */
    fun onUpdateReceive(msg: String)

    /**
     * 成功创建预约
     *
     * @param data 返回结果
     */
    fun onCreateReceive(data: Response<CreateReserveResult?>)

    /**
     * 获取预约信息
     *
     * @param info 预约信息
     */
    fun onReceiveInfo(info: AppointmentBean)

    /**
     * 失败提示信息
     */
    fun onFailedMessage(msg: String)

}
