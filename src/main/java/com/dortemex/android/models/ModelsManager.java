/*
 * Keeps the app's current cars and the helpers around them in one shared manager, reached through
 * getInstance. The default car and the secondary car are read from and saved to the
 * PriviRaPresenter held in vehicleCache. A few methods work on PriviRaDetailModel rows in the
 * AppDb table directly, and cacheCarList writes JSON into TuHuStateManager.globalCache. The add,
 * change and complement entry points build a Bundle and pass an Action to one of three route
 * methods. Those methods map the Action to a router page format and start that page from an
 * Activity, Context or Fragment. Other helpers derive display text, tracking JSON, and checks of
 * which car fields a given car level still lacks.
 */
package com.dortemex.android.models;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callback.SuccessCallback;

import app.privira.PriviRaPresenter;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.rn.event.RNCommonEventBusBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.BeanCopier;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.CoreApplication;
import com.google.gson.annotations.SerializedName;

import cn.DorteMex.util.PrefsUtil.CacheKeys;

import app.database.AppDb;

import events.EventDispatcher;

import app.model2.ValueHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.imageutil.ErrorLogger;

import app.monitor.KeyNodeReporter;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

import org.xutils.db.sqlite.WhereBuilder;

import cn.dortemex.router.api.newapi.Router;

import io.reactivex.Observable;

/**
 * 预留状态 以及 元数据的保存
 */
public class ModelsManager {

    /**
     * 为VIN识别新增的key,区别状态，新增-》更新-》原页面跳转
     */
    public static final String IDENTIFY_VIN_ACTION = "identifyVinAction";
    public static final String IDENTIFY_VIN_ACTION_ADD = "identifyVinAction_ADD";
    public static final String IDENTIFY_VIN_ACTION_UPDATE = "identifyVinAction_UPDATE";
    public static final String IDENTIFY_VIN_ACTION_SUCCESS = "identifyVinAction_SUCCESS";
    /**
     * 返回到识别页面以后，来自VIN
     */
    public static final String SELECT_VEHICLE = "selectVehicle";
    /**
     * 识别车辆行驶证上的"车牌号"
     */
    public static final String PLATE_NO = "plateNo";
    /**
     * 车牌号新能源/特殊车牌
     */
    public static final String SPECIAL_PLATE_NO = "specialPlateNo";
    /**
     * 驾驶证
     */
    public static final String DRIVING_LICENSE = "drivingLicense";
    /**
     * 扫码识别车架号
     */
    public static final String SCAN_VIN_CODE = "scanVinCode";
    /**
     * 手动输入车架号
     */
    public static final String INPUT_VIN_CODE = "inputVinCode";
    /**
     * 未知来源
     */
    public static final String UNKNOWN = "unknown";
    /**
     * 带有id参数的H5地址，用于兼容页面使用
     */
    public static final String ENHANCED_WEB_VIEW_URL = "tuhu:///enhancedWebView?url=kylin&id=2WoeHfRsA3gCA";

    /**
     * Starts at 4 in the constructor. addCarByCode passes its current value as the car level, so
     * changing it through getRequestCodeGenerator changes the level that later calls send.
     */
    public ValueHolder requestCodeGenerator;
    public static final String SWITCH_DEFAULT_CAR = "switch_default_car";//切换默认车型
    public static final String CLOSE = "close"; //切换完成后默认关闭
    public static final String CHANGE_DEFAULT_CAR_TID = "change_default_car_tid";//通过TID切换默认车型
    public static final String CHANGE_DEFAULT_CAR_OTHER = "change_default_car_other";//切换其他默认车型
    public static final String DELETE_DEFAULT_CAR = "delete_default_car";//删除默认车型
    public static final String CACHE_VEHICLE = "cacheVehicle";

    /**
     * Store behind the default car (getDefaultHistory) and the secondary car (getCurrentHistory).
     * Every save, fetch and clear of those cars goes through this object.
     */
    public PriviRaPresenter vehicleCache;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads. The constructor is public, so code that calls new gets its own separate
     * object.
     */
    public static volatile ModelsManager instance;
    /**
     * Set by setTag on whichever object it is called on. Nothing shown here reads it.
     */
    public String tag;

    /**
     * Chooses both the target page in resolveFormat and whether the route methods add the
     * slide-from-bottom animation.
     */
    public enum Action {
        ADD_OR_UPDATE, COMPLEMENTED, CHANGE, QUICK_CHANGE
    }

    /**
     * Shared across all instances and written only by setCachedCar, as a deep copy. A null or
     * uncopyable car leaves the earlier value in place.
     */
    public static PriviRaDetailModel CACHED_MODEL;

    public ModelsManager() {
        requestCodeGenerator = new ValueHolder();
        // This value also serves as the car level in addCarByCode.
        requestCodeGenerator.setValue(4);

        vehicleCache = new PriviRaPresenter();
    }

