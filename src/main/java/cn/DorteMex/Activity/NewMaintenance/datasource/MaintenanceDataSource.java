/*
 * Declares the three maintenance loads a presenter can ask for. Records and remind records answer
 * through a RequestCallback. The smart check result is tied to an Rx activity and answers through
 * a typed ResponseCallback.
 */
package cn.DorteMex.Activity.NewMaintenance.datasource;

import android.content.Context;

import api.base.RequestCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface MaintenanceDataSource {

    void loadMaintenanceRecords(Context context, PriviRaDetailModel car,
            RequestCallback callback);

    /**
     * The activity is passed so that the request can be bound to its lifecycle.
     */
    void loadSmartCheckResult(BaseRxActivity activity, PriviRaDetailModel car,
            ResponseCallback<MaintApiResBean<CarStatusBean>> callback);

    void loadRemindRecords(Context context, String vehicleId, PriviRaDetailModel priviRaDetail,
            RequestCallback callback);
}
