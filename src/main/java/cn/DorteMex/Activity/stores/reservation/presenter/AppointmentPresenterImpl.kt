/*
 * Connects an appointment screen to its data source. Each request method passes its arguments to
 * an AppointmentStoreClient model and gives this object as the listener. Each callback the model
 * fires is passed unchanged to the view given at construction. The presenter keeps no state beyond
 * these two references.
 */
package cn.DorteMex.Activity.stores.reservation.presenter

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.stores.reservation.callback.AppointmentCallback
import cn.DorteMex.Activity.stores.reservation.model.AppointmentModel
import cn.DorteMex.Activity.stores.reservation.model.AppointmentStoreClient
import cn.DorteMex.Activity.stores.reservation.view.AppointmentView
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.appointment.AppointmentBean
import cn.DorteMex.domain.store.appointment.CreateReserveResult

class AppointmentPresenterImpl(mAppointmentView: AppointmentView) : AppointmentPresenter,
    AppointmentCallback {

    private val view: AppointmentView = mAppointmentView
    /**
     * The model is always built here rather than passed in, so each presenter instance owns its
     * own AppointmentStoreClient.
     */
    private val model: AppointmentModel = AppointmentStoreClient()

    /**
     * The what code is handed to the model unchanged; the same holds for the other three request
     * methods.
     */
    override fun fetchReceiveInfo(activity: BaseRxActivity,what: Int,orderId: String?) {
        model.fetchReceiveInfo(activity,what,orderId, this)
    }

    override fun createReceive(activity: BaseRxActivity,what: Int,orderId: String, reserveTime: String) {
        model.createReceive2(activity,what,orderId, reserveTime, this)
    }

    override fun cancelReceive(activity: BaseRxActivity,what: Int,orderId: String?) {
        model.cancelReceive2(activity,what,orderId, this)
    }

    /**
     * The argument order flips here: this method takes newTime before orderId, but the model
     * expects orderId before reserveTime, so keeping the caller's order would send the time as the
     * order number.
     */
    override fun updateReceive(activity: BaseRxActivity,what: Int,newTime: String, orderId: String?) {
        model.updateReceive2(activity,what, orderId, newTime, this)
    }

    /**
     * onStart and onFailed come from RequestCallback, not AppointmentCallback, and pass the
     * request code through to the view untouched.
     */
    override fun onStart(what: Int) {
        view.onStart(what)
    }

    override fun onReceiveInfo(info: AppointmentBean) {
        view.onReceiveInfo(info)
    }

    override fun onUpdateReceive(msg: String) {
        view.onUpdateReceive(msg)
    }

    override fun onCancelReceive() {
        view.onCancelReceive()
    }

    override fun onCreateReceive(data: Response<CreateReserveResult?>) {
        view.onCreateReceive(data)
    }

    override fun onFailed(what: Int) {
        view.onFailed(what)
    }

    override fun onFailedMessage(msg: String) {
        view.onFailedMessage(msg)
    }

}
