/*
 * Contract for three appointment requests on one order; each takes the activity, a task id that is
 * echoed back, and the AppointmentCallback2 that receives the outcome.
 */
package cn.DorteMex.Activity.stores.reservation.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.callback.AppointmentCallback2;

public interface AppointmentRemote {
    void getReceiveInfo(BaseRxActivity activity, int taskId, String orderId, final AppointmentCallback2 callback);

    void cancelReceive(BaseRxActivity activity, final int taskId, String orderId, final String message, final AppointmentCallback2 callback);

    void createReceive(BaseRxActivity activity, final int taskId, String orderId, final String reserveTime, final AppointmentCallback2 callback);
}
