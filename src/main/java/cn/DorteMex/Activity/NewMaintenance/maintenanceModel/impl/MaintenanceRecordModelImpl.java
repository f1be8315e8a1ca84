/*
 * Implements the record model by creating a new MaintenanceRecordsDao for the given context on
 * each call and forwarding the car and the Iresponse to it; no state is kept between calls.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceModel.impl;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.MaintenanceRecordModel;
import cn.DorteMex.Dao.BaoYang.MaintenanceRecordsDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;

public class MaintenanceRecordModelImpl implements MaintenanceRecordModel {
    @Override
    public void loadRecords(Context context, PriviRaDetailModel model, Iresponse response) {
        new MaintenanceRecordsDao(context).getMaintenanceRecords(model,response);
    }

    @Override
    public void loadRecordsByType(Context context,String mileage, PriviRaDetailModel model, Iresponse response) {
        // The by-type request is served by insertMaintSuggestCalendarLog, with mileage passed
        // first.
        new MaintenanceRecordsDao(context).insertMaintSuggestCalendarLog(mileage,model,response);
    }
}
