/*
 * Lets a caller hand off to another process with a message and the current car.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import cn.DorteMex.domain.PriviRaDetailModel;

public interface MaintSwitchCallback {

    void switchToOtherProcess(String msg,PriviRaDetailModel currentCar);
}
