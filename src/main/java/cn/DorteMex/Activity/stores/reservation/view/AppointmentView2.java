/*
 * Screen-side receiver of appointment results; start and failure by task id come from
 * LoadCallback, and the four methods here carry results or messages.
 */
package cn.DorteMex.Activity.stores.reservation.view;

import cn.DorteMex.Activity.stores.base.load.LoadCallback;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;

public interface AppointmentView2 extends LoadCallback {

    void onReceiveInfo(ReceiveInfoData bean);

    void onCancelled(String bean);

    void onAppointmentChecked(AppointmentCheckData bean);

    void onFailedMessage(String message);
}
