/*
 * Gives web pages read and write access to the app's cached vehicle data through methods marked
 * with JSBridgeMethod, each taking a JSON string and a JBCallback. Each method parses its input,
 * then branches on login state and on which identifiers (carId, vehicle class) are present. It
 * either reads or writes the ModelsManager cache directly, or calls VehicleRepository
 * asynchronously and writes the cache only once the server reports success. Failures go back
 * through setErrorCallBack with the method name and the raw input. Thrown exceptions are caught
 * and returned as the unknown code.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.monitor.KeyNodeReporter;
import app.vehicle.VehicleRepository;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.entity.JSApiCommonResEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.domain.vehicle.VehiclePropertyItemBean;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;

import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.android.models.ModelsManager;

import callback.ResultCallback2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVehicleModule extends JsModule {
    /**
     * Tag passed to every KeyNodeReporter.reportError call in this class, so all of these vehicle
     * failures are grouped together.
     */
    public static final String KEY_NODE_THB_VEHICLE_DATA = "THBUserVehicle";

    public static final String defaultName = "native";

    /**
     * Looks up a cached VehicleModel by the vehicle-class key and returns it as-is, even if the
     * lookup finds nothing. When the key is absent, the lookup still runs with an empty id.
     */
    @JSBridgeMethod()
    public void thbGetCacheCarInfo(String data, JBCallback callBack) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String vehicleClass = "";
            if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                vehicleClass = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
            VehicleModel carInfo = ModelsManager.getInstance().getVehicleModelById(vehicleClass);
            setCallBack(callBack, carInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including malformed JSON from the constructor above, becomes an
            // unknown-code error carrying the exception message.
            setErrorCallBack(callBack, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetCacheCarInfo", data);
        }
    }

    /**
     * 设置cache车型
     *
     * @param data
     * @param callBack
     */
    @JSBridgeMethod()
    public void thbSetCacheCarInfo(String data, JBCallback callBack) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Malformed JSON throws here and ends in the catch at the bottom, which reports the
            // exception and replies with an unknown-code error.
            JSONObject jsonObject = new JSONObject(data);
            String carId = "";
            if (jsonObject.has("carId")) {
                carId = jsonObject.getString("carId");
            }

            String vehicleClass = "";
            if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                vehicleClass = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
            }
            VehicleModel model = null;
            if (jsonObject.has("vehicleInfo")) {
                // With org.json, getString also accepts a nested object and returns its JSON text,
                // so vehicleInfo may be sent either as an object or as a JSON string.
                String vehicleInfoStr = jsonObject.getString("vehicleInfo");
                model = JsonUtil.fromJson(vehicleInfoStr, VehicleModel.class);
            }
            // 处理逻辑
            if (UserUtil.getInstance().isNotLogin()) {
                // Login is checked before the parameters, so a logged-out call gets noLogin even
                // when both ids are empty.
                KeyNodeReporter.reportError("thbSetCacheCarInfo 未登录", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                setCallBack(callBack, CallBackCode.noLogin);
                return;
            }
            if (TextUtils.isEmpty(carId) && TextUtils.isEmpty(vehicleClass)) {
                // At least one of carId or vehicle class is required, since every branch below is
                // keyed on one of them.
                KeyNodeReporter.reportError("thbSetCacheCarInfo carId和vehicleClass均为空", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                setCallBack(callBack, CallBackCode.invalidParams);
                return;
            }
            // 需要在FragmentActivity中处理
            if (!(getContext() instanceof FragmentActivity)) {
                // This check runs before every cache write and network call below, so even the
                // cache-clearing branch needs a FragmentActivity context.
                setErrorCallBack(callBack, CallBackCode.containerDead, "thbSetCacheCarInfo", data);
                return;
            }
            // 存本地
            if (!TextUtils.isEmpty(carId) && model != null && !TextUtils.isEmpty(model.getVehicleClass()) && !TextUtils.isEmpty(model.getModelCode())) {
                // carId须一致
                if (!JaldaTiaUtil.isSameText(carId, model.getCarId())) {
                    // The direct-save branch needs a carId plus a vehicleInfo with a non-empty
                    // vehicle class and model code, and the two carIds must match. For example,
                    // carId "12" with a vehicleInfo carId of "34" replies invalidParams and caches
                    // nothing.
                    KeyNodeReporter.reportError("thbSetCacheCarInfo carId不一致", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                    setErrorCallBack(callBack, CallBackCode.invalidParams.getCode(), "carId不一致", "thbSetCacheCarInfo", data);
                    return;
                }
                // The supplied model goes into the cache only after the id check, and the reply is
                // the success code rather than the model.
                ModelsManager.getInstance().updateCachedVehicle(model);
                setCallBack(callBack, CallBackCode.success);
                return;
            }
            // 本地没有，请求接口
            if (!TextUtils.isEmpty(carId)) {
                // Reached when a carId is given but vehicleInfo is missing or incomplete. The
                // repository fetches the car and sets it as default, and the reply is sent later
                // from one of the two callbacks below.
                new VehicleRepository(getContext()).setDefaultCarWithDetail(carId, new ResultCallback2<VehicleModel>() {
                    @Override
                    public void onSuccess(VehicleModel rxVehicleModel) {
                        if (rxVehicleModel != null) {
                            setCallBack(callBack, rxVehicleModel);
                        } else {
                            setErrorCallBack(callBack, CallBackCode.unknown, "thbSetCacheCarInfo", data);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // The repository's message is passed through unchanged, with no default
                        // text as in the update methods.
                        setErrorCallBack(callBack, CallBackCode.unknown.getCode(), errorMessage, "thbSetCacheCarInfo", data);
                    }
                });
                // Returning here keeps the clearing branch below from running while the request is
                // still pending.
                return;
            }
            // 本地没有且无carId，清除本地数据
            if (JaldaTiaUtil.isMotorcycleType(vehicleClass)) {
                // Reached only with a vehicle class and no carId, so any vehicleInfo is ignored.
                // The vehicle class only chooses whether the motorcycle slot or the default-car
                // slot is cleared.
                ModelsManager.getInstance().updateMotorcycle(null);
            } else {
                ModelsManager.getInstance().updateDefaultCar(null);
            }
            // The reply is built directly on the WebModuleHelper singleton with the success code
            // and a cache-cleared message, carrying no data.
            WebModuleHelper.getInstance().setCallback(callBack, new JSApiCommonResEntity(CallBackCode.success.getCode(), "成功清除本地缓存车型", null));
        } catch (Exception e) {
            // Unexpected exceptions are sent to DTReportAPI as well as returned to the page.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callBack, CallBackCode.unknown.getCode(), e.getMessage(), "thbSetCacheCarInfo", data);
        }
    }

    /**
     * 更新车型基本信息
     *
     * @param data
     * @param callBack
     */
    @JSBridgeMethod()
    public void thbUpdateCarBaseInfo(String data, JBCallback callBack) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String carId = "";

            String vehicleClass = "";
            JSONObject vehicleInfoObject = null;
            // A JSONException here is only reported: fields read before it keep their values and
            // the rest keep their defaults. For example, a vehicleInfo given as a string makes
            // getJSONObject throw, leaving vehicleInfoObject null, so the next check replies
            // invalidParams.
            try {
                if (jsonObject.has("carId")) {
                    carId = jsonObject.getString("carId");
                }
                if (jsonObject.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                    vehicleClass = jsonObject.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
                }
                if (jsonObject.has("vehicleInfo")) {
                    vehicleInfoObject = jsonObject.getJSONObject("vehicleInfo");
                }
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
            }

            // A vehicleInfo object is required on both the logged-out and logged-in paths.
            if (vehicleInfoObject == null) {
                setCallBack(callBack, CallBackCode.invalidParams);
                return;
            }

            VehicleModel model;
            // Logged-out callers edit the cached vehicle found by vehicle class, without any
            // network call; the call is still logged as an error first.
            if (UserUtil.getInstance().isNotLogin()) {
                KeyNodeReporter.reportError("thbUpdateCarBaseInfo 未登录", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                if (TextUtils.isEmpty(vehicleClass)) {
                    setCallBack(callBack, CallBackCode.invalidParams);
                    return;
                }
                model = ModelsManager.getInstance().getVehicleModelById(vehicleClass);
                if (model == null) {
                    setErrorCallBack(callBack, CallBackCode.invalidParams.getCode(), "未在缓存中找到对应的车型", "thbUpdateCarBaseInfo", data);
                    return;
                }
                // The result of copyJsonToVehicleModel is what gets cached and returned to the
                // page.
                model = ModelsManager.copyJsonToVehicleModel(vehicleInfoObject, model);
                ModelsManager.getInstance().updateCachedVehicle(model);
                setCallBack(callBack, model);
                return;
            }
            // Logged-in updates are keyed only on carId, and the vehicle class is not used from
            // here on.
            if (TextUtils.isEmpty(carId)) {
                KeyNodeReporter.reportError("thbUpdateCarBaseInfo carId为空", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                setErrorCallBack(callBack, CallBackCode.invalidParams.getCode(), "请传入carId", "thbUpdateCarBaseInfo", data);
                return;
            }
            // An unknown carId fails here, before any network request is made.
            model = ModelsManager.getInstance().getVehicleModelByCarId(carId);
            if (model == null) {
                KeyNodeReporter.reportError("thbUpdateCarBaseInfo 未在缓存中找到对应的车型，请传入正确的carId", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                setErrorCallBack(callBack, CallBackCode.invalidParams.getCode(), "未在缓存中找到对应的车型，请传入正确的carId", "thbUpdateCarBaseInfo", data);
                return;
            }
            // The merged model is built before the request and kept final so the callback can
            // cache and return it once the server confirms.
            final VehicleModel mergeVehicle = ModelsManager.copyJsonToVehicleModel(vehicleInfoObject, model);
            if (getContext() instanceof FragmentActivity) {
                new VehicleRepository(getContext()).updateVehicle(mergeVehicle, true, new ResultCallback2<AddOrUpdateCarBean>() {
                    @Override
                    public void onSuccess(AddOrUpdateCarBean addOrUpdateCarBean) {
                        // A null result or isUpdate() false counts as failure, and the cache is
                        // left unchanged.
                        if (addOrUpdateCarBean != null && addOrUpdateCarBean.isUpdate()) {
                            ModelsManager.getInstance().updateCachedVehicle(mergeVehicle);
                            setCallBack(callBack, mergeVehicle);
                        } else {
                            setErrorCallBack(callBack, CallBackCode.unknown.getCode(), "网络请求失败", "thbUpdateCarBaseInfo", data);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // An empty failure message is replaced by the default network-failure
                        // text.
                        setErrorCallBack(callBack, CallBackCode.unknown.getCode(), TextUtils.isEmpty(errorMessage) ? "网络请求失败" : errorMessage, "thbUpdateCarBaseInfo", data);
                    }
                });
                return;
            }
            // Reached when the context is not a FragmentActivity, after the merge but before any
            // request or cache write.
            setErrorCallBack(callBack, CallBackCode.containerDead, "thbUpdateCarBaseInfo", data);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callBack, CallBackCode.unknown.getCode(), e.getMessage(), "thbUpdateCarBaseInfo", data);
        }
    }

    /**
     * 更新车型属性信息
     *
     * @param data
     * @param callBack
     */
    @JSBridgeMethod()
    public void thbUpdateCarPropertyInfo(String data, JBCallback callBack) {
        long currentTimeMillis = System.currentTimeMillis();

        try {
            // When checkParams returns true, this method stops without sending any reply of its
            // own.
            if (checkParams("thbUpdateCarPropertyInfo", data, callBack, "properties")) {
                return;
            }
            // The whole payload is parsed as a VehicleModel, so properties, vehicle class and
            // carId are read from its top level rather than from a nested vehicleInfo. A null
            // result or a missing or empty properties list replies invalidParams.
            VehicleModel jsonVehicle = JsonUtil.fromJson(data, VehicleModel.class);
            if (jsonVehicle == null || jsonVehicle.getProperties() == null || jsonVehicle.getProperties().isEmpty()) {
                setCallBack(callBack, CallBackCode.invalidParams);
                return;
            }
            List<VehiclePropertyItemBean> propertyItemBeans = jsonVehicle.getProperties();
            String vehicleClass = jsonVehicle.getVehicleClass();
            String carId = jsonVehicle.getCarId();

            // 处理逻辑
            VehicleModel model;
            // Logged-out callers set the properties on the cached vehicle found by vehicle class
            // and cache it, with no network call.
            if (UserUtil.getInstance().isNotLogin()) {
                KeyNodeReporter.reportError("thbUpdateCarPropertyInfo 未登录", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                if (TextUtils.isEmpty(vehicleClass)) {
                    setCallBack(callBack, CallBackCode.invalidParams);
                    return;
                }
                model = ModelsManager.getInstance().getVehicleModelById(vehicleClass);
                if (model == null) {
                    setErrorCallBack(callBack, CallBackCode.invalidParams.getCode(), "未在缓存中找到对应的车型", "thbUpdateCarPropertyInfo", data);
                    return;
                }
                model.setProperties(propertyItemBeans);
                ModelsManager.getInstance().updateCachedVehicle(model);
                setCallBack(callBack, model);
                return;
            }

            // Logged-in updates need a carId to find the cached vehicle; the vehicle class is
            // ignored on this path.
            if (TextUtils.isEmpty(jsonVehicle.getCarId())) {
                KeyNodeReporter.reportError("thbUpdateCarPropertyInfo carId为空", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                setCallBack(callBack, CallBackCode.invalidParams);
                return;
            }
            final VehicleModel cacheCar = ModelsManager.getInstance().getVehicleModelByCarId(carId);
            if (cacheCar == null) {
                KeyNodeReporter.reportError("thbUpdateCarPropertyInfo 未在缓存中找到对应的车型，请传入正确的carId", AppGlobals.currentUrl, KEY_NODE_THB_VEHICLE_DATA);
                setErrorCallBack(callBack, CallBackCode.invalidParams.getCode(), "未在缓存中找到对应的车型，请传入正确的carId", "thbUpdateCarPropertyInfo", data);
                return;
            }
            // Properties are set on the cached model before the save, but updateCachedVehicle runs
            // only after the server confirms.
            cacheCar.setProperties(propertyItemBeans);

            if (getContext() instanceof FragmentActivity) {
                // The model is converted with JaldaTiaUtil.fromVehicleModel before saving. A null
                // or false result is treated as a network failure and the cache is not updated.
                new VehicleRepository(getContext()).saveCarProperties(JaldaTiaUtil.fromVehicleModel(cacheCar), new ResultCallback2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        // 成功
                        if (isSuccess != null && isSuccess) {
                            ModelsManager.getInstance().updateCachedVehicle(cacheCar);
                            setCallBack(callBack, cacheCar);
                        } else {
                            setErrorCallBack(callBack, CallBackCode.unknown.getCode(), "网络请求失败", "thbUpdateCarPropertyInfo", data);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        setErrorCallBack(callBack, CallBackCode.unknown.getCode(), TextUtils.isEmpty(errorMessage) ? "网络请求失败" : errorMessage, "thbUpdateCarPropertyInfo", data);
                    }
                });
                return;
            }
            // Without a FragmentActivity context, no request is sent and the cache is not updated.
            setErrorCallBack(callBack, CallBackCode.containerDead, "thbUpdateCarPropertyInfo", data);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            setErrorCallBack(callBack, CallBackCode.unknown.getCode(), e.getMessage(), "thbUpdateCarPropertyInfo", data);
        }
    }

    /**
     * Returns defaultName, "native", as the module name.
     */
    @Override
    public String getModuleName() {
        return defaultName;
    }
}
