/*
 * Contract for fetching a car's maintenance records; both methods return void, so results arrive
 * through the Iresponse argument.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceModel;

import android.content.Context;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 保养记录数据模型
 */
public interface MaintenanceRecordModel {

    /**
     * 获取保养记录数据
     */
    void loadRecords(Context context, PriviRaDetailModel model, Iresponse response);

    /**
     * Variant that also takes a mileage string along with the car.
     */
    void loadRecordsByType(Context context,String mileage, PriviRaDetailModel model, Iresponse response);
}
