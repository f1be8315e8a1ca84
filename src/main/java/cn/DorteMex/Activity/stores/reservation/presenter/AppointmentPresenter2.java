/*
 * Entry points a view calls to create, load or cancel an order's appointment; cancelReceive takes
 * the message before the order id.
 */
package cn.DorteMex.Activity.stores.reservation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface AppointmentPresenter2 {
    void createReceive(BaseRxActivity activity, int taskId, String orderId, String reserveTime);

    void getReceiveInfo(BaseRxActivity activity, int taskId, String orderId);

    void cancelReceive(BaseRxActivity activity, int taskId, String message, String orderId);
}
