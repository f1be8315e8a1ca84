/*
 * Single callback through which MaintenanceRecordPresenter reports a load; on failure it passes
 * false with a null reminder and null records.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceView;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRemindBeen;
import cn.DorteMex.domain.MaintenanceRecords;

import java.util.List;

public interface MaintenanceRecordView {

    void setMaintenanceRecordData(boolean isSuccess, MaintenanceRemindBeen remindBeen, List<MaintenanceRecords> records);
}
