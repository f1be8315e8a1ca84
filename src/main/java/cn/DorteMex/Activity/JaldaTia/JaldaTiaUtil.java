/*
 * Converts vehicle records between UserVehicleModel, VehicleModel, ConfirmCarModelBean vehicles
 * and PriviRaDetailModel, with PriviRaDetailModel as the common form that every conversion goes
 * into or comes out of. From a PriviRaDetailModel it builds outgoing data: fastjson text,
 * AjaxParams, a map, and tracking JSON for EventTracker and TrackUtil. Special properties travel
 * on PriviRaDetailModel as one JSON string, which is parsed again into whichever list type a
 * consumer needs. Other methods save cars in FinalDb, push default cars into the ModelsManager
 * singleton, and pick the default car or first motorcycle from lists. They also mark where new
 * groups start in brand and vehicle lists. The only state held here is the public static provinces
 * list, which getProvinceSimpleName reads.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelrofen.vlcardscansdk.ResultData;

import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.bean.TrackForOCR;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.Maintenance.domain.PropertyForMaint;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.domain.vehicle.VehiclePropertyItemBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.AppState;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import cn.DorteMex.util.SpUtils;
import net.tsz.afinal.http.AjaxParams;

import app.location.LocationPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import reflection.TypeHolder;

public class JaldaTiaUtil {
    /**
     * Province name mappings read by getProvinceSimpleName. The field is public, static and shared
     * by every caller. It stays null until some code assigns it, and while it is null or empty the
     * lookup returns an empty string.
     */
    public static List<ProvinceMappingBean> provinces;

    /**
     * Parses the JSON with JsonUtil into a UserVehicleModel, then converts it with toPriviRa. If
     * parsing yields null, the result is null too.
     */
    public static PriviRaDetailModel parsePriviRa(String priviRaDetailModel) {
        UserVehicleModel vehicle = (UserVehicleModel) JsonUtil.fromJson(priviRaDetailModel, new TypeHolder<UserVehicleModel>() {}.getType());
        return toPriviRa(vehicle);
    }

    /**
     * Copies a UserVehicleModel field by field into a new PriviRaDetailModel. A null input gives
     * null rather than an empty model. toUserVehicleModel does the reverse mapping.
     */
    public static PriviRaDetailModel toPriviRa(UserVehicleModel vehicle) {
        if (vehicle == null) {
            return null;
        }
        PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
        priviRaDetailModel.setPKID(vehicle.getCarId());
        priviRaDetailModel.setLastMaintenanceDate(vehicle.getLastMaintenanceDate());
        priviRaDetailModel.setVehicleID(vehicle.getVehicleId());
        priviRaDetailModel.setBrand(vehicle.getBrand());
        priviRaDetailModel.setPaiLiang(vehicle.getPaiLiang());
        priviRaDetailModel.setNian(vehicle.getNian());
        priviRaDetailModel.setLiYangName(vehicle.getSalesName());
        priviRaDetailModel.setTID(vehicle.getTid());
        priviRaDetailModel.setVehicleName(vehicle.getVehicle());
        priviRaDetailModel.setCarBrand(vehicle.getBrandType());
        priviRaDetailModel.setCarName(vehicle.getCarName());
        priviRaDetailModel.setCarno_Province(vehicle.getCarNoProvince());
        priviRaDetailModel.setCarno_City(vehicle.getCarNoCity());
        priviRaDetailModel.setCarNumber(vehicle.getCarNumber());
        priviRaDetailModel.setPlateNoType(vehicle.getPlateNoType());
        priviRaDetailModel.setEngineno(vehicle.getEngineNo());
        priviRaDetailModel.setClassno(vehicle.getCarFrameNo());
        priviRaDetailModel.setIsDefaultCar(vehicle.isDefaultCar());
        priviRaDetailModel.setOnRoadMonth(vehicle.getOnRoadTime());
        // A mileage of 0 is stored as an empty string, so "no mileage" and "0" cannot be told
        // apart afterwards. For example, 12000 becomes "12000" and 0 becomes "".
        priviRaDetailModel.setTripDistance(vehicle.getTotalMileage() == 0 ? "" : vehicle.getTotalMileage() + "");
        priviRaDetailModel.setEstimateDistance(vehicle.getEstimateMileage());
        priviRaDetailModel.setPeltaVik(vehicle.getPeltaVik());
        priviRaDetailModel.setStandardPeltaVik(vehicle.getStandardPeltaVik());
        priviRaDetailModel.setSpecialPeltaVik(vehicle.getSpecialPeltaVik());
        priviRaDetailModel.setPeltaVikForSingle(vehicle.getPeltaVikForSingle());
        priviRaDetailModel.setSpecialPeltaVikForSingle(vehicle.getSpecialPeltaVikForSingle());
        priviRaDetailModel.setVehicleLogin(vehicle.getBrandImageUrl());
        priviRaDetailModel.setOdometerUpdatedTime(vehicle.getOdometerUpdatedTime());
        priviRaDetailModel.setOnRegistrationTime(vehicle.getRegistrationtime());
        priviRaDetailModel.setInsureExpireDate(vehicle.getInsureExpireDate());
        priviRaDetailModel.setInsuranceCompany(vehicle.getInsuranceCompany());
        priviRaDetailModel.setDescribe(vehicle.getInsuranceDescribe());
        priviRaDetailModel.setInsuranceRouter(vehicle.getInsuranceRouter());
        priviRaDetailModel.setOneYearGH(vehicle.isTransferInOneYear());
        priviRaDetailModel.setMasterID(vehicle.getOwnerIdentityId());
        priviRaDetailModel.setMasterName(vehicle.getOwnerName());
        priviRaDetailModel.setOwner(vehicle.getOwner());
        priviRaDetailModel.setUseCharacter(vehicle.getUseCharacter());
        priviRaDetailModel.setTbCity(vehicle.getInsuranceCity());
        priviRaDetailModel.setLastBaoYangKM(vehicle.getLastBaoYangKM());
        priviRaDetailModel.setCertificationStatus(vehicle.getStatus());
        priviRaDetailModel.setLastUpDateTime(vehicle.getLastChangedDate());
        priviRaDetailModel.setCarTypeDescription(vehicle.getCarTypeDescription());
        priviRaDetailModel.setBaseInfoCompleted(vehicle.isBaseInfoCompleted());
        priviRaDetailModel.setDrivingLicenseCompleted(vehicle.isDrivingLicenseCompleted());
        priviRaDetailModel.setInsureCompleted(vehicle.isInsureCompleted());
        priviRaDetailModel.setShowCertificationInfo(vehicle.isShowCertificationInfo());
        // Properties are kept as one fastjson string. A null or empty property list is stored as
        // "", and the parse helpers below read this string back.
        priviRaDetailModel.setPropertyList(vehicle.getProperties() != null && vehicle.getProperties().size() > 0 ? JSON.toJSONString(vehicle.getProperties()) : "");
        priviRaDetailModel.setModelDisplayName(vehicle.getModelDisplayName());
        priviRaDetailModel.setElectricCar(vehicle.isElectricCar());
        priviRaDetailModel.setModelPicture(vehicle.getModelPicture());
        priviRaDetailModel.setHasReceiveRightPackage(vehicle.isHasReceiveRightPackage());
        priviRaDetailModel.setDefaultPeltaVik(vehicle.getDefaultPeltaVik());
        priviRaDetailModel.setVehicleClass(vehicle.getVehicleClass());
        return priviRaDetailModel;
    }

    /**
     * Unlike the other converters, a null input returns an empty PriviRaDetailModel instead of
     * null, so callers always get an object. Only identity, plate, VIN, engine and tire fields are
     * filled; the rest keep their defaults.
     */
    public static PriviRaDetailModel fromConfirmVehicle(ConfirmCarModelBean.VehiclesBean vehicle) {
        PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
        if (vehicle == null) {
            return priviRaDetailModel;
        }
        priviRaDetailModel.setCarBrand(vehicle.getBrandName());
        priviRaDetailModel.setCarName(vehicle.getModelName());
        priviRaDetailModel.setPaiLiang(vehicle.getDisplacement());
        priviRaDetailModel.setTID(vehicle.getTid());
        priviRaDetailModel.setNian(vehicle.getVinProductYear());
        priviRaDetailModel.setLiYangName(vehicle.getVehicleDisplayName());
        priviRaDetailModel.setVehicleLogin(vehicle.getBrandLogo());
        priviRaDetailModel.setVehicleName(vehicle.getModelFullName());
        priviRaDetailModel.setBrand(vehicle.getBrandFullName());
        priviRaDetailModel.setVehicleID(vehicle.getModelCode());
        priviRaDetailModel.setModelDisplayName(vehicle.getModelDisplayName());
        priviRaDetailModel.setModelPicture(vehicle.getDefaultCarPicture());
        priviRaDetailModel.setCarNumber(vehicle.getCarNumber());
        priviRaDetailModel.setPlateNoType(vehicle.getPlateNoType());
        priviRaDetailModel.setClassno(vehicle.getVinCode());
        priviRaDetailModel.setEngineno(vehicle.getEngineNo());
        priviRaDetailModel.setOnRegistrationTime(vehicle.getOnRegistrationTime());
        // The vehicle's default tire values go into the ForSingle fields, which is where
        // buildCarJson looks first when it fills the peltaVik key.
        priviRaDetailModel.setPeltaVikForSingle(vehicle.getDefaultPeltaVik());
        priviRaDetailModel.setSpecialPeltaVikForSingle(vehicle.getDefaultPeltaVikSpecial());
        return priviRaDetailModel;
    }

    /**
     * A null list returns null, and an empty list returns a new empty list. Null entries are
     * skipped, so the result can be shorter than the input while keeping the input order.
     */
    public static List<PriviRaDetailModel> toPriviRaList(List<UserVehicleModel> vehicles) {
        if (vehicles == null) {
            return null;
        }
        List<PriviRaDetailModel> priviRaList = new ArrayList<>();
        if (vehicles.isEmpty()) {
            return priviRaList;
        }
        for (int i = 0; i < vehicles.size(); i++) {
            UserVehicleModel vehicle = vehicles.get(i);
            if (vehicle != null) {
                PriviRaDetailModel priviRaDetailModel = toPriviRa(vehicle);
                if (priviRaDetailModel != null) {
                    priviRaList.add(priviRaDetailModel);
                }
            }
        }
        return priviRaList;
    }

    /**
     * Maps a VehicleModel onto PriviRaDetailModel. The field names differ between the two types,
     * and toVehicleModel reverses this mapping. A null input gives null, which defaultPriviRa and
     * motorcyclePriviRa rely on when no vehicle is found.
     */
    public static PriviRaDetailModel fromVehicleModel(VehicleModel userVehicle) {
        if (userVehicle == null) {
            return null;
        }
        PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
        priviRaDetailModel.setPKID(userVehicle.getCarId());
        priviRaDetailModel.setTID(userVehicle.getTid());
        priviRaDetailModel.setVehicleID(userVehicle.getModelCode());
        priviRaDetailModel.setBrand(userVehicle.getBrandFullName());
        priviRaDetailModel.setCarBrand(userVehicle.getBrandType());
        priviRaDetailModel.setVehicleLogin(userVehicle.getLogoUrl());
        priviRaDetailModel.setCarName(userVehicle.getCarName());
        priviRaDetailModel.setVehicleName(userVehicle.getModelName());
        priviRaDetailModel.setModelDisplayName(userVehicle.getModelDisplayName());
        priviRaDetailModel.setModelPicture(userVehicle.getModelPicture());
        priviRaDetailModel.setLiYangName(userVehicle.getSalesName());
        priviRaDetailModel.setCarTypeDescription(userVehicle.getCarTypeDescription());
        priviRaDetailModel.setVehicleClass(userVehicle.getVehicleClass());
        priviRaDetailModel.setClassno(userVehicle.getVinCode());
        priviRaDetailModel.setEngineno(userVehicle.getEngineNo());
        priviRaDetailModel.setPaiLiang(userVehicle.getDisplacement());
        // The int production year becomes text. toVehicleModel turns it back with
        // TextUtil.parseIntegerSafe, so a round trip keeps the number.
        priviRaDetailModel.setNian(String.valueOf(userVehicle.getProductionYear()));
        priviRaDetailModel.setUseCharacter(userVehicle.getUseCharacter());
        priviRaDetailModel.setCarNumber(userVehicle.getPlateNo());
        priviRaDetailModel.setCarno_Province(userVehicle.getPlateNoProvince());
        priviRaDetailModel.setCarno_City(userVehicle.getPlateNoCity());
        priviRaDetailModel.setOwner(userVehicle.getOwner());
        priviRaDetailModel.setMasterName(userVehicle.getOwnerName());
        priviRaDetailModel.setMasterID(userVehicle.getOwnerIdentityId());
        priviRaDetailModel.setOnRegistrationTime(userVehicle.getRegisterDate());
        priviRaDetailModel.setOnRoadMonth(userVehicle.getPurchaseDate());
        priviRaDetailModel.setLastMaintenanceDate(userVehicle.getLastMaintenanceDate());
        priviRaDetailModel.setLastUpDateTime(userVehicle.getUpdateTime());
        // As in toPriviRa, a mileage of 0 becomes "", and any other value becomes its decimal
        // text.
        priviRaDetailModel.setTripDistance(userVehicle.getMileage() == 0 ? "" : userVehicle.getMileage() + "");
        priviRaDetailModel.setOdometerUpdatedTime(userVehicle.getMileageUpdateTime());
        priviRaDetailModel.setEstimateDistance(userVehicle.getEstimateMileage());
        priviRaDetailModel.setLastBaoYangKM(userVehicle.getLastBaoYangKm());
        priviRaDetailModel.setDefaultPeltaVik(userVehicle.getDefaultPeltaVik());
        // The normal and special single values and the tire-size lists map onto the ForSingle and
        // Standard/Special fields. toVehicleModel uses the same pairing in reverse, so both
        // methods must change together.
        priviRaDetailModel.setPeltaVikForSingle(userVehicle.getNormalPeltaVik());
        priviRaDetailModel.setStandardPeltaVik(userVehicle.getNormalVehicleTireSizes());
        priviRaDetailModel.setSpecialPeltaVikForSingle(userVehicle.getSpecialPeltaVik());
        priviRaDetailModel.setSpecialPeltaVik(userVehicle.getSpecialVehicleTireSizes());
        priviRaDetailModel.setPeltaVik(userVehicle.getVehicleTireSizes());
        priviRaDetailModel.setInsuranceCompany(userVehicle.getCompanyName());
        priviRaDetailModel.setTbCity(userVehicle.getCityName());
        priviRaDetailModel.setInsureExpireDate(userVehicle.getExpireDate());
        priviRaDetailModel.setDescribe(userVehicle.getInsuranceDescribe());
        priviRaDetailModel.setInsuranceRouter(userVehicle.getInsuranceRouter());
        priviRaDetailModel.setIsDefaultCar(userVehicle.isDefaultCar());
        priviRaDetailModel.setElectricCar(userVehicle.isElectricCar());
        priviRaDetailModel.setCertificationStatus(userVehicle.getCertificateStatus());
        priviRaDetailModel.setShowCertificationInfo(userVehicle.isShowCertificationInfo());
        priviRaDetailModel.setOneYearGH(userVehicle.isTransferInOneYear());
        priviRaDetailModel.setHasReceiveRightPackage(userVehicle.isHasReceiveRightPackage());
        priviRaDetailModel.setBaseInfoCompleted(userVehicle.isBaseInfoCompleted());
        priviRaDetailModel.setDrivingLicenseCompleted(userVehicle.isDrivingLicenseCompleted());
        priviRaDetailModel.setInsureCompleted(userVehicle.isInsureCompleted());
        // A non-empty property list is serialised with fastjson. Otherwise "" is stored, matching
        // the convention toPriviRa uses.
        priviRaDetailModel.setPropertyList(
                userVehicle.getProperties() != null && userVehicle.getProperties().size() > 0
                        ? JSON.toJSONString(userVehicle.getProperties())
                        : "");
        return priviRaDetailModel;
    }

    /**
     * Same rules as toPriviRaList, but built on fromVehicleModel: null in gives null out, empty in
     * gives an empty list, and null entries are dropped.
     */
    public static List<PriviRaDetailModel> fromVehicleModelList(List<VehicleModel> userVehicles) {
        if (userVehicles == null) {
            return null;
        }
        List<PriviRaDetailModel> priviRaList = new ArrayList<>();
        if (userVehicles.isEmpty()) {
            return priviRaList;
        }
        for (int i = 0; i < userVehicles.size(); i++) {
            VehicleModel vehicle = userVehicles.get(i);
            if (vehicle != null) {
                PriviRaDetailModel priviRaDetailModel = fromVehicleModel(vehicle);
                if (priviRaDetailModel != null) {
                    priviRaList.add(priviRaDetailModel);
                }
            }
        }
        return priviRaList;
    }

    /**
     * Passes -1 as the mileage so that buildCarJson takes Distance from the car's own trip
     * distance instead of an explicit value.
     */
    public static String toCarJson(PriviRaDetailModel priviRaDetailModel) {
        return buildCarJson(priviRaDetailModel, -1);
    }

    /**
     * Builds the vehicle JSON with fastjson. Every step runs inside one try block, so any
     * exception, including malformed property JSON, is reported to DTReportAPI and gives "". A
     * null car also gives "".
     */
    public static String buildCarJson(PriviRaDetailModel priviRaDetailModel, int mileage) {
        if (priviRaDetailModel == null) {
            return "";
        }
        try {
            com.alibaba.fastjson.JSONObject byPriviRaDetailModel = new com.alibaba.fastjson.JSONObject();
            byPriviRaDetailModel.put("VehicleId", priviRaDetailModel.getVehicleID());
            byPriviRaDetailModel.put("PaiLiang", priviRaDetailModel.getPaiLiang());
            // Nian is sent only when TextUtil.isPositiveInteger accepts it. For example, "2018" is
            // sent as is, while text that fails that check is sent as "".
            if (TextUtil.isPositiveInteger(priviRaDetailModel.getNian())) {
                byPriviRaDetailModel.put("Nian", priviRaDetailModel.getNian());
            } else {
                byPriviRaDetailModel.put("Nian", "");
            }
            // OnRoadTime falls back to mid-year of Nian when the on-road month is missing or not
            // in yyyy-MM form. For example, Nian "2018" gives "2018-6". When neither value is
            // usable, "" is sent.
            if (TextUtils.isEmpty(priviRaDetailModel.getOnRoadMonth())) {
                // 上路时间：年月
                if (TextUtil.isPositiveInteger(priviRaDetailModel.getNian())) {
                    byPriviRaDetailModel.put("OnRoadTime", priviRaDetailModel.getNian() + "-" + 6);
                } else {
                    byPriviRaDetailModel.put("OnRoadTime", "");
                }
            } else {
                // Only a month that DateUtil accepts for the pattern "yyyy-MM", such as "2020-03",
                // is passed through unchanged.
                if (DateUtil.isValidDateWithPattern(priviRaDetailModel.getOnRoadMonth(), "yyyy-MM")) {
                    byPriviRaDetailModel.put("OnRoadTime", priviRaDetailModel.getOnRoadMonth());
                } else {
                    if (TextUtil.isPositiveInteger(priviRaDetailModel.getNian())) {
                        byPriviRaDetailModel.put("OnRoadTime", priviRaDetailModel.getNian() + "-" + 6);
                    } else {
                        byPriviRaDetailModel.put("OnRoadTime", "");
                    }
                }
            }
            // -1 means that no explicit mileage was given. Distance then comes from the stored
            // trip distance, but only if it is a positive integer.
            if (mileage == -1) {
                if (TextUtil.isPositiveInteger(priviRaDetailModel.getTripDistance())) {
                    // 行驶里程
                    byPriviRaDetailModel.put("Distance", priviRaDetailModel.getTripDistance());
                } else {
                    byPriviRaDetailModel.put("Distance", "");
                }
            } else {
                // An explicit mileage must be over 100 to be sent. For example, 80 gives "" and
                // 150 gives "150".
                if (mileage > 100) {
                    byPriviRaDetailModel.put("Distance", mileage + "");
                } else {
                    byPriviRaDetailModel.put("Distance", "");
                }
            }
            byPriviRaDetailModel.put("", priviRaDetailModel.getTID());
            String properties = priviRaDetailModel.getPropertyList();
            // The stored property string is parsed back into PropertyList items. When parsing
            // yields null, the loop is skipped and Properties goes out as an empty array.
            List<PropertyList> propertyList = new Gson().fromJson(properties, new TypeHolder<List<PropertyList>>() {}.getType());
            List<NewProperty> list = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (int i = 0; i < propertyList.size(); i++) {
                    NewProperty vehicleProperty = new NewProperty();
                    PropertyList propertyList1 = propertyList.get(i);
                    vehicleProperty.setProperty(propertyList1.getPropertyKey());
                    vehicleProperty.setPropertyValue(propertyList1.getPropertyValue());
                    list.add(vehicleProperty);
                }
            }

            // The special single value takes precedence over the plain single value. If both are
            // empty, the peltaVik key is left out of the JSON entirely.
            if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
                byPriviRaDetailModel.put("peltaVik", priviRaDetailModel.getSpecialPeltaVikForSingle());
            } else {
                if (!TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
                    byPriviRaDetailModel.put("peltaVik", priviRaDetailModel.getPeltaVikForSingle());
                }
            }


            // Properties is written as a list of NewProperty objects holding
            // Property/PropertyValue pairs, the same shape that propertyListToString produces.
            byPriviRaDetailModel.put("Properties", list);

            return JSON.toJSONString(byPriviRaDetailModel);
        } catch (Exception je) {
            DTReportAPI.reportException(je, null);
            je.printStackTrace();
        }
        return "";
    }

    /**
     * Fills form parameters for a car with the same Nian and OnRoadTime fallbacks as buildCarJson.
     * Distance, however, is sent raw, without the positive-integer check. The caller's params
     * object is modified in place, and a null car leaves it untouched.
     */
    public static void putCarParams(AjaxParams params, PriviRaDetailModel priviRaDetail) {
        if (priviRaDetail == null) return;
        try {
            params.put("vehicleId", priviRaDetail.getVehicleID());
            // 排量
            params.put("paiLiang", priviRaDetail.getPaiLiang());
            if (TextUtil.isPositiveInteger(priviRaDetail.getNian())) {
                params.put("nian", priviRaDetail.getNian());
            } else {
                params.put("nian", "");
            }
            if (TextUtils.isEmpty(priviRaDetail.getOnRoadMonth())) {
                // 上路时间：年月
                if (TextUtil.isPositiveInteger(priviRaDetail.getNian())) {
                    params.put("onRoadTime", priviRaDetail.getNian() + "-" + 6);
                } else {
                    params.put("onRoadTime", "");
                }
            } else {
                if (DateUtil.isValidDateWithPattern(priviRaDetail.getOnRoadMonth(), "yyyy-MM")) {
                    params.put("onRoadTime", priviRaDetail.getOnRoadMonth());
                } else {
                    if (TextUtil.isPositiveInteger(priviRaDetail.getNian())) {
                        params.put("onRoadTime", priviRaDetail.getNian() + "-" + 6);
                    } else {
                        params.put("onRoadTime", "");
                    }
                }
            }
            // 行驶里程
            params.put("distance", priviRaDetail.getTripDistance());
            params.put("", priviRaDetail.getTID());
            String propertiesString = priviRaDetail.getPropertyList();
            // The same property string parse as in buildCarJson. Only a JsonSyntaxException is
            // caught here, and when it happens the properties parameter is not added.
            List<PropertyList> propertyLists = new Gson()
                    .fromJson(propertiesString, new TypeHolder<List<PropertyList>>() {}.getType());
            List<String> properties = new ArrayList<>();
            if (propertyLists != null && !propertyLists.isEmpty()) {
                for (int i = 0; i < propertyLists.size(); i++) {
                    PropertyList property = propertyLists.get(i);
                    properties.add(property.getPropertyKey() + ":" + property.getPropertyValue());
                }
            }
            // Each property becomes "key:value". The items are joined with ";" and then every ";"
            // is replaced by ",". For example, A=1 and B=2 become "A:1,B:2". No properties give
            // "".
            params.put("properties", joinWithSemicolon(properties).replaceAll(";", ","));// 特殊属性
        } catch (JsonSyntaxException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Parameters of /PriviRa/AddCarObject.html (and UpdateCarObject.html): only an update
     * (isUpdate) sends carID, an add gets its id from the reply's "CarID".
     */
    public static AjaxParams buildAddCarParams(Context context, PriviRaDetailModel car, boolean isUpdate) {
        AjaxParams params = new AjaxParams();
        if (isUpdate) {
            params.put("carID", car.getPKID());
        }
        params.put("ProductID", car.getVehicleID());
        params.put("paiLiang", car.getPaiLiang());
        params.put("nian", car.getNian());
        // The same LiYangID value is put under both liYangID and LIYANGID.
        params.put("liYangID", car.getLiYangID());
        params.put("TotalMileage", car.getTripDistance());
        params.put("SalesName", car.getLiYangName());
        params.put("PeltaVikForSingle", car.getPeltaVikForSingle());
        params.put("CarNumber", car.getCarNumber());
        params.put("TID", car.getTID());
        params.put("LIYANGID", car.getLiYangID());
        // The on-road month is "year-month"; without "-" neither field is sent.
        if (car.getOnRoadMonth() != null && car.getOnRoadMonth().contains("-")) {
            // For example, "2019-06" splits into BuyYear "2019" and BuyMonth "06". A value such as
            // "2019-" splits into one part only, so neither field is sent.
            String[] parts = car.getOnRoadMonth().split("-");
            if (parts.length > 1) {
                params.put("BuyYear", parts[0]);
                params.put("BuyMonth", parts[1]);
            }
        }
        // The user id is read from shared preferences under "userid", with null as the fallback
        // when nothing is stored.
        params.put("userID", SpUtils.getString(context, "userid", null, "tuhu_table"));
        // The default flag is sent as the text "true" or "false".
        params.put("isDefaultCar", car.isIsDefaultCar() + "");
        return params;
    }

    /**
     * Stores the car locally in place of the row with the same VehicleID; a default car is also
     * cached as the manager's default.
     */
    public static void saveCar(Context context, FinalDb db, PriviRaDetailModel car, boolean isLogoutCar) {
        if (car == null) {
            return;
        }
        // Deleting rows with the same VehicleID first keeps one stored row per model. If the
        // VehicleID is empty, nothing is deleted, so repeated saves add rows.
        if (!TextUtils.isEmpty(car.getVehicleID())) {
            db.deleteByWhere(PriviRaDetailModel.class, "VehicleID", car.getVehicleID());
        }
        // The save must come before the cache step so that the database and the cached default
        // describe the same object.
        db.save(car);
        cacheDefaultCarIfDefault(car, isLogoutCar);
    }

    /**
     * Joins the non-empty items with ";". Empty and null entries are skipped, so no separator is
     * doubled. For example, ["a", "", "b"] gives "a;b", and a null or empty list gives "".
     */
    public static String joinWithSemicolon(List<String> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        try {
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i))) {
                    if (result.length() == 0) {
                        result.append(items.get(i));
                    } else {
                        result.append(";").append(items.get(i));
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Builds a String-to-Object map of the car's fields using the key names listed below. A null
     * car gives null.
     */
    public static Map<String, Object> toMap(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("", priviRaDetailModel.getPKID());
        map.put("vehicleId", priviRaDetailModel.getVehicleID());
        map.put("vehicleName", priviRaDetailModel.getVehicleName());
        map.put("brand", priviRaDetailModel.getBrand());
        map.put("displacement", priviRaDetailModel.getPaiLiang());
        map.put("productionYear", priviRaDetailModel.getNian());
        map.put("salesName", priviRaDetailModel.getLiYangName());
        map.put("", priviRaDetailModel.getTID());
        map.put("brandType", priviRaDetailModel.getCarBrand());
        map.put("", priviRaDetailModel.getCarName());
        map.put("plateNoProvince", priviRaDetailModel.getCarno_Province());
        map.put("plateNoCity", priviRaDetailModel.getCarno_City());
        map.put("plateNo", priviRaDetailModel.getCarNumber());
        map.put("engineNo", priviRaDetailModel.getEngineno());
        map.put("", priviRaDetailModel.getClassno());
        map.put("owner", priviRaDetailModel.getOwner());
        map.put("useCharacter", priviRaDetailModel.getUseCharacter());
        map.put("", priviRaDetailModel.isDefaultCar());
        map.put("onRoadTime", priviRaDetailModel.getOnRoadMonth());
        map.put("tripDistance", priviRaDetailModel.getTripDistance());
        map.put("estimateMileage", priviRaDetailModel.getEstimateDistance());
        map.put("peltaVik", priviRaDetailModel.getPeltaVik());
        map.put("standardPeltaVik", priviRaDetailModel.getStandardPeltaVik());
        map.put("specialPeltaVik", priviRaDetailModel.getSpecialPeltaVik());
        map.put("peltaVikForSingle", priviRaDetailModel.getPeltaVikForSingle());
        map.put("specialPeltaVikForSingle", priviRaDetailModel.getSpecialPeltaVikForSingle());
        map.put("brandImageUrl", priviRaDetailModel.getVehicleLogin());
        map.put("mileageUpdateTime", priviRaDetailModel.getOdometerUpdatedTime());
        map.put("registerDate", priviRaDetailModel.getOnRegistrationTime());
        map.put("insureExpireDate", priviRaDetailModel.getInsureExpireDate());
        map.put("insuranceCompany", priviRaDetailModel.getInsuranceCompany());
        map.put("insuranceDescribe", priviRaDetailModel.getDescribe());
        map.put("insuranceRouter", priviRaDetailModel.getInsuranceRouter());
        map.put("isTransferInOneYear", priviRaDetailModel.isOneYearGH());
        map.put("ownerIdentityId", priviRaDetailModel.getMasterID());
        map.put("ownerName", priviRaDetailModel.getMasterName());
        map.put("insuranceCity", priviRaDetailModel.getTbCity());
        map.put("lastBaoYangKM", priviRaDetailModel.getLastBaoYangKM());
        map.put("lastBaoYangTime", priviRaDetailModel.getLastUpDateTime());
        map.put("certificateStatus", priviRaDetailModel.getCertificationStatus());
        map.put("lastUpdateDate", priviRaDetailModel.getLastUpDateTime());
        map.put("carTypeDescription", priviRaDetailModel.getCarTypeDescription());
        map.put("isShowCertificationInfo", priviRaDetailModel.isShowCertificationInfo());
        // The display name comes from ModelsManager rather than from the car's stored
        // modelDisplayName field.
        map.put("modelDisplayName", ModelsManager.getInstance().getDisplayName(priviRaDetailModel));
        map.put("defaultPeltaVik", priviRaDetailModel.getDefaultPeltaVik());
        map.put("isElectricCar", priviRaDetailModel.isElectricCar());
        map.put("modelPicture", priviRaDetailModel.getModelPicture());
        map.put("isInsureCompleted", priviRaDetailModel.isInsureCompleted());
        map.put("isDrivingLicenseCompleted", priviRaDetailModel.isDrivingLicenseCompleted());
        map.put("isBaseInfoCompleted", priviRaDetailModel.isBaseInfoCompleted());
        map.put("vehicleClass", priviRaDetailModel.getVehicleClass());
        // The properties entry is added only when a property string exists. It is parsed into
        // VehiclePropertyItemBean items, and a syntax error is reported and leaves the entry out.
        if (!TextUtils.isEmpty(priviRaDetailModel.getPropertyList())) {
            try {
                map.put("properties", parseVehicleProperties(priviRaDetailModel.getPropertyList()));
            } catch (JsonSyntaxException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * The reverse of toPriviRa. Text mileage is parsed back into a number, and the hub value,
     * which toPriviRa does not set, is carried across. A null input gives null.
     */
    public static UserVehicleModel toUserVehicleModel(PriviRaDetailModel c) {
        if (c == null) {
            return null;
        }
        UserVehicleModel m = new UserVehicleModel();
        m.setCarId(c.getPKID());
        m.setVehicleId(c.getVehicleID());
        m.setBrand(c.getBrand());
        m.setPaiLiang(c.getPaiLiang());
        m.setNian(c.getNian());
        m.setSalesName(c.getLiYangName());
        m.setTid(c.getTID());
        m.setVehicle(c.getVehicleName());
        m.setBrandType(c.getCarBrand());
        m.setCarName(c.getCarName());
        m.setCarNoProvince(c.getCarno_Province());
        m.setCarNoCity(c.getCarno_City());
        m.setCarNumber(c.getCarNumber());
        m.setPlateNoType(c.getPlateNoType());
        m.setEngineNo(c.getEngineno());
        m.setOwner(c.getOwner());
        m.setUseCharacter(c.getUseCharacter());
        m.setCarFrameNo(c.getClassno());
        m.setDefaultCar(c.isDefaultCar());
        m.setOnRoadTime(c.getOnRoadMonth());
        // The trip distance text is turned into a number with TextUtil.parseIntegerSafe. toPriviRa
        // stored 0 as "", so this round trip depends on how that helper treats empty text.
        m.setTotalMileage(TextUtil.parseIntegerSafe(c.getTripDistance()));
        m.setEstimateMileage(c.getEstimateDistance());
        m.setLastMaintenanceDate(c.getLastMaintenanceDate());
        m.setPeltaVik(c.getPeltaVik());
        m.setStandardPeltaVik(c.getStandardPeltaVik());
        m.setSpecialPeltaVik(c.getSpecialPeltaVik());
        m.setPeltaVikForSingle(c.getPeltaVikForSingle());
        m.setSpecialPeltaVikForSingle(c.getSpecialPeltaVikForSingle());
        m.setBrandImageUrl(c.getVehicleLogin());
        m.setOdometerUpdatedTime(c.getOdometerUpdatedTime());
        m.setRegistrationtime(c.getOnRegistrationTime());
        m.setInsureExpireDate(c.getInsureExpireDate());
        m.setInsuranceCompany(c.getInsuranceCompany());
        m.setInsuranceDescribe(c.getDescribe());
        m.setInsuranceRouter(c.getInsuranceRouter());
        m.setTransferInOneYear(c.isOneYearGH());
        m.setOwnerIdentityId(c.getMasterID());
        m.setOwnerName(c.getMasterName());
        m.setInsuranceCity(c.getTbCity());
        m.setLastBaoYangKM(c.getLastBaoYangKM());
        m.setStatus(c.getCertificationStatus());
        m.setLastChangedDate(c.getLastUpDateTime());
        m.setCarTypeDescription(c.getCarTypeDescription());
        m.setBaseInfoCompleted(c.isBaseInfoCompleted());
        m.setDrivingLicenseCompleted(c.isDrivingLicenseCompleted());
        m.setInsureCompleted(c.isInsureCompleted());
        m.setShowCertificationInfo(c.isShowCertificationInfo());
        m.setHubAdapter(c.getHub());
        m.setElectricCar(c.isElectricCar());
        m.setModelPicture(c.getModelPicture());
        m.setHasReceiveRightPackage(c.isHasReceiveRightPackage());
        // parsePropertyList returns null on a syntax error. setProperties is called only when at
        // least one property parsed, so otherwise the model keeps its default list.
        List<PropertyList> propertyList = parsePropertyList(c.getPropertyList());
        if (propertyList != null && !propertyList.isEmpty()) {
            List<PropertiesModel> properties = new ArrayList<>();
            for (PropertyList property : propertyList) {
                PropertiesModel p = new PropertiesModel();
                p.setPropertyKey(property.getPropertyKey());
                p.setPropertyValue(property.getPropertyValue());
                properties.add(p);
            }
            m.setProperties(properties);
        }

        m.setModelDisplayName(c.getModelDisplayName());
        m.setDefaultPeltaVik(c.getDefaultPeltaVik());
        m.setVehicleClass(c.getVehicleClass());
        return m;
    }

    /**
     * The reverse of fromVehicleModel, using the same tire-field pairing. Unlike
     * toUserVehicleModel, it always sets properties, so the result may carry a null list.
     */
    public static VehicleModel toVehicleModel(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            return null;
        }
        VehicleModel m = new VehicleModel();
        m.setCarId(priviRaDetailModel.getPKID());
        m.setTid(priviRaDetailModel.getTID());
        m.setModelCode(priviRaDetailModel.getVehicleID());
        m.setBrandFullName(priviRaDetailModel.getBrand());
        m.setBrandType(priviRaDetailModel.getCarBrand());
        m.setLogoUrl(priviRaDetailModel.getVehicleLogin());
        m.setCarName(priviRaDetailModel.getCarName());
        m.setModelName(priviRaDetailModel.getVehicleName());
        m.setModelDisplayName(priviRaDetailModel.getModelDisplayName());
        m.setModelPicture(priviRaDetailModel.getModelPicture());
        m.setSalesName(priviRaDetailModel.getLiYangName());
        m.setCarTypeDescription(priviRaDetailModel.getCarTypeDescription());
        m.setVehicleClass(priviRaDetailModel.getVehicleClass());
        m.setVinCode(priviRaDetailModel.getClassno());
        m.setEngineNo(priviRaDetailModel.getEngineno());
        m.setDisplacement(priviRaDetailModel.getPaiLiang());
        // Nian is text here but an int on VehicleModel, so it is parsed with
        // TextUtil.parseIntegerSafe.
        m.setProductionYear(TextUtil.parseIntegerSafe(priviRaDetailModel.getNian()));
        m.setUseCharacter(priviRaDetailModel.getUseCharacter());
        m.setHubAdapter(priviRaDetailModel.getHub());
        m.setPlateNo(priviRaDetailModel.getCarNumber());
        m.setPlateNoProvince(priviRaDetailModel.getCarno_Province());
        m.setPlateNoCity(priviRaDetailModel.getCarno_City());
        m.setOwner(priviRaDetailModel.getOwner());
        m.setOwnerName(priviRaDetailModel.getMasterName());
        m.setOwnerIdentityId(priviRaDetailModel.getMasterID());
        m.setRegisterDate(priviRaDetailModel.getOnRegistrationTime());
        m.setPurchaseDate(priviRaDetailModel.getOnRoadMonth());
        m.setLastMaintenanceDate(priviRaDetailModel.getLastMaintenanceDate());
        m.setUpdateTime(priviRaDetailModel.getLastUpDateTime());
        m.setMileage(TextUtil.parseIntegerSafe(priviRaDetailModel.getTripDistance()));
        m.setMileageUpdateTime(priviRaDetailModel.getOdometerUpdatedTime());
        m.setEstimateMileage(priviRaDetailModel.getEstimateDistance());
        m.setLastBaoYangKm(priviRaDetailModel.getLastBaoYangKM());
        m.setDefaultPeltaVik(priviRaDetailModel.getDefaultPeltaVik());
        m.setNormalPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
        m.setNormalVehicleTireSizes(priviRaDetailModel.getStandardPeltaVik());
        m.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
        m.setSpecialVehicleTireSizes(priviRaDetailModel.getSpecialPeltaVik());
        m.setVehicleTireSizes(priviRaDetailModel.getPeltaVik());
        m.setCompanyName(priviRaDetailModel.getInsuranceCompany());
        m.setCityName(priviRaDetailModel.getTbCity());
        m.setExpireDate(priviRaDetailModel.getInsureExpireDate());
        m.setInsuranceDescribe(priviRaDetailModel.getDescribe());
        m.setInsuranceRouter(priviRaDetailModel.getInsuranceRouter());
        m.setDefaultCar(priviRaDetailModel.isDefaultCar());
        m.setElectricCar(priviRaDetailModel.isElectricCar());
        m.setCertificateStatus(priviRaDetailModel.getCertificationStatus());
        m.setShowCertificationInfo(priviRaDetailModel.isShowCertificationInfo());
        m.setTransferInOneYear(priviRaDetailModel.isOneYearGH());
        m.setHasReceiveRightPackage(priviRaDetailModel.isHasReceiveRightPackage());
        m.setBaseInfoCompleted(priviRaDetailModel.isBaseInfoCompleted());
        m.setDrivingLicenseCompleted(priviRaDetailModel.isDrivingLicenseCompleted());
        m.setInsureCompleted(priviRaDetailModel.isInsureCompleted());

        // This call goes through JsonUtil without a try block of its own, so a parse failure
        // reaches the caller.
        List<VehiclePropertyItemBean> vehiclePropertyItemBeans = parseVehicleProperties(priviRaDetailModel.getPropertyList());
        m.setProperties(vehiclePropertyItemBeans);
        return m;
    }

    /**
     * 是否机车
     *
     * @param carType 车辆类型
     * @return true:机车，false:非机车
     */
    public static boolean isMotorcycleType(String carType) {
        // The match is exact and case-sensitive. Null or any other text counts as not a
        // motorcycle.
        return TextUtils.equals(carType, "MOTORCYCLE");
    }

    /**
     * 是否乘用车（非机车，含未标车辆类型的车）
     */
    public static boolean isPassengerCar(String carType) {
        return !isMotorcycleType(carType);
    }

    /**
     * 添加车辆页是否走手动选车（机车没有车牌识别，只能手动选车）
     */
    public static boolean isManualAddCarPage(String vehicleClass) {
        return isMotorcycleType(vehicleClass);
    }

    /**
     * 是否添加车辆页的路由（/addCar）
     */
    public static boolean isCarAddPath(String path) {
        return TextUtils.equals("/addCar", path);
    }

    /**
     * 页面车辆类型归一：机车保留 MOTORCYCLE，其余（含未传）按乘用车 CAR
     */
    public static String parseVehicleClass(String vehicleClass) {
        // Because the match is exact, "motorcycle" in lower case or null maps to "CAR".
        return isMotorcycleType(vehicleClass) ? "MOTORCYCLE" : "CAR";
    }

    /**
     * 默认车型有效时缓存并更新默认车型
     */
    public static void cacheDefaultCarIfDefault(PriviRaDetailModel priviRaDetailModel, boolean isLogoutCar) {
        // All three conditions must hold: the car is non-null, it is flagged as default, and it
        // has a non-empty VehicleID. The cached car is set before ModelsManager's default is
        // updated. The isLogoutCar argument is not read here.
        if (priviRaDetailModel != null && priviRaDetailModel.isDefaultCar() && !TextUtils.isEmpty(priviRaDetailModel.getVehicleID())) {
            ModelsManager.getInstance().setCachedCar(priviRaDetailModel);
            ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        }
    }

    /**
     * 转换用户车辆后缓存默认车型
     */
    public static void cacheDefaultUserCar(UserVehicleModel userVehicle) {
        // toPriviRa returns null for null input, and cacheDefaultCarIfDefault ignores null, so a
        // null user car does nothing.
        PriviRaDetailModel priviRaDetailModel = toPriviRa(userVehicle);
        cacheDefaultCarIfDefault(priviRaDetailModel, true);
    }

    /**
     * Passes true for isLogoutCar. The result is the same as for any other value, because the flag
     * is not read.
     */
    public static void cacheDefaultCar(PriviRaDetailModel priviRaDetailModel) {
        cacheDefaultCarIfDefault(priviRaDetailModel, true);
    }

    /**
     * 车型添加相关事件打点
     */
    public static void trackCarAdd(PriviRaDetailModel priviRaDetailModel, int type, String step, int action, String source) {
        // The action code picks what goes into content. 0 sends PaiLiang, 1 sends Nian together
        // with a content area label, and any other value sends LiYangName.
        if (priviRaDetailModel == null) return;
        String content;
        String contentArea;
        if (action == 0) {
            content = priviRaDetailModel.getPaiLiang();
            contentArea = "";
        } else if (action == 1) {
            contentArea = "选择生产年份";
            content = priviRaDetailModel.getNian();
        } else {
            content = priviRaDetailModel.getLiYangName();
            contentArea = "";
        }
        // The int type is sent as its decimal text, and the car's PKID is passed as the car id.
        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(type + "", step, contentArea, priviRaDetailModel.getPKID(), source);
        trackForCarAddBean.mContent = content;
        // The brand goes through TextUtil.suffixAfterDashOrSelf and is then trimmed. A null brand
        // depends on how that helper handles null.
        trackForCarAddBean.mCarBrand = TextUtil.suffixAfterDashOrSelf(priviRaDetailModel.getBrand()).trim();
        trackForCarAddBean.mCarSeries = priviRaDetailModel.getCarName();
        trackForCarAddBean.mVehicleId = priviRaDetailModel.getVehicleID();
        trackForCarAddBean.vehicleClass = priviRaDetailModel.getVehicleClass();
        trackForCarAddBean.mType = "";
        trackCarAddEvent(trackForCarAddBean);
    }

    /**
     * Copies the fields of the track bean into an org.json object and sends it through
     * EventTracker.track2. A JSONException is reported and the event is dropped.
     */
    public static void trackCarAddEvent(TrackForCarAddBean track) {
        if (track == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("levelRequired", track.mLevelRequired);
            jsonObject.put("levelStartAt", track.mLevelStartAt);
            jsonObject.put("step", track.mStep);
            jsonObject.put("content", track.mContent);
            jsonObject.put("", track.mCarID);
            jsonObject.put("levelFinished", track.mLevelFinished);
            jsonObject.put("keyword", track.mKeyword);
            jsonObject.put("resultCount", track.mResultCount);
            jsonObject.put("contentArea", track.mContentArea);

            String source = track.mSource;
            // A null or empty source is sent as "", so the key is always present.
            jsonObject.put("source", TextUtils.isEmpty(source) ? "" : source);
            jsonObject.put("carBrand", track.mCarBrand);
            jsonObject.put("carSeries", track.mCarSeries);
            jsonObject.put("vehicleId", track.mVehicleId);
            jsonObject.put("", track.mTid);
            jsonObject.put("type", track.mType);
            // resultCount was already put above. JSONObject.put replaces the value, so the count
            // is sent as text.
            jsonObject.put("resultCount", "" + track.mResultCount);
            jsonObject.put("vehicleClass", track.vehicleClass);
            jsonObject.put("track_id", "");
            EventTracker.getInstance().track2("", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a click event for the car basic info element. The event carries the status, the action
     * (empty becomes "") and the car fields added by putCarBasicInfo. A null car sends nothing.
     */
    public static void trackCarBasicInfoClick(PriviRaDetailModel priviRaDetailModel, String action) {
        if (priviRaDetailModel == null) return;
        try {
            JSONObject jo = new JSONObject();
            String status = "";
            switch (priviRaDetailModel.getCertificationStatus()) {
                case -1:
                    status = "";
                    break;
                case 0:
                    status = "";
                    break;
                case 1:
                    status = "";
                    break;
                case 2:
                    status = "";
                    break;
                default:
                    break;
            }
            jo.put("track_id", "a1.b25.c38.clickElement");
            jo.put("status", status);
            jo.put("action", TextUtils.isEmpty(action) ? "" : action);
            // putCarBasicInfo catches its own JSONException, so a failure there leaves the fields
            // already written in place and the event is still reported.
            putCarBasicInfo(jo, priviRaDetailModel);
            TrackUtil.reportClickElementObject("carProfile_car_basic_info", jo);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a show event for the same element. The user car is converted first with toPriviRa,
     * which cannot return null here because null input has already returned.
     */
    public static void trackCarBasicInfoShow(UserVehicleModel userVehicleModel) {
        if (userVehicleModel == null) return;
        PriviRaDetailModel priviRaDetailModel = toPriviRa(userVehicleModel);
        try {
            JSONObject jo = new JSONObject();
            String status = "";
            switch (priviRaDetailModel.getCertificationStatus()) {
                case -1:
                    status = "";
                    break;
                case 0:
                    status = "";
                    break;
                case 1:
                    status = "";
                    break;
                case 2:
                    status = "";
                    break;
                default:
                    break;
            }
            jo.put("status", status);
            String type = "";
            if (userVehicleModel.isHasReceiveRightPackage()) {
                type = "";
            } else {
                type = "";
            }
            jo.put("type", type);
            jo.put("track_id", "a1.b25.c38.showElement");
            putCarBasicInfo(jo, priviRaDetailModel);
            TrackUtil.reportShowElementObject("carProfile_car_basic_info", jo);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends the OCR image type, image URL, success flag and result under the event name
     * "requestOCRResult". A null bean sends nothing.
     */
    public static void trackOcrResult(TrackForOCR track) {
        if (track == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imageType", track.mImageType);
            jsonObject.put("imageUrl", track.mImageUrl);
            jsonObject.put("success", track.mSuccess);
            jsonObject.put("result", track.mResult);
            EventTracker.getInstance().track2("requestOCRResult", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a scanAddCar event from the bean's step, content, count, VIN, source, result and
     * reason fields.
     */
    public static void trackScanAddCar(TrackForScanAddCarBean track) {
        if (track == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("step", track.mStep);
            jsonObject.put("content", track.mContent);
            jsonObject.put("resultCount", track.mResultCount);
            jsonObject.put("", track.mVin);
            jsonObject.put("source", track.mSource);
            jsonObject.put("result", track.mResult);
            jsonObject.put("reason", track.mReason);

            // addCarSourceStep is attached only for the step values checked here, and only when it
            // is non-empty.
            if (("".equals(track.mStep) || "".equals(track.mStep)) && !TextUtils.isEmpty(track.mAddCarSourceStep)) {
                jsonObject.put("addCarSourceStep", track.mAddCarSourceStep);
            }
            jsonObject.put("track_id", "");
            EventTracker.getInstance().track2("scanAddCar", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Adds the car's basic fields to the given JSON object. Nothing happens for a null car. Text
     * fields go through TextUtil.emptyIfNull so that null values appear as "".
     */
    public static void putCarBasicInfo(JSONObject jo, PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel != null) {
            try {
                jo.put("vehicleId", TextUtil.emptyIfNull(priviRaDetailModel.getVehicleID()));
                jo.put("", TextUtil.emptyIfNull(priviRaDetailModel.getPKID()));
                // Mileage is sent as a number parsed from the trip distance text, not as the text
                // itself.
                jo.put("mileage", TextUtil.parseIntegerSafe(priviRaDetailModel.getTripDistance()));
                jo.put("specialProperty", TextUtil.emptyIfNull(priviRaDetailModel.getPropertyList()));
                String displayName = ModelsManager.getInstance().getDisplayName(priviRaDetailModel);
                String carSeries = "";
                // The series is taken only when the display name splits on "-" into exactly two
                // parts. For example, "Brand-Series" gives "Series", while "A-B-C" or a name with
                // no dash gives "".
                if (!TextUtils.isEmpty(displayName) && displayName.contains("-")) {
                    String[] parts = displayName.split("-");
                    if (parts.length == 2) {
                        String brand = parts[0];
                        carSeries = parts[1];
                    }
                }
                // carBrand receives the whole display name, not just the part before the dash.
                jo.put("carBrand", TextUtil.emptyIfNull(displayName));
                jo.put("carSeries", TextUtil.emptyIfNull(carSeries));
                jo.put("carDisplacement", TextUtil.emptyIfNull(priviRaDetailModel.getPaiLiang()));
                jo.put("", TextUtil.emptyIfNull(priviRaDetailModel.getNian()));
                jo.put("carEnginType", TextUtil.emptyIfNull(priviRaDetailModel.getLiYangName()));
                jo.put("", TextUtil.emptyIfNull(priviRaDetailModel.getTID()));
                jo.put("tireSpec", TextUtil.emptyIfNull(priviRaDetailModel.getTID()));
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }


    /**
     * True as soon as any non-null entry reports isCar. A null list, or one holding only null or
     * non-car entries, gives false.
     */
    public static boolean hasCar(List<VehicleModel> userVehicles) {
        if (userVehicles == null) {
            return false;
        }
        for (VehicleModel vehicle : userVehicles) {
            if (vehicle != null && vehicle.isCar()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passing null tells ModelsManager that there is no default car.
     */
    public static void clearDefaultCar() {
        ModelsManager.getInstance().updateDefaultCar(null);
    }

    /**
     * Whether a change-car request from a web page for this vehicle class goes through
     * JsBridgeMethodCenter (the route-based car picker, whose interceptors pick the motorcycle
     * flow) instead of the passenger-car bottom sheet: true for motorcycles.
     */
    public static boolean isJsCarHandled(String vehicleClass) {
        return isMotorcycleType(vehicleClass);
    }

    /**
     * Whether the car edited on the violation page must be saved before the query: it has no id
     * yet, it is not the stored (cached default) car, or its plate, engine number, frame number or
     * registration date differ from the stored copy.
     */
    public static boolean shouldAddCar(PriviRaDetailModel stored, PriviRaDetailModel car) {
        if (car == null) {
            return false;
        }
        // A car without a PKID is always new. The ids are compared by isSameText, so "abc" and
        // "ABC" count as the same car.
        if (TextUtils.isEmpty(car.getPKID()) || stored == null || !isSameText(stored.getPKID(), car.getPKID())) {
            return true;
        }
        // blankToEmpty makes null and blank text compare equal, so a change from null to "  " does
        // not by itself count as an edit.
        return !TextUtils.equals(blankToEmpty(stored.getCarNumber()), blankToEmpty(car.getCarNumber()))
                || !TextUtils.equals(blankToEmpty(stored.getEngineno()), blankToEmpty(car.getEngineno()))
                || !TextUtils.equals(blankToEmpty(stored.getClassno()), blankToEmpty(car.getClassno()))
                || !TextUtils.equals(blankToEmpty(stored.getOnRegistrationTime()), blankToEmpty(car.getOnRegistrationTime()));
    }

    /**
     * True only when both texts are non-empty and equal ignoring case, using lowercase in the
     * default locale. Two empty texts give false.
     */
    public static boolean isSameText(String text1, String text2) {
        return !TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2) && TextUtils.equals(text1.toLowerCase(), text2.toLowerCase());
    }

    /**
     * Marks each vehicle whose brandType differs from the one before it, so that the first entry
     * of each run gets first=true. For example, types A, A, B give true, false, true. The list
     * should already be ordered by brandType, and a vehicle whose predecessor is null is left out
     * of the result.
     */
    public static List<Vehicle> markFirstVehicles(List<Vehicle> vehicles) {
        List<Vehicle> sortedVehicles = new ArrayList<>();
        for (int i = 0; i < vehicles.size(); i++) {
            Vehicle vehicle = vehicles.get(i);
            if (i == 0) {
                vehicle.setFirst(true);
            } else {
                Vehicle preVehicle = vehicles.get(i - 1);
                if (preVehicle == null) {
                    continue;
                }
                if (TextUtils.equals(vehicle.getBrandType(), preVehicle.getBrandType())) {
                    vehicle.setFirst(false);
                } else {
                    vehicle.setFirst(true);
                }
            }
            sortedVehicles.add(vehicle);
        }
        return sortedVehicles;
    }

    /**
     * Flags every brand with isHot, including brands that are later skipped. Brands with empty
     * names are left out. Each kept brand gets sort letters from the part before the first "-", or
     * "#", and first=true when its letters differ from those of the previous list entry.
     */
    public static List<Brand> markBrands(List<Brand> brands, boolean isHot) {
        List<Brand> sortedVehicles = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            Brand brand = brands.get(i);
            brand.setHotBrand(isHot);
            if (TextUtils.isEmpty(brand.getBrand())) {
                continue;
            }
            // String.split drops trailing empty parts, so a name such as "-" yields no parts at
            // all, and that brand is left out of the result.
            String[] letters = brand.getBrand().split("-");
            if (letters.length >= 1) {
                String letter = letters[0].trim();
                if (letter.matches("")) {
                    brand.setSortLetters(letters[0].trim());
                } else {
                    brand.setSortLetters("#");
                }
                if (i == 0) {
                    brand.setFirst(true);
                } else {
                    Brand preBrand = brands.get(i - 1);
                    if (preBrand == null) {
                        continue;
                    }
                    // The comparison is with the previous entry in the input list, even if that
                    // entry was skipped for having an empty name.
                    if (TextUtils.equals(brand.getSortLetters(), preBrand.getSortLetters())) {
                        brand.setFirst(false);
                    } else {
                        brand.setFirst(true);
                    }
                }
                sortedVehicles.add(brand);
            }
        }
        return sortedVehicles;
    }

    /**
     * Joins each model's package type with ",", without skipping empty values. For example, types
     * X and Y give "X,Y".
     */
    public static String joinPackageTypes(List<JaldaTiaMaintenanceModel> models) {
        if (models == null || models.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        try {
            for (int i = 0; i < models.size(); i++) {
                if (i == 0) {
                    result.append(models.get(i).getPackageType());
                } else {
                    result.append(",").append(models.get(i).getPackageType());
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Reads the stored province text from LocationPrefs and returns the simple name of the first
     * mapping whose name appears inside it. Order matters when several names match. No stored
     * text, no mapping list or no match gives "".
     */
    public static String getProvinceSimpleName(Context cxt) {
        String operatorProvince = LocationPrefs.getPp(cxt, "");
        if (!TextUtils.isEmpty(operatorProvince)) {
            if (provinces != null && !provinces.isEmpty()) {
                for (ProvinceMappingBean p : provinces) {
                    if (p != null && !TextUtils.isEmpty(p.getName())) {
                        if (operatorProvince.contains(p.getName())) {
                            return p.getSimpleName();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Null, and any text that TextUtil.isBlankText accepts, becomes ""; other text is returned
     * unchanged.
     */
    public static String blankToEmpty(String string) {
        return TextUtil.isBlankText(string) ? "" : string;
    }

    /**
     * The licence scan SDK delivers its result as a ResultData under EXTRA_KEY_RESULT; its fields
     * are copied into an OCRFrontInfoData. Null when the extra is absent.
     */
    public static OCRFrontInfoData getOcrFrontResult(Intent data) {
        // The scan result arrives as a Serializable extra. If the extra is missing, the cast
        // yields null and the method returns null.
        ResultData resultData = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
        if (resultData == null) {
            return null;
        }
        OCRFrontInfoData info = new OCRFrontInfoData();
        info.setPlateNo(resultData.getPlateNo());
        info.setVin(resultData.getVin());
        info.setEngineNo(resultData.getEngineNo());
        info.setRegisterDate(resultData.getRegisterDate());
        info.setOwner(resultData.getOwner());
        info.setUseCharacter(resultData.getUseCharacter());
        info.setModel(resultData.getModel());
        info.setOriImagePath(resultData.getOriImagePath());
        return info;
    }

    /**
     * True only when path appears in AppState.blockedPaths and blockedPath is non-empty. The
     * content of blockedPath is not compared.
     */
    public static boolean isBlockedPath(String path, String blockedPath) {
        List<String> originBlockedPath = Arrays.asList(AppState.blockedPaths);
        return originBlockedPath.contains(path) && !TextUtils.isEmpty(blockedPath);
    }

    /**
     * Two nulls count as the same car, and exactly one null counts as different.
     */
    public static boolean isDifferentCar(PriviRaDetailModel priviRa, PriviRaDetailModel currentCar) {
        if (priviRa == null && currentCar == null) return false;
        if (priviRa == null && currentCar != null) return true;
        if (priviRa != null && currentCar == null) return true;
        // Otherwise the cars are compared by their toString text, so whatever
        // PriviRaDetailModel.toString includes decides what counts as a change.
        return !TextUtils.equals(priviRa.toString(), currentCar.toString());
    }

    /**
     * Parses a property string into PropertyList items with Gson. A syntax error is reported and
     * gives null, so callers must handle null.
     */
    public static List<PropertyList> parsePropertyList(String propertysJson) {
        List<PropertyList> propertyList = null;
        try {
            propertyList = new Gson().fromJson(propertysJson, new TypeHolder<List<PropertyList>>() {}.getType());
        } catch (JsonSyntaxException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return propertyList;
    }

    /**
     * Turns the car's stored property list JSON into the Properties text sent with a vehicle: a
     * JSON array of Property/PropertyValue pairs, as buildCarJson sends them. Blank or unparsable
     * input gives an empty string.
     */
    public static String propertyListToString(String propertysJson) {
        if (TextUtils.isEmpty(propertysJson)) {
            return "";
        }
        // A parse failure comes back as null from parsePropertyList and falls into the
        // empty-string branch.
        List<PropertyList> propertyList = parsePropertyList(propertysJson);
        if (propertyList == null || propertyList.isEmpty()) {
            return "";
        }
        List<NewProperty> list = new ArrayList<>();
        for (PropertyList item : propertyList) {
            NewProperty vehicleProperty = new NewProperty();
            vehicleProperty.setProperty(item.getPropertyKey());
            vehicleProperty.setPropertyValue(item.getPropertyValue());
            list.add(vehicleProperty);
        }
        return JSON.toJSONString(list);
    }

    /**
     * Parses with JsonUtil into VehiclePropertyItemBean items. There is no try block here; toMap
     * catches JsonSyntaxException around its call, and toVehicleModel does not.
     */
    public static List<VehiclePropertyItemBean> parseVehicleProperties(String propertiesJson) {
        List<VehiclePropertyItemBean> propertyList = (List) JsonUtil.fromJson(propertiesJson, new TypeHolder<List<VehiclePropertyItemBean>>() {}.getType());
        return propertyList;
    }

    /**
     * The same as parsePropertyList, but it yields PropertyForMaint items. A syntax error is
     * reported and gives null.
     */
    public static List<PropertyForMaint> parseMaintProperties(String propertiesJson) {
        List<PropertyForMaint> propertyList = null;
        try {
            propertyList = new Gson().fromJson(propertiesJson, new TypeHolder<List<PropertyForMaint>>() {}.getType());
        } catch (JsonSyntaxException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return propertyList;
    }

    /**
     * Null when the list yields no default vehicle, because fromVehicleModel maps null to null. It
     * also has the side effect that findDefaultVehicle can set the default flag on the first
     * vehicle.
     */
    public static PriviRaDetailModel defaultPriviRa(List<VehicleModel> defaultList) {
        return fromVehicleModel(findDefaultVehicle(defaultList));
    }

    /**
     * Converts the first motorcycle in the list. If there is none, the result is null.
     */
    public static PriviRaDetailModel motorcyclePriviRa(List<VehicleModel> defaultList) {
        return fromVehicleModel(findFirstMotorcycle(defaultList));
    }

    /**
     * Converts ModelsManager's current car into a UserVehicleModel. If there is no current car,
     * the result is null.
     */
    public static UserVehicleModel currentUserCar() {
        return toUserVehicleModel(ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * Returns the first non-null entry whose isMotorcycle is true. A null or empty list, or one
     * without a motorcycle, gives null.
     */
    public static VehicleModel findFirstMotorcycle(List<VehicleModel> vehicles) {
        if (vehicles == null || vehicles.isEmpty()) {
            return null;
        }
        for (VehicleModel vehicle : vehicles) {
            if (vehicle != null && vehicle.isMotorcycle()) {
                return vehicle;
            }
        }
        return null;
    }

    /**
     * The first vehicle flagged as default wins.
     */
    public static VehicleModel findDefaultVehicle(List<VehicleModel> vehicles) {
        if (vehicles == null || vehicles.isEmpty()) {
            return null;
        }
        VehicleModel defaultCar = null;
        for (VehicleModel vehicle : vehicles) {
            if (vehicle != null && vehicle.isDefaultCar()) {
                defaultCar = vehicle;
                break;
            }
        }

        // If no vehicle is flagged, the first entry becomes the default only if it is a car. Its
        // flag is set on the caller's object. For example, a list of a motorcycle then a car with
        // no flags gives null.
        if (defaultCar == null && vehicles.get(0) != null && vehicles.get(0).isCar()) {
            defaultCar = vehicles.get(0);
            defaultCar.setDefaultCar(true);
        }

        return defaultCar;
    }

    /**
     * Like findDefaultVehicle, but without the car check. If no vehicle is flagged, a non-null
     * first entry is always chosen and flagged as default in place.
     */
    public static UserVehicleModel findDefaultUserCar(List<UserVehicleModel> vehicles) {
        if (vehicles == null || vehicles.isEmpty()) {
            return null;
        }
        UserVehicleModel defaultCar = null;
        for (UserVehicleModel vehicle : vehicles) {
            if (vehicle != null && vehicle.isDefaultCar()) {
                defaultCar = vehicle;
                break;
            }
        }

        if (defaultCar == null && vehicles.get(0) != null) {
            defaultCar = vehicles.get(0);
            defaultCar.setDefaultCar(true);
        }

        return defaultCar;
    }

    /**
     * 深拷贝车辆列表：复制失败的车辆不放入结果。
     */
    public static List<PriviRaDetailModel> cloneList(List<PriviRaDetailModel> priviRaDetails) {
        // A null list gives null. Null entries are skipped, and the copies keep the input order.
        if (priviRaDetails == null) {
            return null;
        }
        List<PriviRaDetailModel> copies = new ArrayList<>();
        for (PriviRaDetailModel priviRa : priviRaDetails) {
            if (priviRa == null) {
                continue;
            }
            try {
                // The copy is made with BeanCopier.copyDeep. If that copy fails, the error is
                // reported and the car is left out.
                copies.add((PriviRaDetailModel) cn.DorteMex.util.BeanCopier.copyDeep(priviRa));
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
            }
        }
        return copies;
    }

    /**
     * 用列表中的默认车更新本地缓存的默认车（逐辆交给 cacheDefaultCarIfDefault）。
     */
    public static void updatePriviRa(List<PriviRaDetailModel> priviRaDetails, boolean isLogoutCar) {
        // A null list does nothing, and cacheDefaultCarIfDefault ignores null entries. If several
        // cars qualify, each one is cached in turn, so the last qualifying car ends up as the
        // default.
        if (priviRaDetails == null) {
            return;
        }
        for (PriviRaDetailModel priviRa : priviRaDetails) {
            cacheDefaultCarIfDefault(priviRa, isLogoutCar);
        }
    }

    /**
     * Unlike findDefaultVehicle, the loop does not stop at the first match. The last entry flagged
     * as default wins, and if none is flagged the first entry is used.
     */
    public static PriviRaDetailModel findDefaultCar(List<PriviRaDetailModel> priviRaDetails) {
        if (priviRaDetails == null || priviRaDetails.size() == 0) {
            return null;
        }
        PriviRaDetailModel defaultCar = null;
        for (int i = 0; i < priviRaDetails.size(); i++) {
            PriviRaDetailModel priviRaDetail = priviRaDetails.get(i);
            if (priviRaDetail.isIsDefaultCar()) {
                defaultCar = priviRaDetail;
            }
        }
        if (defaultCar == null) {
            defaultCar = priviRaDetails.get(0);
        }

        // The chosen car is flagged as default on the caller's object, so a fallback pick stays
        // marked afterwards.
        if (defaultCar != null) {
            defaultCar.setIsDefaultCar(true);
        }
        return defaultCar;
    }

    /**
     * Uses the same rules as findDefaultCar: the last flagged entry wins, the first entry is the
     * fallback, and the choice is flagged in place.
     */
    public static PriviRaDetailModel findDefaultHistoryCar(List<PriviRaDetailModel> priviRaDetails) {
        if (priviRaDetails == null || priviRaDetails.isEmpty()) {
            return null;
        }
        PriviRaDetailModel defaultCar = null;
        for (int i = 0; i < priviRaDetails.size(); i++) {
            PriviRaDetailModel priviRaDetail = priviRaDetails.get(i);
            if (priviRaDetail.isIsDefaultCar()) {
                defaultCar = priviRaDetail;
            }
        }
        if (defaultCar == null) {
            defaultCar = priviRaDetails.get(0);
        }

        if (defaultCar != null) {
            defaultCar.setIsDefaultCar(true);
        }
        return defaultCar;
    }

    /**
     * Builds a display label from the car's own fields. The vehicle name with a trailing space
     * comes first, or the bare brand when there is no vehicle name. For example, vehicle "V" with
     * LiYang name "L" gives "V L".
     */
    public static String getDisPlayName(PriviRaDetailModel priviRa) {
        String brand = priviRa.getCarBrand(), liYangName = priviRa.getLiYangName(), paiLiang = priviRa.getPaiLiang(), nian = priviRa.getNian(), vehicleName = priviRa.getVehicleName();

        StringBuffer carName = new StringBuffer();
        // With a brand but no vehicle name, the brand is appended without a space. For example,
        // brand "X" with LiYang name "L" gives "XL".
        if (!TextUtils.isEmpty(brand)) {
            if (!TextUtils.isEmpty(vehicleName)) {
                carName.append(vehicleName).append(" ");
            } else {
                carName.append(brand);
            }
        } else {
            if (!TextUtils.isEmpty(vehicleName))
                carName.append(vehicleName).append(" ");
        }
        // The LiYang name replaces displacement and year. Without it, the label uses PaiLiang and
        // Nian, so "V" with "1.6" and "2018" gives "V 1.6 2018".
        if (!TextUtils.isEmpty(liYangName)) {
            carName.append(liYangName);
        } else {

            if (!TextUtils.isEmpty(paiLiang))
                carName.append(paiLiang).append(" ");

            if (!TextUtils.isEmpty(nian))
                carName.append(nian).append("");
        }
        return carName.toString();
    }

}
