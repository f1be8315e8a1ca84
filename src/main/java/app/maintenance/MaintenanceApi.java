/*
 * Issues maintenance-record requests and one lookup of the user's vehicles. The request methods
 * share the params object and requestHelper inherited from BaseApi. Each one clears params, fills
 * in the user id from UserUtil and the vehicle or record fields, and then passes the path to
 * requestAndDispatch. queryMaintenanceHistory works differently: it loads the vehicle list through
 * PriviRaDao, converts it with VehicleDataHelper and reports through a ResponseCallback, and every
 * failure path there passes an empty message to onError.
 */
package app.maintenance;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import java.util.List;

public class MaintenanceApi extends BaseApi {

    public MaintenanceApi(Context con) {
        super(con);
    }


    // 保养记录
    public void insertBaoYangRecord(String carId, String vehicleId, String baoYangStr, String baoYangTime
            , String distance, RequestCallback requestCallback) {
        params.removeAll();
        params.put("userId", UserUtil.getInstance().getUserId(context));
        // The key vechileId is written exactly the same way in updateBaoYangRecord and
        // deleteBaoYangRecord.
        params.put("vechileId", vehicleId);
        params.put("carId", carId);
        params.put("baoYangDateTime", baoYangTime);
        params.put("types", baoYangStr);
        params.put("distance", distance);
        // setCheckMessage(false) is set on the shared requestHelper, and no method in this class
        // sets it back to true.
        requestHelper.setCheckMessage(false);
        requestAndDispatch("/Api/InsertUserBaoYangRecord", true, false, requestCallback);
    }


    public void queryMaintenanceHistory(Context con, ResponseCallback<List<PriviRaDetailModel>> responseCallback) {
        PriviRaDao priviRaDao = new PriviRaDao(con);
        priviRaDao.getJaldaTiaList2(new ResponseCallback<List<UserVehicleModel>>() {
            @Override
            public void onError(String s) {
                // The incoming message s is dropped, so callers always receive an empty string.
                responseCallback.onError("");
            }

            @Override
            public void onSuccess(List<UserVehicleModel> userVehicleList) {
                // A null vehicle list from the DAO is reported as onError("") rather than as an
                // empty success.
                if (userVehicleList != null) {
                    // The try wraps only the conversion, so an exception from
                    // responseCallback.onSuccess is not reported as an error.
                    List<PriviRaDetailModel> priviRaDetailList;
                    try {
                        priviRaDetailList = VehicleDataHelper.toPriviRaDetailList(userVehicleList);
                    } catch (Exception e) {
                        responseCallback.onError("");
                        return;
                    }
                    // A converted list that is null or empty counts as a failure, so onSuccess
                    // only ever receives at least one element.
                    if (priviRaDetailList != null && priviRaDetailList.size() > 0) {
                        responseCallback.onSuccess(priviRaDetailList);

                    } else {
                        responseCallback.onError("");
                    }
                } else {
                    responseCallback.onError("");
                }
            }
        });

    }

    public void selectMaintenanceProjectsOrder(RequestCallback requestCallback) {
        params.removeAll();
        // Only the cleared params go with this request; no keys are added.
        requestAndDispatch("/Api/SelectMaintenanceProjectsOrder",true, true, requestCallback);
    }



    public void selectMaintenanceRecords(PriviRaDetailModel priviRaDetail, RequestCallback requestCallback) {
        params.removeAll();
        String userId = UserUtil.getInstance().getUserIdOrEmpty(context);
        // Only ids longer than two characters go through substringTrimEnd. Shorter ones, including
        // an empty id, are sent unchanged.
        if (userId.length() > 2) {
            userId = StringUtils.substringTrimEnd(userId, 1, 1);
        }
        String carInfoJson = MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetail);

        params.put("userId", userId);
        params.put("vehicle", carInfoJson);

        // Adds further car fields to params after the userId and vehicle entries have been put.
        MaintenancePlanUtils.fillCarInfoParams(params, priviRaDetail);
        requestAndDispatch("/apinew/SelectMaintenanceRecordsV1",true, true, requestCallback);
    }


    // 更新保养记录
    public void updateBaoYangRecord(String lastBaoYangDate, String carId, String vehicleId, String baoYangStr
            , final String baoYangTime, final String currentDistance, final String lastDistance, RequestCallback requestCallback) {
        params.removeAll();
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("vechileId", vehicleId);
        params.put("carId", carId);
        // baoYangTime and currentDistance carry the new values. lastBaoYangDate and lastDistance
        // carry the record's previous ones under the origin keys.
        params.put("updateBaoYangDateTime", baoYangTime);
        params.put("originBaoYangDateTime", lastBaoYangDate);
        params.put("types", baoYangStr);
        params.put("updateDistance", currentDistance);
        params.put("originDistance", lastDistance);
        // Uses the same check-message switch as insertBaoYangRecord, again on the shared helper.
        requestHelper.setCheckMessage(false);
        requestAndDispatch("/Api/UpdateBaoYangRecordV1",true, false, requestCallback);
    }


    public void insertMaintSuggestCalendarLog(String dateStr, PriviRaDetailModel currentCar, RequestCallback requestCallback) {
        params.removeAll();
        String carInfoJson = MaintenancePlanUtils.buildCarInfoJsonString(currentCar);
        params.put("vehicle", carInfoJson);
        // currentCar.getPKID() is called directly, so a null currentCar throws here.
        params.put("carId", currentCar.getPKID());
        params.put("nextMaintTime", dateStr);
        requestAndDispatch("/apinew/InsertMaintSuggestCalendarLog", true, false, requestCallback);

    }

    public void deleteBaoYangRecord(String vehicleId, String baoYangTime, String baoYangDistance, RequestCallback requestCallback) {
        // The record is identified by vehicle, date and distance only, with no carId or types
        // sent.
        params.removeAll();
        params.put("userId", UserUtil.getInstance().getUserId(context));
        params.put("vechileId", vehicleId);
        params.put("baoYangDateTime", baoYangTime);
        params.put("distance", baoYangDistance);
        requestAndDispatch("/apiNew/DeleteUserBaoYangRecord", true, false, requestCallback);

    }


}
