/*
 * Sends maintenance requests: listing maintenance project types, reading a car's maintenance
 * records, adding, changing and removing a user's record, and logging a chosen next-maintenance
 * time. Each method clears the inherited params map, fills it, then starts the request with
 * requestAndStart. The two reads pass true as the third flag, while the record and log calls pass
 * false. The three record-changing calls send the user ID from UserUtil.getUserId, the records
 * read uses getRawUserId, and the car's vehicle data is turned into JSON by
 * MaintenanceDataProcessHelper.
 */
package cn.DorteMex.Dao.BaoYang;

import cn.DorteMex.util.StringUtils;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;

public class MaintenanceRecordsDao extends BaseDao {
    public MaintenanceRecordsDao(Context context){
        super(context);
    }

    /**
     * 获取保养类型
     * @param iresponse
     */
    public void getMaintenanceProjects(final Iresponse iresponse){
        params.removeAll();
        this.requestAndStart("/Api/SelectMaintenanceProjectsOrder", true, true, iresponse);
    }

    /**
     * 获取保养记录
     * @param tuhuCar
     * @param iresponse
     */
    public void getMaintenanceRecords(PriviRaDetailModel tuhuCar, final Iresponse iresponse){
        params.removeAll();
        // The raw user ID is read here, not getUserId as in the write calls, and it goes through
        // the shortening below before it is sent.
        String userId = UserUtil.getInstance().getRawUserId(context);
        String requestUserId = userId;
        // For IDs longer than 2 characters, substringTrimEnd with 1,1 is applied; IDs of length 2 or less
        // are sent unchanged. userId must not be null.
        if(userId.length() > 2){
            requestUserId = StringUtils.substringTrimEnd(userId, 1, 1);
        }
        // The vehicle JSON is built from the same car object that putVehicleParams reads below.
        String code = MaintenanceDataProcessHelper.buildVehicleParamsJson(tuhuCar);
        params.put("userId", requestUserId);
        params.put("vehicle", code);
        // Receives the same params map after userId and vehicle are already in it, so whatever it
        // writes joins this request.
        MaintenanceDataProcessHelper.putVehicleParams(params, tuhuCar);
        this.requestAndStart("/apinew/SelectMaintenanceRecordsV1", true, true, iresponse);
    }

    public void insertBaoYangRecord(String carId, String vechileId, String miles, String date, String distance, final Iresponse iresponse){
        params.removeAll();
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("vechileId", vechileId);
        params.put("carId", carId);
        params.put("baoYangDateTime", date);
        // The mileage argument is sent under the types key.
        params.put("types", miles);
        params.put("distance", distance);
        this.requestAndStart("/Api/InsertUserBaoYangRecord", true, false, iresponse);
    }

    public void updateBaoYangRecord(String olddate, String carId, String vechileId, String miles,
                                    String update, String updateDistance, String distance, final Iresponse iresponse){
        params.removeAll();
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("vechileId", vechileId);
        params.put("carId", carId);
        // The original date and distance (olddate, distance) go next to their new values, so each
        // change carries both the old and the new state.
        params.put("updateBaoYangDateTime", update);
        params.put("originBaoYangDateTime", olddate);
        params.put("types", miles);
        params.put("updateDistance", updateDistance);
        params.put("originDistance", distance);
        this.requestAndStart("/Api/UpdateBaoYangRecordV1", true, false, iresponse);
    }

    /**
     * Identifies the record by vehicle, date and distance; unlike insert and update, no carId is
     * sent.
     */
    public void deleteBaoYangRecord(String vechileId, String date, String distance, final Iresponse iresponse){
        params.removeAll();
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("vechileId", vechileId);
        params.put("baoYangDateTime", date);
        params.put("distance", distance);
        this.requestAndStart("/apiNew/DeleteUserBaoYangRecord", true, false, iresponse);
    }

    public void insertMaintSuggestCalendarLog(String selectMaintenanceTime, PriviRaDetailModel tuhuCar, final Iresponse iResponse) {
        params.removeAll();
        String vehicle = MaintenanceDataProcessHelper.buildVehicleParamsJson(tuhuCar);
        params.put("vehicle", vehicle);
        // tuhuCar is dereferenced here, so a null car ends in an exception before any request
        // starts.
        params.put("carId", tuhuCar.getPKID());
        params.put("nextMaintTime", selectMaintenanceTime);
        this.requestAndStart("/apinew/InsertMaintSuggestCalendarLog", true, false, iResponse);
    }
}