    public static ModelsManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ModelsManager.class) {
                if (instance == null) {
                    instance = new ModelsManager();
                }
            }
        }
        return instance;
    }

    public void broadcastDefaultEltaNo(PriviRaDetailModel car, String from) {
        Intent intent = new Intent();
        // Same text as ACTION_CHANGE_DEFAULT_CAR, which is what receivers registered on that
        // constant match.
        intent.setAction("cn.tuHu.android.ChangeDefaultCar");
        //type 1 默认车型，2非默认车型
        intent.putExtra("type", car == null ? 2 : 1);
        intent.putExtra("from", from);
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // it.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Returns true for null, empty and one-element lists. For example, IDs ["a","a","b"] stop at
     * index 2 and return false. TextUtils.equals treats two null IDs as equal.
     */
    public static boolean isSameVehicle(List<PriviRaDetailModel> models) {
        boolean isSame = true;
        if (models != null && models.size() > 1) {
            // 把第一个item 的vehicleId 和其他item的vehicleId 做比较
            String vehicleID = models.get(0).getVehicleID();
            for (int i = 1; i < models.size(); i++) {
                PriviRaDetailModel item = models.get(i);
                if (!TextUtils.equals(vehicleID, item.getVehicleID())) {
                    isSame = false;
                    break;
                }
            }
        }
        return isSame;
    }

    // Sets the model's fields from matching JSON keys, including @SerializedName names and alternates
    public static VehicleModel copyJsonToVehicleModel(JSONObject object, VehicleModel model) {
        if (object != null && model != null) {
            // getDeclaredFields covers only fields declared on the model's own class, not
            // inherited ones.
            for (Field field : model.getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    // A JSON key equal to the Java field name wins over the annotation's names.
                    if (object.has(field.getName())) {
                        // The raw JSON value is set as is. A type that does not fit the field
                        // throws, is reported below, and the loop moves on to the next field.
                        field.set(model, object.get(field.getName()));
                    } else if (field.isAnnotationPresent(SerializedName.class)) {
                        SerializedName annotation = field.getAnnotation(SerializedName.class);
                        if (annotation != null) {
                            if (object.has(annotation.value())) {
                                field.set(model, object.get(annotation.value()));
                            } else {
                                String[] alternates = annotation.alternate();
                                if (alternates != null) {
                                    // The loop does not stop at a match, so when several
                                    // alternates are present the last one listed wins.
                                    for (String alternate : alternates) {
                                        if (object.has(alternate)) {
                                            field.set(model, object.get(alternate));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Skipped when set throws, so a failing field stays accessible.
                    field.setAccessible(false);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }
            }
            return model;
        }
        // Null when either the JSON object or the model is null. Otherwise the same model instance
        // comes back, filled in place.
        return null;
    }

    /**
     * Entries go into TuHuStateManager.globalCache under CACHE_CAR_PREFIX + cacheKey. For example, key
     * "abc" becomes "KIdentifyCacheCar_abc". An empty key does nothing, and a null or empty list
     * removes the entry.
     */
    public static void cacheCarList(Context context, String cacheKey, List<PriviRaDetailModel> models) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        // The prefix is added only after the empty check, so an empty key never becomes a bare
        // prefix key.
        cacheKey = CACHE_CAR_PREFIX + cacheKey;

        if (models == null || models.isEmpty()) {
            TuHuStateManager.globalCache.remove(cacheKey);
            return;
        }

        List<VehicleModel> result = new ArrayList<>();
        for (PriviRaDetailModel model : models) {
            // Each car is converted to a VehicleModel before serialising, so the stored JSON has
            // VehicleModel's shape, not PriviRaDetailModel's.
            result.add(JaldaTiaUtil.toVehicleModel(model));
        }

        String jsonModels = JsonUtil.toJson(result);
        // Replaces any earlier list under the same key.
        TuHuStateManager.globalCache.put(cacheKey, jsonModels);
    }

    public void deleteAllCars() {
        try {
            // Deletes every PriviRaDetailModel row in the table, not just the default car.
            AppDb.getDb().delete(PriviRaDetailModel.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public void deleteCarByVehicleId(String vehicleId) {
        try {
            // Deletes every row whose VehicleID matches, so duplicates all go. A failure is only
            // reported.
            AppDb.getDb().delete(PriviRaDetailModel.class,
                    WhereBuilder.b("VehicleID", "=", vehicleId));
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    public static final String VC_ID = "vc_id";

    public String getCarSummary(PriviRaDetailModel model) {

        if (model == null) {
            return "";
        }
        final String paiLiang = model.getPaiLiang();
        final String nian = model.getNian();
        final String liYangName = model.getLiYangName();
        // StringBuffer is synchronised, though the buffer never leaves this method.
        StringBuffer sb = new StringBuffer();
        // With displacement "1.6L", year "2018" and a model-year name "X", the result is "X".
        // Without the name it is "1.6L 2018年产". If displacement or year is empty, it is "".
        if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)
                && !TextUtils.isEmpty(liYangName)) {
            sb.append(liYangName);
        } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
            sb.append(paiLiang);
            sb.append(" ");
            sb.append(nian);
            sb.append("年产");
        }
        return sb.toString();
    }

    public static final String APP_BIZ_NO = "app_biz_no";
    public static final String CAR_LEVEL = "carLevel";
    public static final String IS_BY_ADD = "isBYAdd";
    public static final String IS_MANUAL = "isManual";
    public static final String VIEW_STYLE = "viewStyle";
    public static final String IS_SUPER_MEMBERS = "isSuperMembers";
    public static final String CURRENT_ITEM = "CurrentItem";
    public static final String CAR = "car";
    public static final String RN_VEHICLE = "rnVehicle";
    public static final String VEHICLE_INFO = "vehicleInfo";
    public static final String CAR_ID = "carId";
    public static final String PROPERTIES = "properties";
    public static final String SOURCE = "source";
    public static final String SEARCH_CHANNEL = "searchChannel";
    public static final String REDIRECT_ROUTER = "redirectRouter";
    public static final String BIZ = "biz";
    public static final String MODULE = "module";
    public static final String ACTION_CHANGE_DEFAULT_CAR = "cn.tuHu.android.ChangeDefaultCar";

    public String getBrandSeries(PriviRaDetailModel model) {
        String brandSeries = "";
        if (model == null) {
            return "";
        }
        try {
            // A null brand or series name falls back to the vehicle name. For example, brand
            // "Audi" and name "A4L" give "Audi-A4L".
            if (model.getCarBrand() == null || model.getCarName() == null) {
                brandSeries = model.getVehicleName();
            } else {
                brandSeries = model.getCarBrand() + "-" + model.getCarName();
            }
            // Two empty strings join to "-", so that case, and any empty result, also falls back
            // to the vehicle name. That fallback may itself be null.
            if (TextUtils.isEmpty(brandSeries) || TextUtils.equals("-", brandSeries)) {
                brandSeries = model.getVehicleName();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return brandSeries;
    }

    public PriviRaDetailModel getCurrentCar() {
        // The default car as kept in vehicleCache, or null when none is held.
        // fetchDefaultCarCallback loads one remotely in that case.
        return vehicleCache.getDefaultHistory();
    }

    /**
     * 用户的默认车辆，与 getCurrentCar 相同
     */
    public PriviRaDetailModel getDefaultCar() {
        return getCurrentCar();
    }

    /**
     * The default car as held in the vehicle cache (same as getDefaultCar).
     */
    public PriviRaDetailModel getCacheDefaultCar() {
        return getDefaultCar();
    }

    public PriviRaDetailModel getSecondaryCar() {
        // The car that getCarById returns for IDs of motorcycle type.
        return vehicleCache.getCurrentHistory();
    }

    public VehicleModel getVehicleModelById(String carId) {
        PriviRaDetailModel car = getCarById(carId);
        VehicleModel vehicleModel = JaldaTiaUtil.toVehicleModel(car);
        return vehicleModel;

    }

    public PriviRaDetailModel getCarById(String carId) {
        // The ID's type alone picks the store. No field of the returned car is compared with
        // carId.
        return JaldaTiaUtil.isMotorcycleType(carId)
                ? getSecondaryCar()
                : getCurrentCar();
    }

    public VehicleModel getVehicleModelOrDefault(String vid) {
        // When vid is empty, the value saved under CacheKeys.VEHICLE_CLASS is used, with vid
        // itself as the default if nothing is saved.
        return getVehicleModelById(TextUtils.isEmpty(vid) ? SpUtil.getString(CacheKeys.VEHICLE_CLASS, vid) : vid);
    }

    public VehicleModel getVehicleModelByCarId(String carId) {
        // 默认车
        VehicleModel vehicleModel = JaldaTiaUtil.toVehicleModel(getCurrentCar());

        if (TextUtils.isEmpty(carId)) {
            return null;
        }

        // The comparison ignores case, so "ABC" matches a stored "abc". The default car is tried
        // before the secondary car.
        if (vehicleModel != null
                && !TextUtils.isEmpty(vehicleModel.getCarId())
                && TextUtils.equals(carId.toLowerCase(), vehicleModel.getCarId().toLowerCase())) {
            return vehicleModel;
        }

        vehicleModel = JaldaTiaUtil.toVehicleModel(getSecondaryCar());
        if (vehicleModel != null
                && !TextUtils.isEmpty(vehicleModel.getCarId())
                && TextUtils.equals(carId.toLowerCase(), vehicleModel.getCarId().toLowerCase())) {
            return vehicleModel;
        }

        return null;
    }

    public static final String IS_PLATE_ADD_CAR = "isPlateAddCar";
    public static final String JUMP_COMPLETE_CAR = "jumpCompleteCar";
    public static final String ONLY_ADD_MODELS = "onlyAddModels";

    public String getDisplayName(PriviRaDetailModel model) {
        if (model == null) {
            return "";
        }
        // A non-empty model display name wins. Otherwise the text comes from getBrandSeries, which
        // may itself fall back to the vehicle name.
        return !TextUtil.isEmptyOrNull(model.getModelDisplayName()) ? model.getModelDisplayName() : getBrandSeries(model);
    }

    public String getPeltaVik(PriviRaDetailModel priviRaDetailModel) {
        // Expects a non-null model. The special single value is preferred, then the plain single
        // value, and "" when both are empty.
        String peltaVik = priviRaDetailModel.getSpecialPeltaVikForSingle();
        if (!TextUtils.isEmpty(peltaVik)) {
            return peltaVik;
        }
        peltaVik = priviRaDetailModel.getPeltaVikForSingle();
        if (!TextUtils.isEmpty(peltaVik)) {
            return peltaVik;
        }
        return "";
    }

    public final Bundle buildBundle(String appBizNo, int carLevel, boolean isByAdd) {
        Bundle bundle = new Bundle();
        // appBizNo is stored under SOURCE ("source"), not APP_BIZ_NO. Pages opened with this
        // bundle read it from "source".
        bundle.putString(SOURCE, appBizNo);
        bundle.putInt(CAR_LEVEL, carLevel);
        bundle.putBoolean(IS_BY_ADD, isByAdd);
        return bundle;
    }

    public ValueHolder getRequestCodeGenerator() {
        return requestCodeGenerator;
    }

    /**
     * The highest car level. At this level the model-year id and TID are also required, as checked
     * in the status and validity methods below.
     */
    public static final int LEVEL_LIMIT = 5;

    public int getMissingFieldIndex(PriviRaDetailModel priviRaDetailModel) {
        // -1 means either a null model or no missing field among displacement, year and TID. The
        // checks run in that order, and the first gap found decides the result.
        int result = -1;

        if (priviRaDetailModel == null) {
            return result;
        }

        if (TextUtils.isEmpty(priviRaDetailModel.getPaiLiang())) {
            result = 0;
        } else if (TextUtils.isEmpty(priviRaDetailModel.getNian())) {
            result = 1;
        } else if (TextUtils.isEmpty(priviRaDetailModel.getTID())) {
            result = 2;
        }

        return result;
    }

    public int getMissingFieldCode(PriviRaDetailModel priviRaDetailModel, int carLevel) {
        // Expects a non-null model. Returns 0 both for a missing displacement and when nothing the
        // level needs is missing.
        if (TextUtils.isEmpty(priviRaDetailModel.getPaiLiang())) {
            return 0;
        } else if (TextUtils.isEmpty(priviRaDetailModel.getNian())) {
            return 1;
        } else {
            // At level 5, with displacement and year present, an empty model-year id or TID gives
            // 2. At level 4, the same car gives 0, since only level 5 needs those IDs.
            if (!TextUtils.isEmpty(priviRaDetailModel.getLiYangID()) && !TextUtils.isEmpty(priviRaDetailModel.getTID()) || carLevel != LEVEL_LIMIT) {
                return 0;
            } else {
                return 2;
            }
        }
    }

    /**
     * The car's readiness for a service that needs the car information of the given level: 0, 1
     * and 2 name the first missing field as getMissingFieldCode's steps do (displacement, year,
     * then the level-5 model ids); 3 means nothing is missing. The tree gives only the callers'
     * "3 goes on" rule, so the missing-field steps are read from getMissingFieldCode beside it.
     */
    public int getServiceStatus(PriviRaDetailModel priviRaDetailModel, int carLevel) {
        if (priviRaDetailModel == null || TextUtils.isEmpty(priviRaDetailModel.getPaiLiang())) {
            return 0;
        } else if (TextUtils.isEmpty(priviRaDetailModel.getNian())) {
            return 1;
        } else if (carLevel == LEVEL_LIMIT && (TextUtils.isEmpty(priviRaDetailModel.getLiYangID()) || TextUtils.isEmpty(priviRaDetailModel.getTID()))) {
            return 2;
        }
        return 3;
    }

    public static final String INDICATOR_INDEX = "indicatorIndex";

    public final String resolveFormat(Action action) {
        String format = "";

        // Switching on a null action throws NullPointerException. Every listed Action sets a
        // format, so "" only stays when an Action has no case here.
        switch (action) {
            case ADD_OR_UPDATE:
                format = FilterRouterAtivityEnums.CarBrandActivity.getFormat();
                break;
            case COMPLEMENTED:
                format = FilterRouterAtivityEnums.carParameters.getFormat();
                break;
            case CHANGE:
            // Both change actions open the same fast-add page. They differ only in how
            // routeToActivity animates it.
            case QUICK_CHANGE:
                format = FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat();
                break;
        }
        return format;
    }

    public void putCarInfo(JSONObject object, PriviRaDetailModel priviRaDetailModel) {
        try {
            // Expects a non-null model. Null fields are written as "".
            object.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
            object.put("carID",
                    TextUtil.nullToEmpty(priviRaDetailModel.getPKID()));

            String brandSeries = getBrandSeries(priviRaDetailModel);
            String carBrand = brandSeries;
            String carSeries = "";

            // The brand-series text is split only when it has exactly two parts. "Audi-A4L" gives
            // brand "Audi" and series "A4L", while "Mercedes-Benz-C" splits into three, so the
            // whole text stays as the brand and the series is "".
            if (!TextUtils.isEmpty(brandSeries) && brandSeries.contains("-")) {
                String[] split = brandSeries.split("-");
                if (split.length == 2) {
                    carBrand = split[0];
                    carSeries = split[1];
                }
            }

            object.put("carBrand", TextUtil.nullToEmpty(carBrand));
            object.put("carSeries", TextUtil.nullToEmpty(carSeries));
            object.put("carDisplacement",
                    TextUtil.nullToEmpty(priviRaDetailModel.getPaiLiang()));
            object.put("carYear",
                    TextUtil.nullToEmpty(priviRaDetailModel.getNian()));
            object.put("carEnginType",
                    TextUtil.nullToEmpty(priviRaDetailModel.getLiYangName()));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Unlike putCarInfo, a null model is allowed and yields empty values, and a "tid" key is
     * added. The JSON is sent as the "carid" tracking event.
     */
    private void reportCarInfo(PriviRaDetailModel priviRaDetailModel) throws Exception {
        JSONObject object = new JSONObject();
        object.put("vehicleId",
                priviRaDetailModel == null ? "" : TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
        object.put("carID",
                TextUtil.nullToEmpty(priviRaDetailModel == null ? "" : priviRaDetailModel.getPKID()));

        String brandSeries = getBrandSeries(priviRaDetailModel);
        String carBrand = brandSeries;
        String carSeries = "";

        // getBrandSeries returns "" for a null model, so the null check here only guards the
        // split.
        if (priviRaDetailModel != null && !TextUtils.isEmpty(brandSeries) && brandSeries.contains("-")) {
            String[] split = brandSeries.split("-");
            if (split.length == 2) {
                carBrand = split[0];
                carSeries = split[1];
            }
        }

        object.put("carBrand", TextUtil.nullToEmpty(carBrand));
        object.put("carSeries", TextUtil.nullToEmpty(carSeries));
        object.put("carDisplacement",
                TextUtil.nullToEmpty(priviRaDetailModel == null ? "" : priviRaDetailModel.getPaiLiang()));
        object.put("carYear",
                TextUtil.nullToEmpty(priviRaDetailModel == null ? "" : priviRaDetailModel.getNian()));
        object.put("carEnginType",
                TextUtil.nullToEmpty(priviRaDetailModel == null ? "" : priviRaDetailModel.getLiYangName()));
        object.put("tid",
                TextUtil.nullToEmpty(priviRaDetailModel == null ? "" : priviRaDetailModel.getTID()));
        EventTracker.getInstance().trackEvent("carid", object);
    }

    public static final String DID = "did";

    public void fetchDefaultCar(Activity activity, SuccessCallback<PriviRaDetailModel> callback) {
        fetchDefaultCarCallback(activity, callback, true);
    }

    public void fetchDefaultCarCallback(Activity activity, SuccessCallback<PriviRaDetailModel> callback, boolean isAllowRecommendedCar) {
        // Without a callback nothing is fetched, not even remotely.
        if (callback == null) {
            return;
        }

        PriviRaDetailModel priviRaDetailModel = getCurrentCar();
        // A cached default car is delivered at once on the calling thread. Only when none is
        // cached does vehicleCache fetch one, passing on whether a recommended car may stand in.
        if (priviRaDetailModel != null) {
            callback.onSuccess(priviRaDetailModel);
            return;
        }

        vehicleCache.fetchHistory(activity, callback, isAllowRecommendedCar);
    }

    public void fetchDefaultCarNoActivity(SuccessCallback<PriviRaDetailModel> callback) {
        // Goes through fetchDefaultCar, so recommended cars are allowed and no Activity is passed
        // on.
        fetchDefaultCar(null, callback);
    }

    public PriviRaDetailModel parseCarFromJson(String priviRaDetail) {
        if (TextUtils.isEmpty(priviRaDetail)) {
            return null;
        }

        JSONObject object = new JSONObject();
        try {
            JSONObject parameters = new JSONObject(priviRaDetail);

            // Wrapping the parsed object under "car" lets JsonHelper.getItem read it as a named
            // item. Text that is not a JSON object is reported and gives null.
            object.put("car", parameters);

            JsonHelper jsonHelper = new JsonHelper(object);

            return jsonHelper.getItem("car", new PriviRaDetailModel());
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A deep copy of the car (as setCachedCar keeps), or null when it cannot be copied.
     */
    public PriviRaDetailModel copyCar(PriviRaDetailModel car) {
        if (car == null) {
            return null;
        }
        try {
            // Returns a deep copy, so later changes to the result do not touch the caller's car.
            // Any copy failure is reported and gives null.
            return (PriviRaDetailModel) BeanCopier.copyDeep(car);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return null;
        }
    }

    public void setCachedCar(PriviRaDetailModel car) {
        if (car != null) {
            try {
                CACHED_MODEL = (PriviRaDetailModel) BeanCopier.copyDeep(car);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    public void fetchCarDetail(Activity activity, PriviRaDetailModel car,
                               SuccessCallback successCallback) {
        // Passes the car and callback to vehicleCache.removeHistory, whatever this method's name
        // says.
        vehicleCache.removeHistory(activity, car, successCallback);
    }

    public void saveCarToDatabase(Activity activity, PriviRaDetailModel car) {
        // Passes the car to vehicleCache.showHistoryDetail. No AppDb call is made here.
        vehicleCache.showHistoryDetail(activity, car);
    }

    public void addOrUpdateCar(Activity activity, Bundle bundle, int requestCode) {
        routeToActivity(activity, bundle, requestCode, Action.ADD_OR_UPDATE);
    }

    public void updateDefaultCar(PriviRaDetailModel priviRaDetailModel) {
        // A motorcycle is reported and dropped, so the default-car store never receives one
        // through this path.
        if (priviRaDetailModel != null && JaldaTiaUtil.isMotorcycleType(priviRaDetailModel.getVehicleClass())) {
            KeyNodeReporter.reportError("更新四轮默认车却传入了摩托车", TuHuStateManager.currentUrl, CACHE_VEHICLE);
            return;
        }
        if (priviRaDetailModel != null) {
            // An empty vehicleClass or an unset default flag is only reported. The car is still
            // saved below.
            if (TextUtils.isEmpty(priviRaDetailModel.getVehicleClass())) {
                KeyNodeReporter.reportError("更新四轮默认车时，待缓存车属性vehicleClass值为空", TuHuStateManager.currentUrl, CACHE_VEHICLE);
            }
            if (!priviRaDetailModel.isDefaultCar()) {
                KeyNodeReporter.reportError("更新四轮默认车时，待缓存车属性IsDefaultCar值错误", TuHuStateManager.currentUrl, CACHE_VEHICLE);
            }
        }
        // 设置默认车
        reportEltaNo(priviRaDetailModel);
        // A null car also reaches the store and the event.
        vehicleCache.saveHistory(priviRaDetailModel);
        //通知rn更新车型
        EventDispatcher.getInstance().post(new RNCommonEventBusBean("nativeEltaNo", priviRaDetailModel));
    }

    /** Saves a car that is not the default one into its history entry only. */
    public void updatePriviRa(PriviRaDetailModel priviRaDetailModel) {
        vehicleCache.saveHistory(priviRaDetailModel);
    }

    public void addCarByCode(Activity activity, String sCreturnource, int requestCode) {
        // The generator's value goes in as the car level, and requestCode is passed through
        // unchanged.
        addCarWithSource(activity, sCreturnource, requestCodeGenerator.getValue(), requestCode);
    }

    public void updateMotorcycle(PriviRaDetailModel priviRaDetailModel) {
        // A null car passes this check. It is reported as an empty model and handed to
        // selectHistory.
        if (priviRaDetailModel != null && !JaldaTiaUtil.isMotorcycleType(priviRaDetailModel.getVehicleClass())) {
            KeyNodeReporter.reportError("更新摩托车时，待缓存车属性vehicleClass值错误", TuHuStateManager.currentUrl, CACHE_VEHICLE);
            return;
        }
        // 保存摩托车
        reportEltaNo(priviRaDetailModel);
        vehicleCache.selectHistory(priviRaDetailModel);
        EventDispatcher.getInstance().post(new RNCommonEventBusBean("nativeMotorcycleChanged", priviRaDetailModel));
    }

    public void addCarWithSource(Activity activity, String source, int carLevel, int requestCode) {
        // isByAdd is always true on this path.
        addCarWithFlags(activity, source, carLevel, true, requestCode);
    }

    public void saveCarModel(PriviRaDetailModel carModel) {
        if (carModel != null) {
            try {
                // Clearing the table first means this path leaves at most one PriviRaDetailModel
                // row.
                getInstance().deleteAllCars();
                AppDb.getDb().save(carModel);
            } catch (DbException e) {
                EventTracker.getInstance().trackNodeResult("保存车型报错", e.getMessage());
                try {
                    // On a save error the whole table is dropped, so a failed save also loses the
                    // rows deleted just before it.
                    AppDb.getDb().dropTable(PriviRaDetailModel.class);
                } catch (DbException e1) {
                    DTReportAPI.reportException(e1, null);
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    public void addCarWithFlags(Activity activity, String source, int carLevel, boolean isByAdd, int requestCode) {
        Bundle bundle = buildBundle(source, carLevel, isByAdd);
        routeToActivity(activity, bundle, requestCode, Action.ADD_OR_UPDATE);
    }

    /**
     * Same as addCarWithFlags, also telling the models page whether it was opened from the new car
     * archives page ("isNewJaldaTia" extra: the key is not in the tree, named as the parameter).
     */
    public void startModelsActivityWithFlag(Activity activity, String source, int carLevel, boolean isByAdd, int requestCode, boolean isNewJaldaTia) {
        Bundle bundle = buildBundle(source, carLevel, isByAdd);
        bundle.putBoolean("isNewJaldaTia", isNewJaldaTia);
        routeToActivity(activity, bundle, requestCode, Action.ADD_OR_UPDATE);
    }

    public void updateCachedCar(PriviRaDetailModel priviRaDetailModel) {
        // Cars without a VehicleID are only reported. Nothing is saved or posted for them.
        if (priviRaDetailModel == null || TextUtils.isEmpty(priviRaDetailModel.getVehicleID())) {
            KeyNodeReporter.reportError("更新缓存车时，待缓存车为空或者VehicleID为空", TuHuStateManager.currentUrl, CACHE_VEHICLE);
            return;
        }
        // Motorcycle type is checked first, so a motorcycle flagged as default still goes to the
        // secondary store.
        if (JaldaTiaUtil.isMotorcycleType(priviRaDetailModel.getVehicleClass())) {
            updateMotorcycle(priviRaDetailModel);
        } else if (priviRaDetailModel.isDefaultCar()) {
            updateDefaultCar(priviRaDetailModel);
        } else {
            // A four-wheel car that is not flagged as default is reported and never saved.
            KeyNodeReporter.reportError("更新缓存车时，待缓存车属性IsDefaultCar值错误", TuHuStateManager.currentUrl, CACHE_VEHICLE);
        }
    }


    public void addCarFromContext(Context context, Bundle bundle) {
        routeFromContext(context, bundle, Action.ADD_OR_UPDATE);
    }

    public void updateCachedVehicle(VehicleModel model) {
        updateCachedCar(JaldaTiaUtil.fromVehicleModel(model));
    }

    public void addCarFromFragment(Fragment fragment, Bundle bundle, int requestCode) {
        routeFromFragment(fragment, bundle, requestCode, Action.ADD_OR_UPDATE);
    }

    public PriviRaDetailModel findCarByVehicleId(String vehicleId) {
        try {
            // Returns the first matching row, or null when none matches or the query fails.
            return AppDb.getDb()
                    .selector(PriviRaDetailModel.class)
                    .where("VehicleID", "=", vehicleId)
                    .findFirst();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            return null;
        }
    }

    public void addCarByCodeFromFragment(Fragment fragment, String source, int carLevel, int requestCode) {

        Bundle bundle = buildBundle(source, carLevel, true);

        routeFromFragment(fragment, bundle, requestCode, Action.ADD_OR_UPDATE);
    }

    public void fetchCarForUpdate(Activity activity, PriviRaDetailModel car,
                                  SuccessCallback successCallback) {
        vehicleCache.addHistory(activity, car, successCallback);
    }

    public ModelsManager setTag(String tag) {
        this.tag = tag;
        // Returns the shared instance, which is this object only when setTag was called on
        // getInstance().
        return getInstance();
    }

    // Builds the car's JSON text by hand; PropertyList is inserted without quotes
    public String toJsonString(PriviRaDetailModel model) {
        // Expects a non-null model. Empty fields become "". Values are appended as they are,
        // inside quotes.
        return new StringBuilder("{ \"Brand\":\"")
                .append(TextUtils.isEmpty(model.getBrand()) ? "" : model.getBrand()).append("\", \"VehicleName\":\"")
                .append(TextUtils.isEmpty(model.getVehicleName()) ? "" : model.getVehicleName())
                .append("\", \"ModelDisplayName\":\"")
                .append(TextUtils.isEmpty(model.getModelDisplayName()) ? "" : model.getModelDisplayName())
                .append("\", \"VehicleID\":\"")
                .append(TextUtils.isEmpty(model.getVehicleID()) ? "" : model.getVehicleID())
                .append("\", \"PeltaVikForSingle\":\"")
                .append(TextUtils.isEmpty(model.getPeltaVikForSingle()) ? "" : model.getPeltaVikForSingle())
                .append("\", \"SpecialPeltaVikForSingle\":\"")
                .append(TextUtils.isEmpty(model.getSpecialPeltaVikForSingle()) ? ""
                        : model.getSpecialPeltaVikForSingle()).append("\", \"Hub\":\"")
                .append(TextUtils.isEmpty(model.getHub()) ? "" : model.getHub()).append("\", \"PaiLiang\":\"")
                .append(TextUtils.isEmpty(model.getPaiLiang()) ? "" : model.getPaiLiang()).append("\", \"Nian\":\"")
                .append(TextUtils.isEmpty(model.getNian()) ? "" : model.getNian()).append("\", \"EngineType\":\"")
                .append(TextUtils.isEmpty(model.getLiYangName()) ? "" : model.getLiYangName())
                .append("\", \"CarInfoLevel\":\"")
                .append(TextUtils.isEmpty(model.getCarInfoLevel()) ? "" : model.getCarInfoLevel())
                .append("\", \"TID\":\"").append(TextUtils.isEmpty(model.getTID()) ? "" : model.getTID())
                .append("\", \"LiYangID\":\"").append(TextUtils.isEmpty(model.getLiYangID()) ? "" : model.getLiYangID())
                .append("\", \"VehicleLogin\":\"")
                .append(TextUtils.isEmpty(model.getVehicleLogin()) ? "" : model.getVehicleLogin())
                .append("\", \"vehicleClass\":\"")
                .append(TextUtils.isEmpty(model.getVehicleClass()) ? "" : model.getVehicleClass())
                .append("\", \"PropertyList\":")
                .append(TextUtils.isEmpty(model.getPropertyList()) ? null : model.getPropertyList())
                .append(", \"defaultPeltaVik\":\"")
                .append(TextUtils.isEmpty(model.getDefaultPeltaVik()) ? "" : model.getDefaultPeltaVik())
                .append("\", \"CarNumber\":\"")
                .append(TextUtils.isEmpty(model.getCarNumber()) ? "" : model.getCarNumber())
                .append("\", \"estimateDistance\":\"").append(model.getEstimateDistance())
                .append("\", \"lastMaintenanceDate\":\"")
                .append(!TextUtils.isEmpty(model.getLastMaintenanceDate()) ? model.getLastMaintenanceDate() : "")
                .append("\"}").toString();
    }

    public final void routeToActivity(Activity activity, Bundle bundle, int requestCode, Action action) {
        String format = resolveFormat(action);
        // An empty format ends the call without starting anything.
        if (TextUtils.isEmpty(format)) {
            return;
        }
        // CHANGE and QUICK_CHANGE get the same slide-in-from-bottom animation and page. The other
        // actions open with the router's default animation.
        if (Action.CHANGE == action) {
            Router.fromUrl(format).extras(bundle).requestCode(requestCode)
                    .withAnimations(R.anim.models_anim_in_from_bottom, R.anim.models_anim_activity_stay)
                    .startFromContext(activity);
        } else if (Action.QUICK_CHANGE == action) {
            Router.fromUrl(format).extras(bundle).requestCode(requestCode)
                    .withAnimations(R.anim.models_anim_in_from_bottom, R.anim.models_anim_activity_stay)
                    .startFromContext(activity);
        } else {
            // The result of the opened page comes back to the activity under requestCode.
            Router.fromUrl(format).extras(bundle).requestCode(requestCode).startFromContext(activity);
        }
    }

    public void changeCar(Activity activity, Bundle bundle, int requestCode) {
        routeToActivity(activity, bundle, requestCode, Action.CHANGE);
    }

    public final void routeFromContext(Context context, Bundle bundle, Action action) {
        String format = resolveFormat(action);
        if (TextUtils.isEmpty(format)) {
            return;
        }
        // No request code is passed from a plain Context. QUICK_CHANGE takes the default-animation
        // branch here, unlike in routeToActivity.
        if (Action.CHANGE == action) {
            Router.fromUrl(format).extras(bundle)
                    .withAnimations(R.anim.models_anim_in_from_bottom, R.anim.models_anim_activity_stay)
                    .startFromContext(context);
        } else {
            Router.fromUrl(format).extras(bundle).startFromContext(context);
        }
    }

    public void changeCarByCode(Activity activity, String sCreturnource, int carLevel, int requestCode) {
        Bundle bundle = buildBundle(sCreturnource, carLevel, true);
        routeToActivity(activity, bundle, requestCode, Action.CHANGE);
    }

    public final void routeFromFragment(Fragment fragment, Bundle bundle, int requestCode, Action action) {
        String format = resolveFormat(action);
        if (TextUtils.isEmpty(format)) {
            return;
        }
        if (Action.CHANGE == action) {
            Router.fromUrl(format).extras(bundle).requestCode(requestCode)
                    .withAnimations(R.anim.models_anim_in_from_bottom, R.anim.models_anim_activity_stay)
                    .startFromFragment(fragment);
        } else {
            // The result returns to the fragment rather than its activity.
            Router.fromUrl(format).extras(bundle).requestCode(requestCode).startFromFragment(fragment);
        }
    }

    public void quickChangeCar(Activity activity, String sCreturnource, int carLevel, int requestCode, boolean isFromBottom) {
        Bundle bundle = buildBundle(sCreturnource, carLevel, true);

        // Both choices currently reach the same page with the same animation in routeToActivity.
        Action action = isFromBottom ? Action.QUICK_CHANGE : Action.CHANGE;

        routeToActivity(activity, bundle, requestCode, action);
    }

    public void updateCarId(PriviRaDetailModel newCar, String vehicleID) {
        if (newCar != null) {
            try {
                // The stored row is looked up by vehicleID, not by newCar's own ID.
                PriviRaDetailModel priviRaDetailModel = getInstance()
                        .findCarByVehicleId(vehicleID);
                if (priviRaDetailModel != null) {
                    // Copying the stored row's id onto newCar makes update write over that row.
                    // newCar is changed in place, and nothing happens when no row matches.
                    newCar.setId(priviRaDetailModel.getId());
                    AppDb.getDb().update(newCar);
                }
            } catch (DbException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }

    }

    public void changeCarWithBundle(Activity activity, String sCreturnource, int carLevel, Bundle bundle, int requestCode) {
        Bundle bundle1 = buildBundle(sCreturnource, carLevel, true);
        if (bundle != null) {
            // The caller's keys are added last, so they override the source, car level and isBYAdd
            // defaults.
            bundle1.putAll(bundle);
        }
        routeToActivity(activity, bundle1, requestCode, Action.CHANGE);
    }

    public void fetchCarForSave(Activity activity, PriviRaDetailModel car, SuccessCallback callback) {
        vehicleCache.editHistory(activity, car, callback);
    }

    public void changeCarFromFragment(Fragment fragment, String sCreturnource, int carLevel, int requestCode) {
        Bundle bundle = buildBundle(sCreturnource, carLevel, true);
        routeFromFragment(fragment, bundle, requestCode, Action.CHANGE);
    }

    public boolean isCarLevelValidFromIntent(Intent data) {
        if (data == null) {
            return false;
        }
        // A missing car level reads as 0. Levels up to 2 never count as valid.
        final int carLevel = data.getIntExtra(CAR_LEVEL, 0);
        if (carLevel <= 2) {
            return false;
        }
        // The car comes from the CAR extra of the returned Intent. Without it the result is false.
        PriviRaDetailModel model = (PriviRaDetailModel) data
                .getSerializableExtra(CAR);

        if (model == null)
            return false;

        // At levels 4 and 5 a car marked as having only two fields is rejected.
        if ((carLevel == 4 || carLevel == LEVEL_LIMIT) && model.isOnlyHasTwo()) {
            return false;
        }

        // At level 4, a car that already has both displacement and year returns false. So true
        // means the car still lacks what the level asks for.
        if (carLevel == 4 && !TextUtils.isEmpty(model.getPaiLiang()) &&
                !TextUtils.isEmpty(model.getNian())) {
            return false;
        }

        // At level 5, either the model-year id or the TID being set gives false. For example, a
        // level-5 car with displacement and year but neither ID gives true.
        return !(carLevel == LEVEL_LIMIT && (!TextUtils.isEmpty(model.getLiYangID())
                || !TextUtils.isEmpty(model.getTID())));

    }

    public boolean isCarLevelValid(PriviRaDetailModel priviRaDetailModel, int carLevel) {
        // Same rules as isCarLevelValidFromIntent, with the car and level passed in directly. The
        // level is checked before the null car.
        if (carLevel <= 2) {
            return false;
        }
        if (priviRaDetailModel == null) {
            return false;
        }
        if ((carLevel == 4 || carLevel == LEVEL_LIMIT) && priviRaDetailModel.isOnlyHasTwo()) {
            return false;
        }

        if (carLevel == 4 && !TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) &&
                !TextUtils.isEmpty(priviRaDetailModel.getNian())) {
            return false;
        }

        return !(carLevel == LEVEL_LIMIT && (!TextUtils.isEmpty(priviRaDetailModel.getLiYangID())
                || !TextUtils.isEmpty(priviRaDetailModel.getTID())));

    }

    /**
     * Changes the given car in place and returns that same object. IDs, brand and names are kept.
     * With displacement and year cleared, getMissingFieldIndex then returns 0.
     */
    public PriviRaDetailModel clearCarDetails(PriviRaDetailModel priviRaDetailModel) {
        priviRaDetailModel.setPropertyList("");
        priviRaDetailModel.setTID("");
        priviRaDetailModel.setSpecialPeltaVik("");
        priviRaDetailModel.setSpecialPeltaVikForSingle("");
        priviRaDetailModel.setHub("");
        priviRaDetailModel.setStandardPeltaVik("");
        priviRaDetailModel.setPeltaVik("");
        priviRaDetailModel.setPeltaVikForSingle("");
        priviRaDetailModel.setLiYangName("");
        priviRaDetailModel.setOnlyHasTwo(false);
        priviRaDetailModel.setPaiLiang("");
        priviRaDetailModel.setNian("");
        priviRaDetailModel.setCarTypeDescription("");
        return priviRaDetailModel;
    }

    public void complementCar(Activity activity, Bundle bundle, int requestCode) {
        routeToActivity(activity, bundle, requestCode, Action.COMPLEMENTED);
    }

    public void complementCarWithItem(Activity activity, PriviRaDetailModel car, String source, int carFieldIndex, int selectedIndex, int requestCode) {
        // carFieldIndex is stored under CAR_LEVEL by buildBundle. The selected index goes under
        // CURRENT_ITEM.
        Bundle buildBundle = buildBundle(source, carFieldIndex, true);
        buildBundle.putSerializable(CAR, car);
        buildBundle.putInt(CURRENT_ITEM, selectedIndex);
        complementCar(activity, buildBundle, requestCode);
    }

    public void complementFromContext(Context activity, Bundle bundle) {
        routeFromContext(activity, bundle, Action.COMPLEMENTED);
    }

    public void complementFromFragment(Fragment fragment, Bundle bundle, int requestCode) {
        routeFromFragment(fragment, bundle, requestCode, Action.COMPLEMENTED);
    }

    @SuppressLint("CheckResult")
    public void reportEltaNo(PriviRaDetailModel priviRaDetailModel) {
        // A null car is reported as an empty model, but the difference check below still receives
        // the original null.
        PriviRaDetailModel finalPriviRaDetailModel =
                priviRaDetailModel == null ? new PriviRaDetailModel() : priviRaDetailModel;
        // With no scheduler the chain runs at once on the calling thread, so the report finishes
        // before this method returns. The returned Disposable is dropped, hence the CheckResult
        // suppression.
        Observable.just(finalPriviRaDetailModel)
                .filter(it -> JaldaTiaUtil.isDifferentCar(getInstance().getCurrentCar(), priviRaDetailModel))
                .subscribe(it -> reportCarInfo(finalPriviRaDetailModel));
    }

    public void clearCache() {
        // Clears every car vehicleCache holds. CACHED_MODEL and the AppDb rows are left as they
        // are.
        vehicleCache.clearAll();
    }

    /**
     * Prefix for the globalCache keys that cacheCarList writes and removes.
     */
    public static final String CACHE_CAR_PREFIX = "KIdentifyCacheCar_";

}
