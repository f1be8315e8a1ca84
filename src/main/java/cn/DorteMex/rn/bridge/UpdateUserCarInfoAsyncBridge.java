/*
 * Handles the React Native bridge "updateUserCarInfoAsyncBridge", which picks one of four car
 * actions from the "actionType" option: refresh the user's car list, set a default car, or edit
 * the default car's base info or special properties. Each action that needs the network creates a
 * new VehicleRepository and answers from its ResultCallback2. Login state from UserUtil decides
 * whether an edit is saved to the server or only cached locally, and refreshing or setting a
 * default needs a login. Success paths update the cached default car through JaldaTiaUtil and then
 * usually answer with the CarInfoSyncBridge snapshot. Failures go to the error callback, usually
 * with a message.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import app.vehicle.VehicleRepository;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.annotations.SerializedName;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import callback.ResultCallback2;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 编辑或设置我的车辆
 */
public class UpdateUserCarInfoAsyncBridge implements NativeAsyncBridgeInterface {

    /**
     * Option key in the ReadableMap whose value selects the branch in call.
     */
    private static final String EXTRA_KEY_ACTION_TYPE = "actionType";

    /**
     * Static so the name can be read without an instance; getBridgeName returns the same value.
     */
    public static String bridgeName() {
        return "updateUserCarInfoAsyncBridge";
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    @Override
    public void call(
            Activity activity, ReadableMap options, Callback callback, Callback error) {
        // A blank action type is rejected before any other option is read, and the success
        // callback is not invoked.
        String actionType = options.getString(EXTRA_KEY_ACTION_TYPE);
        if (TextUtil.isBlankText(actionType)) {
            if (null != error)
                error.invoke("actionType不可为空");
            return;
        }
        // All three values are read for every action, but each branch uses only its own:
        // setDefaultCar takes carId, updateCarBaseInfo takes carId and rnVehicle,
        // updateCarPropertyInfo takes carId and properties, and refreshCarInfo takes none.
        String carId = options.getString("carId");
        String rnVehicle = options.getString("rnVehicle");
        String propertyList = options.getString("properties");
        switch (actionType) {
            // 刷新用户车辆列表
            case "refreshCarInfo":
                getCarList(activity, callback, error);
                break;
            // 设置默认车辆
            case "setDefaultCar":
                setDefaultCar(activity, carId, callback, error);
                break;
            // 编辑默认车基本信息
            case "updateCarBaseInfo":
                updateCarBaseInfo(activity, carId, rnVehicle, callback, error);
                break;
            // 编辑默认车特殊属性信息
            case "updateCarPropertyInfo":
                updateCarPropertyInfo(activity, carId, propertyList, callback, error);
                break;
            // Any unrecognised action type ends here with an error message and no success
            // callback.
            default:
                if (null != error)
                    error.invoke("actionType值错误");
        }
    }

    /**
     * 编辑默认车特殊属性信息
     *
     * @param carId            待更新的车id
     * @param propertyListJson 车型特殊属性信息
     */
    private void updateCarPropertyInfo(
            Activity activity,
            String carId,
            String propertyListJson,
            Callback callback,
            Callback error) {
        // The payload is checked before the default car, so an empty properties string is reported
        // even when no default car exists.
        if (TextUtil.isBlankText(propertyListJson)) {
            if (null != error)
                error.invoke("待更新的车型特殊属性信息不可为空且");
            return;
        }
        // Only the car held by ModelsManager as current can be edited, and ids are compared
        // case-insensitively, so a carId of "AB12" matches a PKID of "ab12".
        PriviRaDetailModel priviRaDetailModel =
                ModelsManager.getInstance().getCurrentCar();
        if (TextUtil.isBlankText(carId)
                || null == priviRaDetailModel
                || !TextUtils.equals(carId.toLowerCase(),
                priviRaDetailModel.getPKID().toLowerCase())) {
            if (null != error)
                error.invoke("默认车不可为空且待更新的车型必须为默认车");
            return;
        }
        // This writes into the shared current-car model before the server is called, so the
        // in-memory model holds the new list whatever the server answers.
        priviRaDetailModel.setPropertyList(propertyListJson);
        // When logged in, the change goes to the server first. When logged out, it is only cached
        // locally (else branch).
        boolean isLogin = UserUtil.getInstance().isLoggedIn();
        if (isLogin) {
            try {
                VehicleRepository vr = new VehicleRepository(activity);
                vr.saveCarProperties(priviRaDetailModel, new ResultCallback2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // A null or false result counts as a failed request, even though onSuccess
                        // was called.
                        if (null == result || !result) {
                            if (null != error)
                                error.invoke("网络请求失败");
                            return;
                        }

                        // The default car is cached only after the server confirms the save.
                        JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
                        // The success payload is CarInfoSyncBridge's synchronous result, built
                        // from an empty map, so the caller gets the refreshed car info in one
                        // step.
                        if (null != callback)
                            callback.invoke(new CarInfoSyncBridge()
                                    .syncCall(activity, new JavaOnlyMap()));
                    }

                    @Override
                    public void onFailure(String message) {
                        if (null != error)
                            error.invoke(message);
                    }
                });
            } catch (Exception e) {
                // Exceptions raised while creating the repository or starting the request are
                // reported, and their message is forwarded to the caller.
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                if (null != error)
                    error.invoke(e.getMessage());
            }
        } else {
            // Logged-out edits skip the server entirely: the model is cached and the caller is
            // answered at once.
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
            if (null != callback)
                callback.invoke(new CarInfoSyncBridge()
                        .syncCall(activity, new JavaOnlyMap()));
        }
    }

    /**
     * 编辑默认车基本信息
     *
     * @param carId         待更新的车id
     * @param vehicleJson   车型基本信息
     * @param successResult 成功结果回调
     * @param errorResult   失败结果回调
     */
    private void updateCarBaseInfo(
            Activity activity,
            String carId,
            String vehicleJson,
            Callback successResult,
            Callback errorResult) {
        // The default car is read before the login check because both branches merge the JSON into
        // it.
        UserVehicleModel defaultCar = JaldaTiaUtil.currentUserCar();
        boolean isLogin = UserUtil.getInstance().isLoggedIn();
        if (isLogin) {
            // Only the logged-in branch checks for empty JSON here. The logged-out branch relies
            // on mergeObject returning null, which gives the same message.
            if (TextUtils.isEmpty(vehicleJson)) {
                if (null != errorResult)
                    errorResult.invoke("待更新的车型信息不可为空");
                return;
            }
            // 用户已登录
            String id = carId;
            // With no carId option, the id falls back to a "carId" key inside rnVehicle. For
            // example, carId "" with rnVehicle {"carId":"X9"} gives id "X9". If the JSON does not
            // parse, the id stays blank and the next check rejects it.
            if (TextUtil.isBlankText(carId)) {
                try {
                    JSONObject object = new JSONObject(vehicleJson);
                    if (object.has("carId")) {
                        id = object.getString("carId");
                    }
                } catch (JSONException e) {
                    DTReportAPI.reportError(e, null);
                }
            }
            // The id must match the default car's id ignoring case. A missing default car, or one
            // without an id, is rejected with the same message.
            if (TextUtil.isBlankText(id)
                    || null == defaultCar
                    || TextUtil.isBlankText(defaultCar.getCarId())
                    || !TextUtils.equals(id.toLowerCase(),
                    defaultCar.getCarId().toLowerCase())) {
                if (null != errorResult)
                    errorResult.invoke("默认车不可为空且待更新的车型必须为默认车");
                return;
            }
            // mergeObject writes into defaultCar itself, so carModel is the same instance that
            // currentUserCar returned, already changed before the server answers.
            UserVehicleModel carModel = mergeObject(vehicleJson, defaultCar);
            if (null == carModel) {
                if (null != errorResult)
                    errorResult.invoke("待更新的车型信息不可为空");
                return;
            }
            try {
                VehicleRepository vr = new VehicleRepository(activity);
                vr.updateUserCar(carModel,
                        false,
                        new ResultCallback2<AddOrUpdateCarBean>() {
                            @Override
                            public void onSuccess(AddOrUpdateCarBean result) {
                                // A null result, or one whose isUpdate is false, is reported as a
                                // failed request.
                                if (null == result || !result.isUpdate()) {
                                    if (null != errorResult)
                                        errorResult.invoke("网络请求失败");
                                    return;
                                }
                                // The merged model is cached as the default user car only after
                                // the server confirms the update.
                                JaldaTiaUtil.cacheDefaultUserCar(carModel);
                                if (null != successResult)
                                    successResult.invoke(new CarInfoSyncBridge()
                                            .syncCall(activity, new JavaOnlyMap()));
                            }

                            @Override
                            public void onFailure(String message) {
                                if (null != errorResult)
                                    errorResult.invoke(message);
                            }
                        });
            } catch (Exception e) {
                // Synchronous exceptions from setting up the request are reported, and their
                // message is passed to errorResult.
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                if (null != errorResult)
                    errorResult.invoke(e.getMessage());
            }
        } else {
            // 用户未登录
            UserVehicleModel carModel = mergeObject(vehicleJson, defaultCar);
            // When logged out there is no id check: the JSON is merged into whatever default car
            // exists and only cached locally. A missing default car, or empty or unparsable JSON,
            // gives null here.
            if (null == carModel) {
                if (null != errorResult)
                    errorResult.invoke("待更新的车型信息不可为空");
                return;
            }
            JaldaTiaUtil.cacheDefaultUserCar(carModel);
            if (null != successResult)
                successResult.invoke(new CarInfoSyncBridge()
                        .syncCall(activity, new JavaOnlyMap()));
        }
    }

    /**
     * 设置默认车辆
     *
     * @param carId         车ID
     * @param successResult 成功结果回调
     * @param errorResult   失败结果回调
     */
    private void setDefaultCar(
            Activity activity,
            String carId,
            Callback successResult,
            Callback errorResult) {
        // Both conditions share one error message, so the caller cannot tell a blank carId from a
        // logged-out user.
        boolean isLogin = UserUtil.getInstance().isLoggedIn();
        if (TextUtil.isBlankText(carId) || !isLogin) {
            if (null != errorResult)
                errorResult.invoke("carId不可为空，且登录后才可设置默认车");
            return;
        }
        try {
            VehicleRepository vr = new VehicleRepository(activity);
            // After the server accepts the new default, the flow continues in getCarDetailInfo
            // with the same callbacks. The caller is answered only once the car's details have
            // been fetched and cached.
            vr.setDefaultCarById(carId, new ResultCallback2<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // A null or false result is treated as a failed request, and the detail fetch
                    // is skipped.
                    if (null == result || !result) {
                        if (null != errorResult)
                            errorResult.invoke("网络请求失败");
                        return;
                    }
                    getCarDetailInfo(activity,
                            carId,
                            successResult,
                            errorResult);
                }

                @Override
                public void onFailure(String message) {
                    if (null != errorResult)
                        errorResult.invoke(message);
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            if (null != errorResult)
                errorResult.invoke(e.getMessage());
        }
    }

    /**
     * Shallow reflective merge of JSON values into the fields declared directly on the model's
     * runtime class; superclass fields are not visited. Keys missing from the JSON leave the
     * existing values in place. The method returns the same defaultCar instance it was given, not
     * a copy.
     */
    private UserVehicleModel mergeObject(String vehicleJson, UserVehicleModel defaultCar) {
        // Callers report a null return as missing car info, so an empty string and a missing
        // default car produce the same message.
        if (TextUtils.isEmpty(vehicleJson) || null == defaultCar) return null;
        try {
            JSONObject object = new JSONObject(vehicleJson);
            Field[] fields = defaultCar.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    // A field whose own name is a JSON key takes that value raw, as a String,
                    // Integer, JSONObject and so on. For example, a JSON number 5 can fill an int
                    // or Integer field, but setting it on a String field throws and leaves that
                    // field unchanged.
                    if (object.has(field.getName())) {
                        field.set(defaultCar, object.get(field.getName()));
                    } else if (field.isAnnotationPresent(SerializedName.class)) {
                        SerializedName serializedName = field.getAnnotation(SerializedName.class);
                        if (null != serializedName) {
                            if (object.has(serializedName.value())) {
                                field.set(defaultCar, object.get(serializedName.value()));
                            } else {
                                String[] alternate = serializedName.alternate();
                                if (null != alternate) {
                                    // Every present alternate name is applied in declaration
                                    // order, so when several are present the last one wins.
                                    for (String alternateName : alternate) {
                                        if (!object.has(alternateName)) continue;
                                        field.set(defaultCar, object.get(alternateName));
                                    }
                                }
                            }
                        }
                    }
                    // Accessibility is reset only when the field was set without an exception. A
                    // failing field is reported in the catch below, and the loop moves on to the
                    // next field.
                    field.setAccessible(false);
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                }
            }
        } catch (JSONException e) {
            // Only a failure to parse the whole string aborts the merge, returning null. Failures
            // on single fields do not abort it.
            DTReportAPI.reportError(e, null);
            return null;
        }
        return defaultCar;
    }

    /**
     * 刷新车型列表
     *
     * @param successResult 成功结果回调
     * @param errorResult   失败结果回调
     */
    private void getCarList(
            Activity activity,
            Callback successResult,
            Callback errorResult) {
        // Refreshing the list needs a logged-in user, because the vehicles come from the server.
        boolean isLogin = UserUtil.getInstance().isLoggedIn();
        if (!isLogin) { // 登录后才可以刷新车型列表
            if (null != errorResult)
                errorResult.invoke("登录后才可获取用户车型信息");
            return;
        }
        try {
            VehicleRepository vr = new VehicleRepository(activity);
            vr.getUserVehicles2(new ResultCallback2<List<UserVehicleModel>>() {
                @Override
                public void onSuccess(List<UserVehicleModel> result) {
                    // An empty or null list still counts as success, but the callback gets no
                    // arguments and the cache is left unchanged.
                    if (null == result || result.isEmpty()) {
                        if (null != successResult)
                            successResult.invoke();
                        return;
                    }
                    // The list's default car is converted to the PriviRaDetailModel form and
                    // cached before the snapshot is built, so the snapshot reflects the refreshed
                    // car.
                    JaldaTiaUtil.cacheDefaultCarIfDefault(
                            JaldaTiaUtil.toPriviRa(JaldaTiaUtil.findDefaultUserCar(result)), true);
                    if (null != successResult)
                        successResult.invoke(new CarInfoSyncBridge()
                                .syncCall(activity, new JavaOnlyMap()));
                }

                @Override
                public void onFailure(String message) {
                    if (null != errorResult)
                        errorResult.invoke(message);
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            if (null != errorResult)
                errorResult.invoke(e.getMessage());
        }
    }

    /**
     * 刷新车型信息
     *
     * @param carId         当前车型ID
     * @param successResult 成功结果回调
     * @param errorResult   失败结果回调
     */
    private void getCarDetailInfo(
            Activity activity,
            String carId,
            Callback successResult,
            Callback errorResult) {
        // This method checks the carId again itself, rather than relying on the caller's check.
        if (TextUtil.isBlankText(carId)) {
            if (null != errorResult)
                errorResult.invoke("carId不可为空");
            return;
        }
        try {
            VehicleRepository vr = new VehicleRepository(activity);
            vr.getCarDetail(carId, new ResultCallback2<UserVehicleModel>() {
                @Override
                public void onSuccess(UserVehicleModel result) {
                    // A returned model without a car id is treated as a failed request.
                    if (null == result || TextUtil.isBlankText(result.getCarId())) {
                        if (null != errorResult)
                            errorResult.invoke("网络请求失败");
                        return;
                    }
                    // The fetched detail replaces the cached default user car, and the caller
                    // receives the resulting CarInfoSyncBridge snapshot.
                    JaldaTiaUtil.cacheDefaultUserCar(result);
                    if (null != successResult)
                        successResult.invoke(new CarInfoSyncBridge()
                                .syncCall(activity, new JavaOnlyMap()));
                }

                @Override
                public void onFailure(String message) {
                    if (null != errorResult)
                        errorResult.invoke(message);
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            if (null != errorResult)
                errorResult.invoke(e.getMessage());
        }
    }

}
