/*
 * Callbacks a store appointment screen implements to receive create, cancel and receive-info
 * results; onStart and onFailed come from StoreBaseDataView.
 */
package cn.DorteMex.Activity.stores.reservation.view;

import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;

public interface StoreAppointmentView extends StoreBaseDataView {
    void onCancelReceive();

    void onCreateReceive(AppointmentCheckData appointmentCheckData);

    void onFailedMessage(String errorMessage);

    void onReceiveInfo(ReceiveInfoData receiveInfoData);
}
