/*
 * Links a view to the remote model: each request method hands its arguments to an
 * AppointmentRemoteImpl with the presenter itself as callback, and each callback method forwards
 * its argument unchanged to the view. The view and the remote are its only state, both set in the
 * constructor and never replaced.
 */
package cn.DorteMex.Activity.stores.reservation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.model.AppointmentRemote;
import cn.DorteMex.Activity.stores.reservation.model.AppointmentRemoteImpl;
import cn.DorteMex.Activity.stores.reservation.callback.AppointmentCallback2;
import cn.DorteMex.Activity.stores.reservation.view.AppointmentView2;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;

public class AppointmentPresenterImpl2 implements AppointmentPresenter2, AppointmentCallback2 {
    private AppointmentView2 view;
    private AppointmentRemote remote;

    public AppointmentPresenterImpl2(AppointmentView2 view) {
        this.view = view;
        // The remote is created here rather than passed in, so every presenter gets its own
        // AppointmentRemoteImpl.
        remote = new AppointmentRemoteImpl();
    }

    @Override
    public void createReceive(BaseRxActivity activity, int taskId, String orderId, String reserveTime) {
        // Passing this means results come back through the callback methods below, on whatever
        // thread the remote delivers them.
        remote.createReceive(activity, taskId, orderId, reserveTime, this);
    }

    @Override
    public void getReceiveInfo(BaseRxActivity activity, int taskId, String orderId) {
        remote.getReceiveInfo(activity, taskId, orderId, this);
    }

    @Override
    public void cancelReceive(BaseRxActivity activity, int taskId, String message, String orderId) {
        // the remote takes the order id before the message
        remote.cancelReceive(activity, taskId, orderId, message, this);
    }

    @Override
    public void onStart(int taskId) {
        view.onStart(taskId);
    }

    @Override
    public void onFailed(int taskId) {
        view.onFailed(taskId);
    }

    @Override
    public void onFailedMessage(String message) {
        view.onFailedMessage(message);
    }

    @Override
    public void onReceiveInfo(ReceiveInfoData bean) {
        view.onReceiveInfo(bean);
    }

    @Override
    public void onCancelled(String bean) {
        view.onCancelled(bean);
    }

    @Override
    public void onAppointmentChecked(AppointmentCheckData bean) {
        view.onAppointmentChecked(bean);
    }
}
