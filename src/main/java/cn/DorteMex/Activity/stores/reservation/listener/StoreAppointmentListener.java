/*
 * Callbacks from the appointment model: three success outcomes, a server message on failed
 * booking, and the start and failure hooks inherited from OnResponseListener.
 */
package cn.DorteMex.Activity.stores.reservation.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;

public interface StoreAppointmentListener extends OnResponseListener {
    //预约接口回调
    void onCreateReceive(AppointmentCheckData bean);

    //获取预约信息(时间数据)回调接口
    void onReceiveInfo(ReceiveInfoData data);

    //取消预约
    void onCancelReceive();

    //预约失败
    void onFailedMessage(String msg);
}
