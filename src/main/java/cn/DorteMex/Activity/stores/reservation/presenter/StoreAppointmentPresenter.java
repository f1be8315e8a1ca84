/*
 * Declares the three store appointment actions a view can start (load receive info, create one,
 * cancel one), each tagged with a requestId.
 */
package cn.DorteMex.Activity.stores.reservation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface StoreAppointmentPresenter {
    void getReceiveInfo(BaseRxActivity activity, int requestId, String storeId);

    void createReceive(BaseRxActivity activity, int requestId, String storeId, String appointment);

    void cancelReceive(BaseRxActivity activity, int requestId, String id);
}
