package cn.DorteMex.network.dao;

import android.content.Context;

import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Dao.BaoYang.MaintenanceRecordsDao;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.network.callback.RequestCallback;

import java.util.List;

/**
 * 保养记录的增删改及保养项目：MaintenanceRecordsDao 的请求，结果以 RequestCallback 回调
 */
public class MaintenanceDao extends MaintenanceRecordsDao {

    public MaintenanceDao(Context context) {
        super(context);
    }

    /**
     * 保养项目列表
     */
    public void getMaintenanceProjects(RequestCallback callback) {
        getMaintenanceProjects(RequestCallback.toIresponse(callback));
    }

    /**
     * 添加保养记录
     *
     * @param carId     爱车 PKID
     * @param vehicleId 车型 ID
     * @param types     保养项目
     */
    public void addMaintenanceRecord(String carId, String vehicleId, String types, String date, String distance, RequestCallback callback) {
        insertBaoYangRecord(carId, vehicleId, types, date, distance, RequestCallback.toIresponse(callback));
    }

    /**
     * 修改保养记录，oldDate/oldDistance 为原记录的时间和里程
     */
    public void updateMaintenanceRecord(String oldDate, String carId, String vehicleId, String types, String date,
                                        String distance, String oldDistance, RequestCallback callback) {
        updateBaoYangRecord(oldDate, carId, vehicleId, types, date, distance, oldDistance, RequestCallback.toIresponse(callback));
    }

    /**
     * 删除保养记录
     */
    public void deleteMaintenanceRecord(String vehicleId, String date, String distance, RequestCallback callback) {
        deleteBaoYangRecord(vehicleId, date, distance, RequestCallback.toIresponse(callback));
    }

    /**
     * 重新拉取用户爱车列表（里程修改后刷新车辆）
     */
    public void refreshCarList(Context context, final ApiResCallback<List<PriviRaDetailModel>> callback) {
        new PriviRaDao(context).getJaldaTiaList2(new ResponseCallback<List<UserVehicleModel>>() {
            @Override
            public void onSuccess(List<UserVehicleModel> data) {
                callback.onSuccess(VehicleDataHelper.toPriviRaDetailList(data));
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        });
    }
}
