/*
 * Handles the React Native bridge "updateUserCarInfoSyncBridge": it parses the "rnVehicle" JSON
 * with Gson into a UserVehicleModel, sends it through VehicleRepository.updateUserCar, and caches
 * it as the default user car once the server confirms. Both callbacks are invoked without
 * arguments, so the caller learns only success or failure, with no message or data. There is no
 * login check and no check that the car matches the current default.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;

import app.vehicle.VehicleRepository;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import callback.ResultCallback2;

/**
 * @describe 设置默认车车信息
 */
public class UpdateUserCarInfoSyncBridge implements NativeAsyncBridgeInterface {

    public static String bridgeName() {
        return "updateUserCarInfoSyncBridge";
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    @Override
    public void call(
            Activity activity, ReadableMap options, Callback callback, Callback error) {
        // Missing JSON or JSON that parses to null reports an error to the caller.
        String vehicleJson = options.getString("rnVehicle");
        if (TextUtil.isBlankText(vehicleJson)) {
            if (null != error)
                error.invoke();
            return;
        }
        Gson gson = new Gson();
        // The parsed model replaces the whole car, with no merge with the cached default: fields
        // missing from the JSON keep Gson's defaults. The input "null" passes the blank check but
        // parses to null, which is rejected below.
        UserVehicleModel carModel = gson.fromJson(vehicleJson, UserVehicleModel.class);
        if (null == carModel) {
            if (null != error)
                error.invoke();
            return;
        }
        try {
            VehicleRepository vr = new VehicleRepository(activity);
            vr.updateUserCar(carModel,
                    true,
                    new ResultCallback2<AddOrUpdateCarBean>() {
                        @Override
                        public void onSuccess(AddOrUpdateCarBean result) {
                            // A null result, or one whose isUpdate is false, invokes error with no
                            // arguments.
                            if (null == result || !result.isUpdate()) {
                                if (null != error)
                                    error.invoke();
                                return;
                            }
                            // The Gson-built model is cached only after the server confirms the
                            // update.
                            JaldaTiaUtil.cacheDefaultUserCar(carModel);
                            if (null != callback)
                                callback.invoke();
                        }

                        // The failure message is not passed on, because error is invoked without
                        // arguments.
                        @Override
                        public void onFailure(String message) {
                            if (null != error)
                                error.invoke();
                        }
                    });
        } catch (Exception e) {
            // An exception here is reported and the error callback is invoked.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            if (null != error)
                error.invoke();
        }
    }

}
