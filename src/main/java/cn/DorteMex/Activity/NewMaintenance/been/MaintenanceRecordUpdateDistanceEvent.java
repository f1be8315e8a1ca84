package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 保养记录里修改了行驶里程后发出的事件，带更新后的车辆；保养页收到后同步当前车辆的里程
 */
public class MaintenanceRecordUpdateDistanceEvent {

    private PriviRaDetailModel priviRaDetailModel;

    public MaintenanceRecordUpdateDistanceEvent(PriviRaDetailModel priviRaDetailModel) {
        this.priviRaDetailModel = priviRaDetailModel;
    }

    public PriviRaDetailModel getPriviRaDetailModel() {
        return priviRaDetailModel;
    }
}
