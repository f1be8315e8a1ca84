/*
 * Callbacks that a remote call reports through; onStart and onFailed come from RequestCallback,
 * and the methods here carry a result or a server message.
 */
package cn.DorteMex.Activity.stores.reservation.callback;

import cn.DorteMex.Activity.stores.base.request.RequestCallback;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;

public interface AppointmentCallback2 extends RequestCallback {
    void onReceiveInfo(ReceiveInfoData bean);
    void onCancelled(String bean);
    void onFailedMessage(String message);

    void onAppointmentChecked(AppointmentCheckData bean);
}
