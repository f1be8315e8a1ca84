/*
 * Converts car records between UserVehicleModel and PriviRaDetailModel, turns a car into request
 * parameters or a vehicleInfoModel JSON string, and sends tracking events about car profiles,
 * adding cars, certification and OCR. The two conversion methods mirror each other. The
 * special-property list travels inside PriviRaDetailModel as a JSON string: toPriviRaDetail writes
 * it with fastjson, and parsePropertyList, putCarParams and toVehicleJson read it back with Gson.
 * Each tracking method returns early on a null argument; the rest build an org.json JSONObject and
 * pass it to TrackingHelper or EventTracker, and several share putCarFields for the common car
 * fields. Other helpers pick a default car from a list, flag the first item of each brand group,
 * join ids with separators, and push a car into ModelsManager. All methods are static and the
 * class holds no state.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForOCR;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForVehicleCertification;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.android.models.ModelsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型数据相关的转换与埋点工具方法
 */
public class VehicleDataHelper {

    /**
     * Reports that the archives page was closed. isclick true labels the exit "返回" and false
     * labels it "完成". carID is put here from getPKID and then put again by putCarFields, which
     * replaces the value, so the final carID is the one putCarFields writes.
     */
    public static void trackArchivesClose(PriviRaDetailModel priviRaDetailModel, boolean isclick) {
        if (priviRaDetailModel == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carID", priviRaDetailModel.getPKID());
            jsonObject.put("exitWay", isclick ? "返回" : "完成");
            putCarFields(jsonObject, priviRaDetailModel);
            TrackingHelper.trackClick("carProfile_perfectArchives_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that the archives page was completed, with only the car id as payload. A null model
     * sends nothing.
     */
    public static void trackArchivesComplete(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carID", priviRaDetailModel.getPKID());
            TrackingHelper.trackClick("carProfile_perfectArchives_complete", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an info action on the archives page with the caller's action text. Android's
     * org.json removes a key whose value is null, so a null action leaves the action key out.
     */
    public static void trackArchivesInfo(PriviRaDetailModel priviRaDetailModel, String action) {
        if (priviRaDetailModel == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carID", priviRaDetailModel.getPKID());
            jsonObject.put("action", action);
            TrackingHelper.trackClick("carProfile_perfectArchives_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码加车
     *
     * @param trackScanAddCarBean
     */
    public static void trackScanAddCar(TrackForScanAddCarBean trackScanAddCarBean) {
        // Builds the scanAddCar event from the bean's public fields and sends it through
        // EventTracker rather than TrackingHelper. A null bean sends nothing.
        if (trackScanAddCarBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("step", trackScanAddCarBean.mStep);
            jsonObject.put("content", trackScanAddCarBean.mContent);
            jsonObject.put("resultCount", trackScanAddCarBean.mResultCount);
            jsonObject.put("VIN", trackScanAddCarBean.mVin);
            jsonObject.put("source", trackScanAddCarBean.mSource);
            jsonObject.put("result", trackScanAddCarBean.mResult);
            jsonObject.put("reason", trackScanAddCarBean.mReason);
            //如果走行驶证扫描加车请求接口时的数据来源
            if ("VIN码扫描".equals(trackScanAddCarBean.mStep)
                    || "行驶证扫描".equals(trackScanAddCarBean.mStep)) {
                // addCarSourceStep is added only for the VIN and driving-licence scan steps, and
                // only when it is non-empty. For example, step "VIN码扫描" with an empty source step
                // leaves the key out.
                if (!TextUtils.isEmpty(trackScanAddCarBean.mAddCarSourceStep)) {
                    jsonObject.put("addCarSourceStep", trackScanAddCarBean.mAddCarSourceStep);
                }
            }
            EventTracker.getInstance().logEvent("scanAddCar", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆认证
     *
     * @param trackForVehicleCertification
     */
    public static void trackVehicleCertification(TrackForVehicleCertification trackForVehicleCertification) {
        // Sends the vehicleCertification event with the scan counters, the recognised licence
        // fields and the result, each copied from the bean.
        if (trackForVehicleCertification == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("step", trackForVehicleCertification.mStep);
            jsonObject.put("scanErrCount", trackForVehicleCertification.mScanErrCount);
            jsonObject.put("hintShowCount", trackForVehicleCertification.mHintShowCount);
            jsonObject.put("hintTakePictureCount", trackForVehicleCertification.mHintTakePictureCount);
            jsonObject.put("result", trackForVehicleCertification.mResult);
            jsonObject.put("imageUrl", trackForVehicleCertification.mImageUrl);
            jsonObject.put("carNumber", trackForVehicleCertification.mCarNumber);
            jsonObject.put("engineNumber", trackForVehicleCertification.mEngineNumber);
            jsonObject.put("registerDate", trackForVehicleCertification.mRegisterDate);
            jsonObject.put("reason", trackForVehicleCertification.mReason);
            jsonObject.put("VIN", trackForVehicleCertification.mVin);

            EventTracker.getInstance().logEvent("vehicleCertification", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆快捷认证
     *
     * @param trackForVehicleCertification
     */
    public static void trackQuickCertification(TrackForVehicleCertification trackForVehicleCertification) {
        // Sends the same payload under the same event name as trackVehicleCertification. The extra
        // type field set to "快捷认证" is the only thing that tells the quick flow apart from the
        // normal one in the logged data.
        if (trackForVehicleCertification == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "快捷认证");
            jsonObject.put("step", trackForVehicleCertification.mStep);
            jsonObject.put("scanErrCount", trackForVehicleCertification.mScanErrCount);
            jsonObject.put("hintShowCount", trackForVehicleCertification.mHintShowCount);
            jsonObject.put("hintTakePictureCount", trackForVehicleCertification.mHintTakePictureCount);
            jsonObject.put("result", trackForVehicleCertification.mResult);
            jsonObject.put("imageUrl", trackForVehicleCertification.mImageUrl);
            jsonObject.put("carNumber", trackForVehicleCertification.mCarNumber);
            jsonObject.put("engineNumber", trackForVehicleCertification.mEngineNumber);
            jsonObject.put("registerDate", trackForVehicleCertification.mRegisterDate);
            jsonObject.put("reason", trackForVehicleCertification.mReason);
            jsonObject.put("VIN", trackForVehicleCertification.mVin);

            EventTracker.getInstance().logEvent("vehicleCertification", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将JSON字符串转换成 UserVehicleModel
     * 然后调用 toPriviRaDetail(userVehicleModel)
     */
    public static PriviRaDetailModel fromJsonPriviRa(String jsonPriviRa) {
        // 转换为实体数据模型
        Type type = new TypeToken<UserVehicleModel>() {
        }.getType();
        // A null or malformed string is handed straight to JsonUtil; the result is null-safe
        // because toPriviRaDetail returns null for a null model.
        UserVehicleModel userVehicleModel = (UserVehicleModel) JsonUtil.fromJson(jsonPriviRa, type);
        return toPriviRaDetail(userVehicleModel);
    }

    /**
     * 将 UserVehicleModel 转换成 PriviRaDetailModel
     * 根据 getter/setter 一一转换
     */
    public static PriviRaDetailModel toPriviRaDetail(UserVehicleModel userVehicleModel) {
        // Maps the models field by field. Several names differ between the two: salesName goes to
        // liYangName, carFrameNo to classno, ownerIdentityId to masterID and status to
        // certificationStatus. toUserVehicleModel maps them back the same way.
        if (userVehicleModel == null) {
            return null;
        }
        PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
        priviRaDetailModel.setPKID(userVehicleModel.getCarId());
        priviRaDetailModel.setVehicleID(userVehicleModel.getVehicleId());
        priviRaDetailModel.setBrand(userVehicleModel.getBrand());
        priviRaDetailModel.setPaiLiang(userVehicleModel.getPaiLiang());
        priviRaDetailModel.setNian(userVehicleModel.getNian());
        priviRaDetailModel.setLiYangName(userVehicleModel.getSalesName());
        priviRaDetailModel.setTID(userVehicleModel.getTid());
        priviRaDetailModel.setVehicleName(userVehicleModel.getVehicle());
        priviRaDetailModel.setCarBrand(userVehicleModel.getBrandType());
        priviRaDetailModel.setCarName(userVehicleModel.getCarName());
        priviRaDetailModel.setCarno_Province(userVehicleModel.getCarNoProvince());
        priviRaDetailModel.setCarno_City(userVehicleModel.getCarNoCity());
        priviRaDetailModel.setCarNumber(userVehicleModel.getCarNumber());
        priviRaDetailModel.setEngineno(userVehicleModel.getEngineNo());
        priviRaDetailModel.setClassno(userVehicleModel.getCarFrameNo());
        priviRaDetailModel.setIsDefaultCar(userVehicleModel.isDefaultCar());
        priviRaDetailModel.setOnRoadMonth(userVehicleModel.getOnRoadTime());
        // Mileage is stored as text, and zero becomes an empty string. For example, 12000 gives
        // "12000" while 0 gives "".
        priviRaDetailModel.setTripDistance(userVehicleModel.getTotalMileage() == 0 ? "" : userVehicleModel.getTotalMileage() + "");
        priviRaDetailModel.setPeltaVik(userVehicleModel.getPeltaVik());
        priviRaDetailModel.setStandardPeltaVik(userVehicleModel.getStandardPeltaVik());
        priviRaDetailModel.setSpecialPeltaVik(userVehicleModel.getSpecialPeltaVik());
        priviRaDetailModel.setPeltaVikForSingle(userVehicleModel.getPeltaVikForSingle());
        priviRaDetailModel.setSpecialPeltaVikForSingle(userVehicleModel.getSpecialPeltaVikForSingle());
        priviRaDetailModel.setVehicleLogin(userVehicleModel.getBrandImageUrl());
        priviRaDetailModel.setOdometerUpdatedTime(userVehicleModel.getOdometerUpdatedTime());
        priviRaDetailModel.setOnRegistrationTime(userVehicleModel.getRegistrationtime());
        priviRaDetailModel.setInsureExpireDate(userVehicleModel.getInsureExpireDate());
        priviRaDetailModel.setInsuranceCompany(userVehicleModel.getInsuranceCompany());
        priviRaDetailModel.setDescribe(userVehicleModel.getInsuranceDescribe());
        priviRaDetailModel.setInsuranceRouter(userVehicleModel.getInsuranceRouter());
        priviRaDetailModel.setOneYearGH(userVehicleModel.isTransferInOneYear());
        priviRaDetailModel.setMasterID(userVehicleModel.getOwnerIdentityId());
        priviRaDetailModel.setMasterName(userVehicleModel.getOwnerName());
        priviRaDetailModel.setTbCity(userVehicleModel.getInsuranceCity());
        priviRaDetailModel.setLastBaoYangKM(userVehicleModel.getLastBaoYangKM());
        priviRaDetailModel.setCertificationStatus(userVehicleModel.getStatus());
        priviRaDetailModel.setLastUpDateTime(userVehicleModel.getLastChangedDate());
        priviRaDetailModel.setCarTypeDescription(userVehicleModel.getCarTypeDescription());
        priviRaDetailModel.setBaseInfoCompleted(userVehicleModel.isBaseInfoCompleted());
        priviRaDetailModel.setDrivingLicenseCompleted(userVehicleModel.isDrivingLicenseCompleted());
        priviRaDetailModel.setInsureCompleted(userVehicleModel.isInsureCompleted());
        priviRaDetailModel.setShowCertificationInfo(userVehicleModel.isShowCertificationInfo());
        // The properties are stored as a fastjson string. A null or empty list becomes "", so
        // later readers find no JSON array to parse.
        priviRaDetailModel.setPropertyList(userVehicleModel.getProperties() == null || userVehicleModel.getProperties().size() <= 0 ? "" : JSON.toJSONString(userVehicleModel.getProperties()));
        priviRaDetailModel.setModelDisplayName(userVehicleModel.getModelDisplayName());
        priviRaDetailModel.setElectricCar(userVehicleModel.isElectricCar());
        priviRaDetailModel.setModelPicture(userVehicleModel.getModelPicture());
        priviRaDetailModel.setDefaultPeltaVik(userVehicleModel.getDefaultPeltaVik());
        return priviRaDetailModel;
    }

    /**
     * 将 List<UserVehicleModel> 转换成 List<PriviRaDetailModel>
     */
    public static List<PriviRaDetailModel> toPriviRaDetailList(List<UserVehicleModel> allUserVehicle) {
        // A null input gives null, while an empty input gives a new empty list, so callers must
        // handle both. Null elements are skipped, so [a, null, b] gives two models.
        if (allUserVehicle == null) {
            return null;
        }
        List<PriviRaDetailModel> priviRaDetailList = new ArrayList<>();
        if (allUserVehicle.isEmpty()) {
            return priviRaDetailList;
        }
        for (int i = 0; i < allUserVehicle.size(); i++) {
            UserVehicleModel userVehicleModel = allUserVehicle.get(i);
            if (userVehicleModel != null) {
                PriviRaDetailModel priviRaDetailModel = toPriviRaDetail(userVehicleModel);
                if (priviRaDetailModel != null) {
                    priviRaDetailList.add(priviRaDetailModel);
                }
            }
        }
        return priviRaDetailList;
    }

    /**
     * 上报车辆字段
     */
    public static void putCarFields(JSONObject jsonObject, PriviRaDetailModel priviRaDetailModel) {
        //需要上传的车辆信息
        //车ID CarID	VehicleID	里程	车系	年款	排量	特殊属性	轮胎尺寸	轮胎规格
        if (priviRaDetailModel != null) {
            // A null model adds nothing. The carID written here overwrites any carID the caller
            // put earlier, as in trackArchivesClose. Mileage is sent through parseIntegerSafe; the
            // other values go through emptyIfBlank.
            try {
                jsonObject.put("vehicleId", CarTextUtils.emptyIfBlank(priviRaDetailModel.getVehicleID()));
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(priviRaDetailModel.getPKID()));
                jsonObject.put("mileage", CarTextUtils.parseIntegerSafe(priviRaDetailModel.getTripDistance()));
                jsonObject.put("specialProperty", CarTextUtils.emptyIfBlank(priviRaDetailModel.getPropertyList()));
                String modelName = CarTextUtils.getModelName(priviRaDetailModel);
                String seriesName = "";
                // The series is taken only when the model name splits on "-" into exactly two
                // parts. "X-Y" gives series "Y", while "X-Y-Z" or a name without "-" leaves the
                // series empty. The full model name is still sent as carBrand.
                if (!TextUtils.isEmpty(modelName) && modelName.contains("-")) {
                    String[] s = modelName.split("-");
                    if (s.length == 2) {
                        seriesName = s[1];
                    }
                }
                jsonObject.put("carBrand", CarTextUtils.emptyIfBlank(modelName));
                jsonObject.put("carSeries", CarTextUtils.emptyIfBlank(seriesName));
                jsonObject.put("carDisplacement", CarTextUtils.emptyIfBlank(priviRaDetailModel.getPaiLiang()));
                jsonObject.put("carYear", CarTextUtils.emptyIfBlank(priviRaDetailModel.getNian()));
                jsonObject.put("carEnginType", CarTextUtils.emptyIfBlank(priviRaDetailModel.getLiYangName()));
                jsonObject.put("tid", CarTextUtils.emptyIfBlank(priviRaDetailModel.getTID()));
                jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(priviRaDetailModel.getTID()));
            } catch (JSONException e) {
                // A JSONException here is printed and stops filling the remaining keys, but it
                // does not reach the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * 标记有第一个车品牌的位置
     */
    public static List<Vehicle> markFirstVehicles(List<Vehicle> list) {
        // The list must be non-null and its first element non-null. A vehicle is flagged as first
        // when its brand type differs from the previous element's, so brand types A, A, B give
        // true, false, true. The flags are set on the input objects, which are returned in a new
        // list.
        List<Vehicle> filterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Vehicle c = list.get(i);
            if (i == 0) {
                c.setFirst(true);
            } else {
                Vehicle preC = list.get(i - 1);
                // A vehicle whose predecessor is null is left out of the result, so the result can
                // be shorter than the input.
                if (preC == null) {
                    continue;
                }
                if (TextUtils.equals(c.getBrandType(), preC.getBrandType())) {
                    c.setFirst(false);
                } else {
                    c.setFirst(true);
                }
            }
            filterList.add(c);
        }
        return filterList;
    }


    /**
     * 根据车型对象填充AjaxParams参数
     *
     * @param params
     * @param priviRaDetailModel
     */
    public static void putCarParams(AjaxParams params, PriviRaDetailModel priviRaDetailModel) {
        // Fills the request parameters from the car. A null car leaves params untouched.
        if (priviRaDetailModel == null) {
            return;
        }
        try {
            params.put("vehicleId", priviRaDetailModel.getVehicleID());
            params.put("paiLiang", priviRaDetailModel.getPaiLiang());
            // nian is sent only when it passes isPositiveInteger; otherwise it is sent as an empty
            // string.
            if (CarTextUtils.isPositiveInteger(priviRaDetailModel.getNian())) {
                params.put("nian", priviRaDetailModel.getNian());
            } else {
                params.put("nian", "");
            }
            // onRoadTime uses the stored month when it parses as yyyy-MM. Otherwise it falls back
            // to June of nian, so nian "2018" gives "2018-6", or to "" when nian is not a positive
            // integer. toVehicleJson applies the same rule.
            if (!TextUtils.isEmpty(priviRaDetailModel.getOnRoadMonth())) {
                if (DateUtil.isValidDateWithPattern(priviRaDetailModel.getOnRoadMonth(), "yyyy-MM")) {
                    params.put("onRoadTime", priviRaDetailModel.getOnRoadMonth());
                } else {
                    if (CarTextUtils.isPositiveInteger(priviRaDetailModel.getNian())) {
                        params.put("onRoadTime", priviRaDetailModel.getNian() + "-6");
                    } else {
                        params.put("onRoadTime", "");
                    }
                }
            } else {
                if (CarTextUtils.isPositiveInteger(priviRaDetailModel.getNian())) {
                    params.put("onRoadTime", priviRaDetailModel.getNian() + "-6");
                } else {
                    params.put("onRoadTime", "");
                }
            }
            params.put("distance", priviRaDetailModel.getTripDistance());
            params.put("tid", priviRaDetailModel.getTID());
            Type type = new TypeToken<List<PropertyList>>() {
            }.getType();
            // Gson returns null for a null property string, and the check below treats that like
            // an empty list.
            List<PropertyList> list = (List<PropertyList>) new Gson().fromJson(priviRaDetailModel.getPropertyList(), type);
            List<String> stringList = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    PropertyList p = list.get(i);
                    stringList.add(p.getPropertyKey() + ":" + p.getPropertyValue());
                }
            }
            // Entries are built as "key:value", joined with ";" and then every ";" is turned into
            // ",". So [{a,1},{b,2}] gives "a:1,b:2", and any ";" inside a key or value also
            // becomes ",".
            params.put("properties", joinWithSemicolon(stringList).replaceAll(";", ","));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记有第一个车品牌的位置,以及赋予索引值
     */
    public static List<Brand> sortBrands(List<Brand> list, boolean isHotBrand) {
        // The list and each of its elements must be non-null. Every element gets isHotBrand set,
        // including ones that are later left out of the result.
        List<Brand> filterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Brand c = list.get(i);
            c.setHotBrand(isHotBrand);
            if (!TextUtils.isEmpty(c.getBrand())) {
                // The sort letter is the text before the first "-", trimmed, when it is exactly
                // one letter A–Z; otherwise it is "#". For example, "A - Audi" gives "A" and
                // "BMW-X" gives "#". A name made only of "-" splits into an empty array and is
                // dropped, as is an empty name.
                String[] split = c.getBrand().split("-");
                if (split.length >= 1) {
                    if (split[0].trim().matches("[A-Z]")) {
                        c.setSortLetters(split[0].trim());
                    } else {
                        c.setSortLetters("#");
                    }
                } else {
                    continue;
                }
                // Whether a brand starts a group is decided by comparing it with the previous
                // input element, even if that element was dropped from the result. A null
                // predecessor drops the current brand.
                if (i == 0) {
                    c.setFirst(true);
                } else {
                    Brand preC = list.get(i - 1);
                    if (preC == null) {
                        continue;
                    }
                    if (TextUtils.equals(c.getSortLetters(), preC.getSortLetters())) {
                        c.setFirst(false);
                    } else {
                        c.setFirst(true);
                    }
                }
                filterList.add(c);
            }
        }
        return filterList;
    }

    /**
     * Reverse of toPriviRaDetail. A null input gives null.
     */
    public static UserVehicleModel toUserVehicleModel(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            return null;
        }
        UserVehicleModel userVehicleModel = new UserVehicleModel();
        userVehicleModel.setCarId(priviRaDetailModel.getPKID());
        userVehicleModel.setVehicleId(priviRaDetailModel.getVehicleID());
        userVehicleModel.setBrand(priviRaDetailModel.getBrand());
        userVehicleModel.setPaiLiang(priviRaDetailModel.getPaiLiang());
        userVehicleModel.setNian(priviRaDetailModel.getNian());
        userVehicleModel.setSalesName(priviRaDetailModel.getLiYangName());
        userVehicleModel.setTid(priviRaDetailModel.getTID());
        userVehicleModel.setVehicle(priviRaDetailModel.getVehicleName());
        userVehicleModel.setBrandType(priviRaDetailModel.getCarBrand());
        userVehicleModel.setCarName(priviRaDetailModel.getCarName());
        userVehicleModel.setCarNoProvince(priviRaDetailModel.getCarno_Province());
        userVehicleModel.setCarNoCity(priviRaDetailModel.getCarno_City());
        userVehicleModel.setCarNumber(priviRaDetailModel.getCarNumber());
        userVehicleModel.setEngineNo(priviRaDetailModel.getEngineno());
        userVehicleModel.setCarFrameNo(priviRaDetailModel.getClassno());
        userVehicleModel.setDefaultCar(priviRaDetailModel.isDefaultCar());
        userVehicleModel.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
        // Converting back goes through parseIntegerSafe, so the "" that toPriviRaDetail writes
        // for zero mileage is read back as a number.
        userVehicleModel.setTotalMileage(CarTextUtils.parseIntegerSafe(priviRaDetailModel.getTripDistance()));
        userVehicleModel.setPeltaVik(priviRaDetailModel.getPeltaVik());
        userVehicleModel.setStandardPeltaVik(priviRaDetailModel.getStandardPeltaVik());
        userVehicleModel.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVik());
        userVehicleModel.setPeltaVikForSingle(priviRaDetailModel.getPeltaVikForSingle());
        userVehicleModel.setSpecialPeltaVikForSingle(priviRaDetailModel.getSpecialPeltaVikForSingle());
        userVehicleModel.setBrandImageUrl(priviRaDetailModel.getVehicleLogin());
        userVehicleModel.setOdometerUpdatedTime(priviRaDetailModel.getOdometerUpdatedTime());
        userVehicleModel.setRegistrationtime(priviRaDetailModel.getOnRegistrationTime());
        userVehicleModel.setInsureExpireDate(priviRaDetailModel.getInsureExpireDate());
        userVehicleModel.setInsuranceCompany(priviRaDetailModel.getInsuranceCompany());
        userVehicleModel.setInsuranceDescribe(priviRaDetailModel.getDescribe());
        userVehicleModel.setInsuranceRouter(priviRaDetailModel.getInsuranceRouter());
        userVehicleModel.setTransferInOneYear(priviRaDetailModel.isOneYearGH());

        userVehicleModel.setOwnerIdentityId(priviRaDetailModel.getMasterID());
        userVehicleModel.setOwnerName(priviRaDetailModel.getMasterName());
        userVehicleModel.setInsuranceCity(priviRaDetailModel.getTbCity());
        userVehicleModel.setLastBaoYangKM(priviRaDetailModel.getLastBaoYangKM());
        userVehicleModel.setStatus(priviRaDetailModel.getCertificationStatus());
        userVehicleModel.setLastChangedDate(priviRaDetailModel.getLastUpDateTime());
        userVehicleModel.setCarTypeDescription(priviRaDetailModel.getCarTypeDescription());

        userVehicleModel.setBaseInfoCompleted(priviRaDetailModel.isBaseInfoCompleted());
        userVehicleModel.setDrivingLicenseCompleted(priviRaDetailModel.isDrivingLicenseCompleted());
        userVehicleModel.setInsureCompleted(priviRaDetailModel.isInsureCompleted());
        userVehicleModel.setShowCertificationInfo(priviRaDetailModel.isShowCertificationInfo());


        // Hub data is copied only in this direction; toPriviRaDetail never sets it.
        userVehicleModel.setHubAdapter(priviRaDetailModel.getHub());
        userVehicleModel.setElectricCar(priviRaDetailModel.isElectricCar());
        userVehicleModel.setModelPicture(priviRaDetailModel.getModelPicture());

        // Properties are set only when the parsed list has entries. For a null, empty or malformed
        // string, the new model keeps its initial properties value.
        List<PropertyList> propertyList = parsePropertyList(priviRaDetailModel.getPropertyList());
        if (propertyList != null && !propertyList.isEmpty()) {
            List<PropertiesModel> propertiesModels = new ArrayList<>();
            for (PropertyList p : propertyList) {
                PropertiesModel vm = new PropertiesModel();
                vm.setPropertyKey(p.getPropertyKey());
                vm.setPropertyValue(p.getPropertyValue());
                propertiesModels.add(vm);
            }
            userVehicleModel.setProperties(propertiesModels);
        }
        userVehicleModel.setModelDisplayName(priviRaDetailModel.getModelDisplayName());
        userVehicleModel.setDefaultPeltaVik(priviRaDetailModel.getDefaultPeltaVik());
        return userVehicleModel;
    }

    /**
     * Hands null to ModelsManager.updateDefaultCar; saveCarToModels calls the same method with a
     * car.
     */
    public static void clearDefaultCar() {
        ModelsManager.getInstance().updateDefaultCar(null);
    }

    /** 从一组车型中 选择默认车型 入口 */
    public static PriviRaDetailModel pickDefaultCar(List<PriviRaDetailModel> list) {
        // The list must have no null elements. When several cars are flagged as default, the last
        // one wins because the loop keeps scanning; when none is flagged, the first car is chosen.
        // The chosen car is flagged as default in place, so flags false, true, true pick the third
        // car.
        if (list == null || list.size() == 0) {
            return null;
        }
        PriviRaDetailModel priviRaDetailModel = null;
        for (int i = 0; i < list.size(); i++) {
            PriviRaDetailModel c = list.get(i);
            if (c.isIsDefaultCar()) {
                priviRaDetailModel = c;
            }
        }
        if (priviRaDetailModel == null) {
            priviRaDetailModel = list.get(0);
        }
        if (priviRaDetailModel != null) {
            priviRaDetailModel.setIsDefaultCar(true);
        }

        return priviRaDetailModel;
    }

    /** 用逗号拼接套餐类型 */
    static String joinPackageTypes(List<JaldaTiaMaintenanceModel> packages) {
        // Joins each package's type with "," in list order, so types "A" and "B" give "A,B". An
        // exception partway is printed, and the text built so far is returned.
        if (packages == null || packages.isEmpty()) {
            return "";
        }
        StringBuilder lastPackage = new StringBuilder();
        try {
            for (int i = 0; i < packages.size(); i++) {
                if (i == 0) {
                    lastPackage.append(packages.get(i).getPackageType());
                } else {
                    lastPackage.append(",");
                    lastPackage.append(packages.get(i).getPackageType());
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        return lastPackage.toString();
    }

    /** 拼接车型显示名称，有款式名时优先使用款式名 */
    public static String buildCarDisplayName(PriviRaDetailModel priviRaDetailModel) {
        // The model must be non-null. The name part is vehicleName plus a space when present,
        // otherwise the brand. The detail part is liYangName alone when present, otherwise the
        // displacement and the year. For vehicle "V", no liYangName, displacement "1.6L" and year
        // "2018", the result is "V 1.6L 2018年产".
        String brandName = priviRaDetailModel.getCarBrand();
        String vehicleName = priviRaDetailModel.getVehicleName();
        String pailiang = priviRaDetailModel.getPaiLiang();
        String nianfen = priviRaDetailModel.getNian();
        String liYangName = priviRaDetailModel.getLiYangName();

        StringBuffer buffer = new StringBuffer();

        if (!TextUtils.isEmpty(brandName)) {
            if (!TextUtils.isEmpty(vehicleName)) {
                buffer.append(vehicleName);
                buffer.append(" ");
            } else {
                buffer.append(brandName);
            }
        } else {
            if (!TextUtils.isEmpty(vehicleName)) {
                buffer.append(vehicleName);
                buffer.append(" ");
            }
        }

        if (!TextUtils.isEmpty(liYangName)) {
            buffer.append(liYangName);
        } else {
            if (!TextUtils.isEmpty(pailiang)) {
                buffer.append(pailiang);
                buffer.append(" ");
            }

            if (!TextUtils.isEmpty(nianfen)) {
                buffer.append(nianfen);
                buffer.append("年产");
            }
        }

        // When none of the five fields is set, the result is an empty string.
        return buffer.toString();
    }

    /**
     * 选出默认车型，没有则取第一辆并标记为默认
     *
     * @param list
     * @return
     */
    public static PriviRaDetailModel selectDefaultCar(List<PriviRaDetailModel> list) {
        // Selects the same way as pickDefaultCar. The last car flagged as default wins, otherwise
        // the first car, and the chosen car is flagged as default in place. The list must have no
        // null elements.
        if (list == null || list.isEmpty()) {
            return null;
        }
        PriviRaDetailModel priviRaDetailModel = null;
        for (int i = 0; i < list.size(); i++) {
            PriviRaDetailModel c = list.get(i);
            if (c.isIsDefaultCar()) {
                priviRaDetailModel = c;
            }
        }
        if (priviRaDetailModel == null) {
            priviRaDetailModel = list.get(0);
        }
        if (priviRaDetailModel != null) {
            priviRaDetailModel.setIsDefaultCar(true);
        }
        return priviRaDetailModel;
    }


    /**
     * 组装 "vehicleInfoModel" 参数
     * 可传 -1，获取默认里程
     */
    public static String toVehicleJson(PriviRaDetailModel carmodel, int kilometers) {
        // Builds the vehicleInfoModel JSON with fastjson; a null car gives "". Nian and OnRoadTime
        // follow the same fallback rules as putCarParams.
        if (carmodel == null) {
            return "";
        }
        try {
            com.alibaba.fastjson.JSONObject map = new com.alibaba.fastjson.JSONObject();
            map.put("VehicleId", carmodel.getVehicleID());
            //排量
            map.put("PaiLiang", carmodel.getPaiLiang());
            if (CarTextUtils.isPositiveInteger(carmodel.getNian())) {
                map.put("Nian", carmodel.getNian());
            } else {
                map.put("Nian", "");
            }

            if (!TextUtils.isEmpty(carmodel.getOnRoadMonth())) {
                if (DateUtil.isValidDateWithPattern(carmodel.getOnRoadMonth(), "yyyy-MM")) {
                    map.put("OnRoadTime", carmodel.getOnRoadMonth());
                } else {
                    if (CarTextUtils.isPositiveInteger(carmodel.getNian())) {
                        map.put("OnRoadTime", carmodel.getNian() + "-6");
                    } else {
                        map.put("OnRoadTime", "");
                    }
                }
            } else {
                if (CarTextUtils.isPositiveInteger(carmodel.getNian())) {
                    map.put("OnRoadTime", carmodel.getNian() + "-6");
                } else {
                    map.put("OnRoadTime", "");
                }
            }
            // With -1, Distance uses the stored trip distance when that is a positive integer. Any
            // other value is used only when it is above 100, so 150 gives "150" while 80, 0 or -5
            // give "".
            if (kilometers == -1) {
                if (CarTextUtils.isPositiveInteger(carmodel.getTripDistance())) {
                    map.put("Distance", carmodel.getTripDistance());
                } else {
                    map.put("Distance", "");
                }
            } else if (kilometers > 100) {
                map.put("Distance", "" + kilometers);
            } else {
                map.put("Distance", "");//目前做法是过滤掉 <=100的里程数
            }
            map.put("Tid", carmodel.getTID());
            //特殊属性
            Type type = new TypeToken<List<PropertyList>>() {
            }.getType();
            // Properties are parsed from the stored string with Gson and sent as NewProperty
            // objects. A null string gives an empty Properties array.
            List<PropertyList> propertyList = (List<PropertyList>) new Gson().fromJson(carmodel.getPropertyList(), type);
            List list = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (int i = 0; i < propertyList.size(); i++) {
                    PropertyList p = propertyList.get(i);
                    NewProperty newProperty = new NewProperty();
                    newProperty.setProperty(p.getPropertyKey());
                    newProperty.setPropertyValue(p.getPropertyValue());
                    list.add(newProperty);
                }
            }
            // The single special tire size wins over the single standard one; when both are empty
            // the peltaVik key is left out entirely rather than sent as empty.
            String temp = carmodel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(temp)) {
                map.put("peltaVik", temp);
            } else {
                temp = carmodel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(temp)) {
                    map.put("peltaVik", temp);
                }
            }
            map.put("Properties", list);
            return JSON.toJSONString(map);
        } catch (Exception er) {
            er.printStackTrace();
        }
        return "";
    }


    /**
     * Parses the stored property JSON with Gson. A null input gives null, and a syntax error is
     * printed and also gives null, so callers must check for null as well as for an empty list.
     */
    public static List<PropertyList> parsePropertyList(String propertyList) {
        Type type = new TypeToken<List<PropertyList>>() {
        }.getType();
        List<PropertyList> propertyLists = null;
        try {
            propertyLists = (List<PropertyList>) new Gson().fromJson(propertyList, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return propertyLists;
    }

    /**
     * 用逗号拼接 vehicleId
     */
    public static String joinVehicleIds(List<VehicleInfoModel> vehicles) {
        // Comma-joins each vehicle id in order, in the same way as joinPackageTypes. A null or
        // empty list gives "".
        if (vehicles == null || vehicles.isEmpty()) {
            return "";
        }
        StringBuilder vehicleIds = new StringBuilder();
        try {
            for (int i = 0; i < vehicles.size(); i++) {
                if (i == 0) {
                    vehicleIds.append(vehicles.get(i).getVehicleId());
                } else {
                    vehicleIds.append(",");
                    vehicleIds.append(vehicles.get(i).getVehicleId());
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        return vehicleIds.toString();
    }


    /**
     * Passes -1 so that toVehicleJson takes the car's own trip distance as Distance.
     */
    public static String toVehicleJsonDefault(PriviRaDetailModel carmodel) {
        return toVehicleJson(carmodel, -1) ;
    }

    /**
     * Returns true only for a non-null car whose PKID is non-empty. The result of the emptiness
     * check is also written to the log.
     */
    public static boolean hasCarId(PriviRaDetailModel priviRaDetailModel){
        if (priviRaDetailModel != null){
            String pkid = priviRaDetailModel.getPKID();
            LogUtil2.info("TextUtils.isEmpty(pkid):" + TextUtils.isEmpty(pkid));
            return  !TextUtils.isEmpty(pkid);
        }else {
            return false;
        }
    }

    /**
     * Returns true only when source equals one of the entries in AppConfig.whitelistPaths and vin
     * is non-empty. List.contains uses equals, so the match is exact and case-sensitive.
     */
    public static boolean isValidCarSource(String source, String vin) {
        if (Arrays.asList(AppConfig.whitelistPaths).contains(source)) {
            if (!TextUtils.isEmpty(vin) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls count as unchanged, and exactly one null counts as changed. Otherwise the cars are
     * compared by their toString output, so only what that method renders takes part in the
     * comparison.
     */
    public static boolean isCarChanged(PriviRaDetailModel oldCar, PriviRaDetailModel newCar) {
        //都为空，相等
        if (oldCar == null && newCar == null) {
            return false;
        }
        //old为空，new不为空，不相等 -- 切换到车型
        if (oldCar == null && newCar != null) {
            return true;
        }
        if (oldCar != null && newCar == null) {
            return true;
        }
        return !TextUtils.equals(oldCar.toString(), newCar.toString());
    }

    /**
     * Empty or null content gives null. A JsonSyntaxException raised while parsing the
     * List<UserVehicleModel> type is printed and also leaves the result null.
     */
    public static List<UserVehicleModel> parseUserVehicleList(String content) {
        List<UserVehicleModel> myCarPro = null;
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Type type = new TypeToken<List<UserVehicleModel>>() {}.getType();
        try {
            myCarPro = (List<UserVehicleModel>) JsonUtils.fromJsonType(content, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return myCarPro;
    }

    /***
     * 组成 abc;123
     * @param strings
     * @return
     */
    public static String joinWithSemicolon(List<String> strings) {
        // Null and empty entries are skipped, so ["a", null, "b"] gives "a;b". A null or empty
        // list gives "".
        if (strings == null || strings.isEmpty()) {
            return "";
        }
        StringBuilder vehicleIds = new StringBuilder();
        try {
            for (int i = 0; i < strings.size(); i++) {
                String key = strings.get(i);
                if (!TextUtils.isEmpty(key)) {
                    // The separator is added only once something was appended, so an empty first
                    // entry gives no leading ";", e.g. ["", "x"] becomes "x".
                    if (vehicleIds.length() == 0) {
                        vehicleIds.append(key);
                    } else {
                        vehicleIds.append(";");
                        vehicleIds.append(key);
                    }
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        return vehicleIds.toString();
    }

    /**
     * Calls saveCarToModels with the submit flag set to true.
     */
    public static void saveCar(PriviRaDetailModel carmodel) {
        saveCarToModels(carmodel, true);
    }

    /**
     * The car is stored as the cached car first, even when it is null. Only a non-null car flagged
     * as default is then passed to updateDefaultCar as well.
     */
    public static void saveCarToModels(PriviRaDetailModel carmodel, boolean submitToModels) {
        //保存到 Models
        ModelsManager.getInstance().setCachedCar(carmodel);
        //是否更新车型库车辆
        if (carmodel != null && carmodel.isDefaultCar()) {
            ModelsManager.getInstance().updateDefaultCar(carmodel);
        }
    }

    /**
     * 加车信息
     */
    public static void trackCarAdd(TrackForCarAddBean trackForCarAddBean) {
        // Builds the car_add event from the bean. A null or empty source is sent as "".
        if (trackForCarAddBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("levelRequired", trackForCarAddBean.mLevelRequired);
            jsonObject.put("levelStartAt", trackForCarAddBean.mLevelStartAt);
            jsonObject.put("step", trackForCarAddBean.mStep);
            jsonObject.put("content", trackForCarAddBean.mContent);
            jsonObject.put("carID", trackForCarAddBean.mCarID);
            jsonObject.put("levelFinished", trackForCarAddBean.mLevelFinished);
            jsonObject.put("keyword", trackForCarAddBean.mKeyword);
            jsonObject.put("resultCount", trackForCarAddBean.mResultCount);
            jsonObject.put("contentArea", trackForCarAddBean.mContentArea);
            jsonObject.put("source", TextUtils.isEmpty(trackForCarAddBean.mSource) ? "" : trackForCarAddBean.mSource);
            jsonObject.put("carBrand", trackForCarAddBean.mCarBrand);
            jsonObject.put("carSeries", trackForCarAddBean.mCarSeries);
            jsonObject.put("vehicleId", trackForCarAddBean.mVehicleId);
            jsonObject.put("tid", trackForCarAddBean.mTid);
            jsonObject.put("type", trackForCarAddBean.mType);
            // resultCount was put earlier as the raw field. This second put replaces it with the
            // text form, so 3 becomes "3".
            jsonObject.put("resultCount", "" + trackForCarAddBean.mResultCount);
            EventTracker.getInstance().logEvent("car_add", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆快捷认证 的 成功/失败 自定义事件
     */
    public static void trackQuickCertificationResult(boolean isSuccess, PriviRaDetailModel priviRaDetailModel) {
        // Success and failure use the same event name and the same payload. Success is sent as a
        // click and failure as a show event.
        if (priviRaDetailModel == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carID", priviRaDetailModel.getPKID());
            if (isSuccess) {
                TrackingHelper.trackClick("carProfile_perfectArchives_quick_certification", jsonObject);
            } else {
                TrackingHelper.trackShow("carProfile_perfectArchives_quick_certification", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆基本信息
     */
    public static void trackCarBasicInfoClick(PriviRaDetailModel priviRaDetailModel, String action) {
        if (priviRaDetailModel == null) {
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject();

            //认证状态：-1 未认证，0 审核中，1 已认证，2 认证失败
            int status = priviRaDetailModel.getCertificationStatus();
            String statusStr = "";
            // Status values other than -1, 0, 1 and 2 leave the status text empty, so 5 gives "".
            switch (status) {
                case -1: {
                    statusStr = "未认证";
                    break;
                }
                case 0: {
                    statusStr = "审核中";
                    break;
                }
                case 1: {
                    statusStr = "已认证";
                    break;
                }
                case 2: {
                    statusStr = "认证失败";
                    break;
                }
            }
            jsonObject.put("track_id", "a1.b25.c38.clickElement");
            jsonObject.put("status", statusStr);
            jsonObject.put("action", TextUtils.isEmpty(action) ? "" : action);
            // putCarFields runs after status and action are set, so it adds the car fields without
            // touching those two keys.
            putCarFields(jsonObject, priviRaDetailModel);
            TrackingHelper.trackClick("carProfile_car_basic_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆基本信息
     */
    public static void trackCarBasicInfoShow(UserVehicleModel userVehicleModel) {
        if (userVehicleModel == null) {
            return;
        }

        // Converts the server model first so that putCarFields can read it. The input was checked
        // for null above, so the converted model is not null.
        PriviRaDetailModel priviRaDetailModel = toPriviRaDetail(userVehicleModel);
        try {

            JSONObject jsonObject = new JSONObject();

            //认证状态：-1 未认证，0 审核中，1 已认证，2 认证失败
            int status = priviRaDetailModel.getCertificationStatus();
            String statusStr = "";
            // Uses the same status mapping as trackCarBasicInfoClick, but the event is reported as
            // a show rather than a click.
            switch (status) {
                case -1: {
                    statusStr = "未认证";
                    break;
                }
                case 0: {
                    statusStr = "审核中";
                    break;
                }
                case 1: {
                    statusStr = "已认证";
                    break;
                }
                case 2: {
                    statusStr = "认证失败";
                    break;
                }
            }
            jsonObject.put("status", statusStr);
            jsonObject.put("track_id", "a1.b25.c38.showElement");
            putCarFields(jsonObject, priviRaDetailModel);
            TrackingHelper.trackShow("carProfile_car_basic_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * OCR识别
     */
    public static void trackOcrResult(TrackForOCR trackForOCR) {
        // Copies the OCR image type, image URL, success flag and result into a requestOCRResult
        // event. A null bean sends nothing.
        if (trackForOCR == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imageType", trackForOCR.mImageType);
            jsonObject.put("imageUrl", trackForOCR.mImageUrl);
            jsonObject.put("success", trackForOCR.mSuccess);
            jsonObject.put("result", trackForOCR.mResult);
            EventTracker.getInstance().logEvent("requestOCRResult", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
