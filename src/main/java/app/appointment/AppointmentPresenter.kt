/*
 * Forwards appointment requests from the UI to an AppointmentApiImpl and relays the results
 * straight back to the view. Each request method passes the presenter itself as the
 * AppointmentCallback, so model results arrive through the overrides below. Those overrides hand
 * the results unchanged to the AppointmentView given in the constructor. No state is kept besides
 * the view and model references.
 */
package app.appointment

import appointment.AppointmentView
import app.store.appointment.AppointmentApi
import app.store.appointment.AppointmentApiImpl
import appointmentcallback.AppointmentCallback
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.appointment.AppointmentBean
import cn.DorteMex.domain.store.appointment.CreateReserveResult
import cn.DorteMex.domain.store.appointment.ReserveTimeBoardBean

class AppointmentPresenter(mAppointmentView: AppointmentView) : AppointmentActions,
    AppointmentCallback {

    /**
     * Receives every callback; it is set once from the constructor argument.
     */
    private val view: AppointmentView = mAppointmentView

    /**
     * Created once per presenter; every request goes through this instance.
     */
    private val model: AppointmentApi = AppointmentApiImpl()

    override fun queryReserveInfo(
        activity: BaseRxActivity,
        cacheType: Int,
        orderId: String?
    ) {
        model.queryReserveInfo(activity, cacheType, orderId, this)
    }

    override fun createReserve(
        activity: BaseRxActivity,
        cacheType: Int,
        orderId: String,
        reserveTime: String
    ) {
        model.createReserve(activity, cacheType, orderId, reserveTime, this)
    }

    override fun cancelReserve(
        activity: BaseRxActivity,
        cacheType: Int,
        orderId: String?
    ) {
        model.cancelReserve(activity, cacheType, orderId, this)
    }

    override fun changeReserveTime(
        activity: BaseRxActivity,
        cacheType: Int,
        newTime: String,
        orderId: String?
    ) {
        // The model takes the order id before the new time, the reverse of this method's parameter
        // order, so the arguments are swapped here.
        model.updateReserve(activity, cacheType, orderId, newTime, this)
    }

    override fun queryReserveTimeBoard(
        activity: BaseRxActivity,
        cacheType: Int,
        orderId: String?,
        sceneType: String
    ) {
        model.getReserveTimeBoard(activity, cacheType, orderId, sceneType, this)
    }

    override fun onReserveTimeBoard(info: ReserveTimeBoardBean) {
        view.onReserveTimeBoard(info)
    }

    override fun onCancelReceive() {
        view.onCancelReceive()
    }

    override fun onCreateReceive(data: Response<CreateReserveResult?>) {
        view.onCreateReceive(data)
    }

    /**
     * Failures arrive either as a code or as a message, and both are passed on unchanged.
     */
    override fun onFailed(code: Int) {
        view.onFailed(code)
    }

    override fun onFailedMessage(msg: String) {
        view.onFailedMessage(msg)
    }

    override fun onReceiveInfo(info: AppointmentBean) {
        view.onReceiveInfo(info)
    }

    override fun onStart(cacheType: Int) {
        view.onStart(cacheType)
    }

    override fun onUpdateReceive(msg: String) {
        view.onUpdateReceive(msg)
    }
}
