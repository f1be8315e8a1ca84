/*
 * Connects a MaintenanceView to the maintenance data source, which is created here as the default
 * implementation. Each public method checks the car first, starts one load and turns the reply
 * into a view call. Records become setMaintenanceRecordData and the smart check becomes
 * setCarStatusData. The remind sync is fire-and-forget and makes no view update.
 */
package cn.DorteMex.Activity.NewMaintenance.presenter;

import android.content.Context;

import api.base.RequestCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRemindBeen;
import cn.DorteMex.Activity.NewMaintenance.datasource.MaintenanceDataSource;
import cn.DorteMex.Activity.NewMaintenance.datasource.impl.MaintenanceDataSourceImpl;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.NewMaintenance.view.MaintenanceView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceRecords;
import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.List;

public class MaintenancePresenter {

    private MaintenanceView view;
    private MaintenanceDataSource dataSource;


    public MaintenancePresenter(MaintenanceView view) {
        this.view = view;
        this.dataSource = new MaintenanceDataSourceImpl();
    }

    /**
     * Sends the car's remind records and ignores both outcomes, so the caller gets no signal of
     * success or failure. A null car skips the request.
     */
    public void syncRemindRecords(Context context, String vehicleId, PriviRaDetailModel carInfo) {
        if (carInfo == null) {
            return;
        }
        dataSource.loadRemindRecords(context, vehicleId, carInfo, new RequestCallback() {

            @Override
            public void getRes(ResponseBean serverData) {
                // nothing need to do.
            }

            @Override
            public void error() {
                // nothing need to do.
            }
        });
    }

    public void loadMaintenanceRecords(Context context, PriviRaDetailModel car) {
        // A null car is reported with the same false and two nulls as a failed load, so the view
        // cannot tell the two apart.
        if (car == null) {
            view.setMaintenanceRecordData(false, null, null);
            return;
        }
        dataSource.loadMaintenanceRecords(context, car, new RequestCallback() {

            @Override
            public void getRes(ResponseBean serverData) {
                // The load succeeds only when the reply succeeded, holds a non-empty
                // MaintenanceRecords list and holds a NextBaoYang object. Any missing piece falls
                // through to error(). For example, a successful reply with an empty list ends in
                // setMaintenanceRecordData(false, null, null).
                if (serverData != null && serverData.isSuccessful()) {
                    @SuppressWarnings("unchecked")
                    List<MaintenanceRecords> recordDataList =
                            serverData.getList("MaintenanceRecords", new MaintenanceRecords());
                    if (recordDataList != null && recordDataList.size() > 0) {
                        MaintenanceRemindBeen nextBaoYang =
                                serverData.getObject("NextBaoYang", new MaintenanceRemindBeen());
                        if (nextBaoYang == null) {
                            // Records without a next-maintenance object are treated as a failure
                            // rather than shown alone.
                            error();
                        } else {
                            view.setMaintenanceRecordData(true, nextBaoYang, recordDataList);
                        }
                    } else {
                        error();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                view.setMaintenanceRecordData(false, null, null);
            }
        });
    }

    public void loadSmartCheckResult(BaseRxActivity activity, PriviRaDetailModel car) {
        // Unlike the records load, a null car here returns without telling the view.
        if (car == null) {
            return;
        }
        dataSource.loadSmartCheckResult(activity, car,
                new ResponseCallback<MaintApiResBean<CarStatusBean>>() {

                    @Override
                    public void onSuccess(MaintApiResBean<CarStatusBean> data) {
                        // Only the wrapper is checked for null, so getData() may still hand the
                        // view a null status.
                        if (data != null) {
                            view.setCarStatusData(data.getData());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // nothing need to do.
                    }
                });
    }
}
