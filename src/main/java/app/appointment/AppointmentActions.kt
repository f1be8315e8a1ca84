/*
 * Declares the appointment actions a caller can start for an order: query, create, cancel,
 * reschedule and fetch the time board, each taking an activity and a cache type.
 */
package app.appointment

import cn.DorteMex.Activity.Base.BaseRxActivity

interface AppointmentActions {
    fun queryReserveInfo(activity: BaseRxActivity, cacheType: Int, orderId: String?)
    fun createReserve(
        activity: BaseRxActivity,
        cacheType: Int,
        orderId: String,
        reserveTime: String
    )

    fun cancelReserve(activity: BaseRxActivity, cacheType: Int, orderId: String?)
    /**
     * Takes the new time before the order id.
     */
    fun changeReserveTime(
        activity: BaseRxActivity,
        cacheType: Int,
        newTime: String,
        orderId: String?
    )

    fun queryReserveTimeBoard(
        activity: BaseRxActivity,
        cacheType: Int,
        orderId: String?,
        sceneType: String
    )
}
