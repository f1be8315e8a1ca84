/*
 * Appointment operations keyed by order ID: fetch appointment time data, book a time, or cancel.
 * Each reports through the given listener, with start and failure tagged by requestCode.
 */
package cn.DorteMex.Activity.stores.reservation.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.listener.StoreAppointmentListener;

public interface StoreAppointmentModel {

    void requestReceiveInfo(BaseRxActivity activity, int requestCode, String orderId, StoreAppointmentListener listener);

    void createReceive(BaseRxActivity activity, int requestCode, String orderId, String time, StoreAppointmentListener listener);

    void cancelReceive(BaseRxActivity activity, int requestCode, String orderId, StoreAppointmentListener listener);
}
