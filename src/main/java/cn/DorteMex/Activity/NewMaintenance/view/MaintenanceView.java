/*
 * Contract for a maintenance screen: one call delivers the car's status, the other a success flag
 * together with reminder data and the list of maintenance records.
 */
package cn.DorteMex.Activity.NewMaintenance.view;

import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRemindBeen;
import cn.DorteMex.domain.MaintenanceRecords;

import java.util.List;

public interface MaintenanceView {

    void setCarStatusData(CarStatusBean carStatusBean);

    void setMaintenanceRecordData(boolean success, MaintenanceRemindBeen been, List<MaintenanceRecords> records);

}
