/*
 * Carries appointment requests from a StoreAppointmentView to a StoreAppointmentModelImpl and
 * sends each model callback straight back to that view. The presenter passes itself as the model's
 * listener, so results flow view → presenter → model → presenter → view. requestId is passed
 * through untouched. It only comes back in onStart and onFailed; the data callbacks and
 * onFailedMessage carry no id.
 */
package cn.DorteMex.Activity.stores.reservation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.listener.StoreAppointmentListener;
import cn.DorteMex.Activity.stores.reservation.model.StoreAppointmentModel;
import cn.DorteMex.Activity.stores.reservation.model.StoreAppointmentModelImpl;
import cn.DorteMex.Activity.stores.reservation.view.StoreAppointmentView;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;

public class StoreAppointmentPresenterImpl implements StoreAppointmentPresenter, StoreAppointmentListener {

    private StoreAppointmentView view;
    private StoreAppointmentModel model;

    /**
     * The model is built here rather than passed in, so each presenter owns a separate
     * StoreAppointmentModelImpl, and only the view reference comes from the caller.
     */
    public StoreAppointmentPresenterImpl(StoreAppointmentView view) {
        this.view = view;
        this.model = new StoreAppointmentModelImpl();
    }

    @Override
    public void getReceiveInfo(BaseRxActivity activity, int requestId, String storeId) {
        // Passing this as the listener is what routes the model's results into the relay methods
        // below.
        model.requestReceiveInfo(activity, requestId, storeId, this);
    }

    @Override
    public void createReceive(BaseRxActivity activity, int requestId, String storeId, String appointment) {
        model.createReceive(activity, requestId, storeId, appointment, this);
    }

    @Override
    public void cancelReceive(BaseRxActivity activity, int requestId, String id) {
        model.cancelReceive(activity, requestId, id, this);
    }

    @Override
    public void onStart(int requestId) {
        view.onStart(requestId);
    }

    @Override
    public void onFailed(int requestId) {
        view.onFailed(requestId);
    }

    @Override
    public void onFailedMessage(String errorMessage) {
        // No requestId reaches the view with this message, so the view cannot tell which request
        // it belongs to.
        view.onFailedMessage(errorMessage);
    }

    @Override
    public void onReceiveInfo(ReceiveInfoData receiveInfoData) {
        view.onReceiveInfo(receiveInfoData);
    }

    @Override
    public void onCreateReceive(AppointmentCheckData appointmentCheckData) {
        view.onCreateReceive(appointmentCheckData);
    }

    @Override
    public void onCancelReceive() {
        view.onCancelReceive();
    }
}
