/*
 * Lets a caller ask to switch to another process, named by a tag, for a car.
 */
package cn.DorteMex.Activity.NewMaintenance.process;

import cn.DorteMex.domain.PriviRaDetailModel;

public interface ProcessSwitchListener {


    void switchToOtherProcess(String tagName, PriviRaDetailModel mCarTrim);

}
