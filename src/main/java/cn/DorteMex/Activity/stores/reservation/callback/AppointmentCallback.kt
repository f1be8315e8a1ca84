/*
 * Declares how an appointment model reports results: one method for each outcome of fetching,
 * creating, updating or cancelling a pickup, plus a failure message, on top of what
 * RequestCallback declares.
 */
package cn.DorteMex.Activity.stores.reservation.callback

import cn.DorteMex.Activity.stores.base.request.RequestCallback
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.appointment.AppointmentBean
import cn.DorteMex.domain.store.appointment.CreateReserveResult

interface AppointmentCallback : RequestCallback {

    fun onUpdateReceive(msg: String)

    fun onCreateReceive(data: Response<CreateReserveResult?>)

    fun onCancelReceive()

    fun onReceiveInfo(info: AppointmentBean)

    fun onFailedMessage(msg: String)

}
