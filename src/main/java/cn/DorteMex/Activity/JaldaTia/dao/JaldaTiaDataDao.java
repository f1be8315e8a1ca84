/*
 * Builds and sends the car-garage network requests: the request methods clear or fill the
 * inherited params, or for vehicle saves the inherited jsonParams, then pass one endpoint path and
 * the caller's Iresponse to a BaseDao send helper. The user id, province and city are read once in
 * the constructor and reused, so a login or location change after construction is not seen by this
 * instance. Several methods return without sending, and without calling the response, when the
 * user id is empty. Add and update bodies come from buildVehicleParams, which first converts the
 * car through JaldaTiaDataUtil.
 */
package cn.DorteMex.Activity.JaldaTia.dao;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.citys;
import cn.DorteMex.domain.vehicle.PropertiesModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.location.TuhuLocationSenario;

import com.pelrofen.vlcardscansdk.ResultData;
import com.dortemex.sdk.TuHuCoreInit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JaldaTiaDataDao extends BaseDao {

    /**
     * Set only in the constructor and never refreshed; an empty value makes the guarded methods
     * below return before sending.
     */
    private String userId;
    private String city;
    private String province;

    public JaldaTiaDataDao(Context mContext) {
        super(mContext);
        userId = UserUtil.getInstance().getUserId(mContext);
        province = TuhuLocationSenario.getProvince(mContext, null);
        city = TuhuLocationSenario.getCity(mContext, null);
    }


    /**
     * 获取车型库品牌列表
     */
    public void getAllBrands(Iresponse response) {
        // params is shared by every call on this instance, so values from the previous request are
        // cleared before this one is sent.
        this.params.removeAll();
        sendRequest("/Vehicle/SelectVehicleAllBrands", false, true, response);
    }

    /**
     * 获取车型库车型列表
     */
    public void getVehiclesByBrand(String brand, Iresponse response) {
        this.params.removeAll();
        this.params.put("brand", brand);
        sendRequest("/Vehicle/SelectVehicleInfoByBrand", false, true, response);
    }

    /**
     * 获取查违章城市列表
     */
    public void getViolationCities(Iresponse response) {
        this.params.removeAll();
        sendRequest("/Peccancy/SelectQueryConfigCityList", false, false, response);
    }

    /**
     * 根据车牌获取查违章城市code
     */
    public void getLocaleByLicensePlate(String carNo, Iresponse response) {
        this.params.removeAll();
        this.params.put("licensePlate", carNo);
        // Uses requestAndCache instead of sendRequest, as do getVehicleSalesName and
        // fetchCarObjectByCarId.
        requestAndCache("/Car/GetLocaleByLicensePlate", false, false, response);
    }

    /**
     * VIN信息获取车型库车型
     */
    public void getVehiclesByVin(String vin, Iresponse response) {
        this.params.removeAll();
        this.params.put("vin", vin);
        sendRequest("/Vehicle/SelectVehicleInfoByVin", true, false, response);
    }


    /**
     * 合并用户车型信息
     */
    public void mergeUserVehicle(PriviRaDetailModel car, Iresponse response) {
        this.params.removeAll();
        // With isNew true no IsDefaultCar or CarId goes into the body, and with isTH false the
        // helper clears params again and stores the vehicle JSON as a string under vehicle.
        buildVehicleParams(true, false, car);
        sendRequest("/Vehicle/MergeUserVehicle", true, false, response);
    }

    /**
     * 获取车型销售名称
     */
    public void getVehicleSalesName(PriviRaDetailModel car, Iresponse response) {
        this.params.removeAll();
        this.params.put("VehicleID", car.getVehicleID());
        this.params.put("PaiLiang", car.getPaiLiang());
        this.params.put("Nian", car.getNian());
        requestAndCache("/Car/SelectVehicleSalesName", true, false, response);
    }

    /**
     * 根据车型获取车辆信息
     */
    public void getVehicle(PriviRaDetailModel car, Iresponse response) {
        this.params.removeAll();
        this.params.put("vehicleId", car.getVehicleID());
        // Sends only vehicleId; getVehicleByStyle calls the same path with pailiang and nian added
        // and different flags.
        sendRequest("/Vehicle/SelectVehicle", true, false, response);
    }


    /**
     * 设置车库默认爱车
     */
    public void setDefaultCar(PriviRaDetailModel car, Iresponse response) {
        this.params.removeAll();
        // The car's PKID is sent as carId, the same key the delete request uses.
        this.params.put("carId", car.getPKID());
        sendRequest("/Vehicle/SetDefaultCar", true, true, response);
    }

    /**
     * 编辑用户的车型
     */
    public void updateUserVehicle(PriviRaDetailModel car, Iresponse response) {
        // Returns before building anything when no user is known, so response is not called on
        // this path.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // With isTH true the helper replaces jsonParams and does not touch params, which is why no
        // removeAll precedes it.
        buildVehicleParams(false, true, car);
        // Only this path turns caching off on task; the update branch of saveUserVehicle posts to
        // the same endpoint without this call.
        task.setUseCache(false);
        requestJsonAndPoll("/Vehicle/UpdateUserVehicle", true, false, response);
    }

    /**
     * 保存车型（新增或更新），显示加载
     */
    public void saveUserVehicle(PriviRaDetailModel car, Iresponse response) {
        // Delegates with isNeedLoading true, so loading is always shown.
        saveUserVehicle(car, true, response);
    }

    /**
     * 查保养提醒状态
     */
    public void getMaintenanceRemind(PriviRaDetailModel car, Iresponse response) {
        // The guard matters because userId is sent as a parameter below.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        this.params.put("userId", userId);
        this.params.put("province", province);
        this.params.put("city", city);
        // The car goes out twice: as the tracking JSON under vehicle and again as the fields
        // fillCarParams adds to the same params.
        this.params.put("vehicle", JaldaTiaDataUtil.toTrackingJson(car));
        JaldaTiaDataUtil.fillCarParams(this.params, car);
        // requestAndStart is used here and in getVehicleProperties only.
        requestAndStart("/apinew/GetUserBaoYangRemind", true, true, response);
    }

    /**
     * 新增或更新车型
     */
    public void saveUserVehicle(PriviRaDetailModel car, boolean isNeedLoading, Iresponse response) {
        // A null car or an empty user id sends nothing.
        if (TextUtils.isEmpty(userId) || car == null) {
            return;
        }
        // An empty PKID chooses the add path: PKID "" goes to AddUserVehicle with isNew true and
        // no IsDefaultCar or CarId, while PKID "42" goes to UpdateUserVehicle with both fields;
        // both branches use isTH true, so the body is jsonParams.
        if (TextUtils.isEmpty(car.getPKID())) {
            buildVehicleParams(true, true, car);
            requestJsonAndPoll("/Vehicle/AddUserVehicle", true, isNeedLoading, response);
        } else {
            buildVehicleParams(false, true, car);
            requestJsonAndPoll("/Vehicle/UpdateUserVehicle", true, isNeedLoading, response);
        }
    }

    /**
     * 删除车辆
     */
    public void deleteUserVehicle(PriviRaDetailModel car, Iresponse response) {
        // car must be non-null, since its PKID is read without a check.
        this.params.removeAll();
        this.params.put("carId", car.getPKID());
        sendRequest("/Vehicle/DeleteUserVehicle", true, true, response);
    }

    /**
     * 获取实名认证信息
     */
    public void getCertificationInfo(PriviRaDetailModel car, Iresponse response) {

        // userId is checked but not sent; only the car's PKID goes out, under the key id.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        this.params.put("id", car.getPKID());
        sendRequest("/PriviRa/GetVehicleTypeCertificationInfoByCarId", true, false, response);
    }

    /**
     * 获取最近的门店记录
     */
    public void getLatestShopRecord(PriviRaDetailModel car, Iresponse response) {
        this.params.removeAll();
        this.params.put("carId", car.getPKID());
        sendRequest("/Car/GetLatestShopRecord", true, false, response);
    }

    /**
     * 获取地区名称
     */
    public void getRegionName(Iresponse response) {
        this.params.removeAll();
        sendRequest("/beautify/GetRegionName2", true, true, response);
    }

    /**
     * 实名申请Q/A
     */
    public void getCertificationQA(Iresponse response) {
        this.params.removeAll();
        sendRequest("/PriviRa/GetVehicleTypeCertificationQA", true, false, response);
    }

    /**
     * 提交实名认证信息
     */
    public void recordCertificationInfo(CertificationInfoModel certificationInfoModel, Iresponse response) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        this.params.put("carId", certificationInfoModel.getCarId());
        this.params.put("carNo", certificationInfoModel.getCarNo());
        this.params.put("engineNo", certificationInfoModel.getEngineNo());
        this.params.put("imgUrl", certificationInfoModel.getVehicleLicenseImgUrl());
        this.params.put("vinCode", certificationInfoModel.getVinCode());
        this.params.put("channel", certificationInfoModel.getChannel());
        // A fixed version of "1" is sent here; insertAuthAppeal sends the same fields without it
        // and adds iCardImgUrl and reason.
        this.params.put("version", "1");
        this.params.put("registrationtime", certificationInfoModel.getRegistrationTime());
        sendRequest("/PriviRa/RecordVehicleTypeCertificationInfo", true, true, response);
    }

    /**
     * 获取用户车库列表
     */
    public void getUserVehicles(Iresponse response, boolean isLoadingReSet) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        sendRequest("/Vehicle/GetUserVehicles", false, isLoadingReSet, response);
    }

    /**
     * 获取瀑布流列表
     */
    public void getWaterfallFlowData(String type, Iresponse response) {
        this.params.removeAll();
        this.params.put("contentType", type);
        this.params.put("appType", "1");
        // Appending "" turns the version name into a String, so a null name would be sent as the
        // text "null".
        this.params.put("version", TuHuCoreInit.getVersionName() + "");
        sendRequest("/Prime/GetWaterfallFlowData", true, false, response);
    }

    /**
     * 获取违章信息
     */
    public void getCarViolateInfo(citys carViolateCity, PriviRaDetailModel toDefaultCar, Iresponse response) {
        this.params.removeAll();
        // userID is optional here, unlike the guarded methods, which return early when it is
        // empty.
        if (!TextUtils.isEmpty(userId)) {
            this.params.put("userID", userId);
        }
        // Both carViolateCity and toDefaultCar are dereferenced without null checks, so callers
        // must pass non-null values.
        String carEngineNo = toDefaultCar.getEngineno();
        String carFrameNo = toDefaultCar.getClassno();
        this.params.put("vioCityCode", carViolateCity.getCityCode());
        // The first character of the plate is sent as the province code; it is left out when the
        // plate is null or empty.
        if (!TextUtils.isEmpty(toDefaultCar.getCarNumber())) {
            this.params.put("provinceCode", toDefaultCar.getCarNumber().substring(0, 1));
        }
        // Plates of length 2 or less get no carNumber; longer ones drop the first character and
        // all spaces, e.g. "XA 12345" gives provinceCode "X" and carNumber "A12345".
        if (toDefaultCar.getCarNumber() != null && toDefaultCar.getCarNumber().length() > 2) {
            this.params.put("carNumber", toDefaultCar.getCarNumber().substring(1, toDefaultCar.getCarNumber().length()).replaceAll(" ", ""));
        }
        // Engine number per the city's rules: empty when the car has none or needEngine is 0, the
        // whole number when engineLen is 0 or exceeds its length, otherwise its last engineLen
        // characters, e.g. "ABC12345" with engineLen 6 sends "C12345".
        this.params.put("carEngine", TextUtils.isEmpty(carEngineNo) || 0 == carViolateCity.getNeedEngine() ? "" : 0 == carViolateCity.getEngineLen() ? carEngineNo : carEngineNo.length() >= carViolateCity.getEngineLen() ? carEngineNo.substring(carEngineNo.length() - carViolateCity.getEngineLen(), carEngineNo.length()) : carEngineNo);
        // Frame number follows the same rules using needFrame and frameLen; e.g. a 17-character
        // frame number with frameLen 6 sends only its last 6 characters.
        this.params.put("carFrame", TextUtils.isEmpty(carFrameNo) || 0 == carViolateCity.getNeedFrame() ? "" : 0 == carViolateCity.getFrameLen() ? carFrameNo : carFrameNo.length() >= carViolateCity.getFrameLen() ? carFrameNo.substring(carFrameNo.length() - carViolateCity.getFrameLen(), carFrameNo.length()) : carFrameNo);
        sendRequest("/Peccancy/SelectCarViolateInfo", false, true, response);
    }

    /**
     * 根据车辆ID获取车辆信息
     */
    public void fetchCarObjectByCarId(String carId, Iresponse response) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        this.params.put("userid", userId);
        this.params.put("carid", carId);
        // Unlike the other endpoints here, the path ends in .html, and the response goes through
        // requestAndCache.
        requestAndCache("/PriviRa/FetchCarObjectByCarId.html", true, false, response);
    }

    /**
     * 保存行驶证扫描结果
     *
     * @param imagePath 为空时不提交
     * @param scanMode  为空时不提交
     */
    public void insertUserVehicle(String carId, ResultData resultData, String imagePath, String scanMode, Iresponse response) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        this.params.put("UserId", userId);
        this.params.put("CarId", carId);
        // resultData must be non-null; each scan field is copied under the server's key names as
        // written.
        this.params.put("CarNumber", resultData.getPlateNo());
        this.params.put("VehicleType", resultData.getType());
        this.params.put("OwnerName", resultData.getOwner());
        this.params.put("Adress", resultData.getAddress());
        this.params.put("UseProperty", resultData.getUseCharacter());
        this.params.put("BrandModel", resultData.getModel());
        this.params.put("VinCode", resultData.getVin());
        this.params.put("EngineNo", resultData.getEngineNo());
        this.params.put("Registrationtime", resultData.getRegisterDate());
        this.params.put("IssueDate", resultData.getIssueDate());
        // An empty image path or scan mode is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(imagePath)) {
            this.params.put("ImageUrl", imagePath);
        }
        if (!TextUtils.isEmpty(scanMode)) {
            this.params.put("Source", scanMode);
        }
        sendRequest("/PriviRa/InsertUserVehicle", true, false, response);

    }

    /**
     * 根据车型款式获取车辆 Properties 信息
     *
     * @param vehicleId vehicleId
     * @param pailiang  pailiang
     * @param nian      nian
     * @param response  response
     */
    public void getVehicleByStyle(String vehicleId, String pailiang, String nian, Iresponse response) {
        this.params.removeAll();
        this.params.put("vehicleId", vehicleId);
        this.params.put("pailiang", pailiang);
        this.params.put("nian", nian);
        // Unlike the other requests, this one calls resetTaskFlags before sending.
        resetTaskFlags();
        sendRequest("/Vehicle/SelectVehicle", false, false, response);
    }

    /**
     * @param isNew 新增/更新
     * @param isTH  直接为适用于TuhuApi的json串
     * @param car
     */
    private void buildVehicleParams(boolean isNew, boolean isTH, PriviRaDetailModel car) {
        // If the conversion returns null nothing is built, so params and jsonParams keep what they
        // held before and the caller still sends its request.
        UserVehicleModel userVehicleModel = JaldaTiaDataUtil.toUserVehicle(car);
        if (userVehicleModel != null) {
            try {
                JSONObject objinf = new JSONObject();
                objinf.put("BrandType", userVehicleModel.getBrandType());
                objinf.put("CarName", userVehicleModel.getCarName());
                objinf.put("VehicleId", userVehicleModel.getVehicleId());
                objinf.put("Brand", userVehicleModel.getBrand());
                objinf.put("PaiLiang", userVehicleModel.getPaiLiang());
                objinf.put("Nian", userVehicleModel.getNian());
                objinf.put("SalesName", userVehicleModel.getSalesName());
                objinf.put("Tid", userVehicleModel.getTid());
                objinf.put("Vehicle", userVehicleModel.getVehicle());
                objinf.put("CarNoProvince", userVehicleModel.getCarNoProvince());
                objinf.put("CarNoCity", userVehicleModel.getCarNoCity());
                objinf.put("CarNumber", userVehicleModel.getCarNumber());
                objinf.put("EngineNo", userVehicleModel.getEngineNo());
                objinf.put("CarFrameNo", userVehicleModel.getCarFrameNo());
                objinf.put("OnRoadTime", userVehicleModel.getOnRoadTime());
                objinf.put("TotalMileage", userVehicleModel.getTotalMileage());
                // A non-empty special value takes precedence over the regular PeltaVikForSingle.
                objinf.put("PeltaVikForSingle", TextUtils.isEmpty(userVehicleModel.getSpecialPeltaVikForSingle()) ? userVehicleModel.getPeltaVikForSingle() : userVehicleModel.getSpecialPeltaVikForSingle());
                objinf.put("Registrationtime", userVehicleModel.getRegistrationtime());
                objinf.put("InsureExpireDate", userVehicleModel.getInsureExpireDate());
                objinf.put("InsuranceCompany", userVehicleModel.getInsuranceCompany());
                objinf.put("IsTransferInOneYear", userVehicleModel.isTransferInOneYear());
                objinf.put("OwnerIdentityId", userVehicleModel.getOwnerIdentityId());
                objinf.put("OwnerName", userVehicleModel.getOwnerName());
                objinf.put("InsuranceCity", userVehicleModel.getInsuranceCity());
                // Properties is added only when the list has at least one entry; a null or empty
                // list leaves the key out.
                if (userVehicleModel.getProperties() != null && userVehicleModel.getProperties().size() > 0) {
                    JSONArray ja = new JSONArray();
                    for (PropertiesModel m : userVehicleModel.getProperties()) {
                        JSONObject propertie = new JSONObject();
                        propertie.put("PropertyKey", m.getPropertyKey());
                        propertie.put("PropertyValue", m.getPropertyValue());
                        ja.put(propertie);
                    }
                    objinf.put("Properties", ja);
                }
                if (!isNew) {
                    objinf.put("IsDefaultCar", userVehicleModel.isDefaultCar());
                    objinf.put("CarId", userVehicleModel.getCarId());
                }
                // isTH true wraps the object as {"vehicle": {...}} in a new jsonParams; false
                // clears params and puts the same object as a JSON string under vehicle.
                if (isTH) {
                    jsonParams = new JSONObject();
                    jsonParams.put("vehicle", objinf);
                } else {
                    this.params.removeAll();
                    this.params.put("vehicle", objinf.toString());
                }
            } catch (JSONException e) {
                // A JSONException is only printed, and the calling method still goes on to send
                // its request.
                e.printStackTrace();
            }
        }
    }

    /**
     * 车辆实名认证申诉
     */
    public void insertAuthAppeal(CertificationInfoModel carInfoObject, Iresponse response) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.params.removeAll();
        this.params.put("carId", carInfoObject.getCarId());
        this.params.put("carNo", carInfoObject.getCarNo());
        this.params.put("engineNo", carInfoObject.getEngineNo());
        this.params.put("imgUrl", carInfoObject.getVehicleLicenseImgUrl());
        this.params.put("iCardImgUrl", carInfoObject.getIDCardImgUrl());
        this.params.put("vinCode", carInfoObject.getVinCode());
        this.params.put("channel", carInfoObject.getChannel());
        this.params.put("reason", carInfoObject.getReason());
        this.params.put("registrationtime", carInfoObject.getRegistrationTime());
        sendRequest("/PriviRa/InsertVehicleAuthAppealAsync", true, true, response);
    }

    /**
     * Android跳转
     */
    public void getVehicleProperties(PriviRaDetailModel model, String packageType, String baoYangType, String installType, Iresponse response) {
        // A null model sends nothing; userId is sent even when empty, since this method has no
        // userId guard.
        if (model == null)
            return;
        this.params.removeAll();
        this.params.put("vehicle", JaldaTiaDataUtil.toTrackingJson(model));
        this.params.put("userId", userId);
        this.params.put("province", province);
        this.params.put("city", city);
        // channel is fixed to "Android", while the three type arguments are passed through as
        // given.
        this.params.put("channel", "Android");
        this.params.put("packageType", packageType);
        this.params.put("baoYangType", baoYangType);
        this.params.put("installType", installType);
        requestAndStart("/apinew/GetVehicleProperties", true, true, response);
    }

    // The names the screens call for the methods above.

    public void prepare() {
        // Resets the task flags without sending; getVehicleByStyle does the same reset itself
        // before its request.
        resetTaskFlags();
    }

    public void updateCar(PriviRaDetailModel car, Iresponse response) {
        updateUserVehicle(car, response);
    }

    public void saveVehicle(PriviRaDetailModel car, Iresponse response) {
        saveUserVehicle(car, response);
    }

    public void saveVehicleOrUpdate(PriviRaDetailModel car, boolean isNeedLoading, Iresponse response) {
        saveUserVehicle(car, isNeedLoading, response);
    }

    public void loadUserVehicles(Iresponse response, boolean isLoadingReSet) {
        getUserVehicles(response, isLoadingReSet);
    }

    public void deleteVehicle(PriviRaDetailModel car, Iresponse response) {
        deleteUserVehicle(car, response);
    }

    /**
     * Same as saveVehicle: both go to the two-argument saveUserVehicle, which always shows
     * loading.
     */
    public void savePriviRa(PriviRaDetailModel car, Iresponse response) {
        saveUserVehicle(car, response);
    }

    public void loadVehicleByPaiLiangNian(String vehicleId, String pailiang, String nian, Iresponse response) {
        getVehicleByStyle(vehicleId, pailiang, nian, response);
    }

    public void loadVehicle(PriviRaDetailModel car, Iresponse response) {
        getVehicle(car, response);
    }

    public void loadVehicleSalesName(PriviRaDetailModel car, Iresponse response) {
        getVehicleSalesName(car, response);
    }

    public void loadBaoYangRemind(PriviRaDetailModel car, Iresponse response) {
        getMaintenanceRemind(car, response);
    }

    /**
     * Sends the latest-shop-record request for the car's PKID; this call changes nothing on the
     * car object.
     */
    public void updateCarObject(PriviRaDetailModel car, Iresponse response) {
        getLatestShopRecord(car, response);
    }

    public void loadQueryConfigCityList(Iresponse response) {
        getViolationCities(response);
    }

    public void loadCarViolateInfo(citys carViolateCity, PriviRaDetailModel car, Iresponse response) {
        getCarViolateInfo(carViolateCity, car, response);
    }

    public void fetchLocaleByLicensePlate(String carNo, Iresponse response) {
        getLocaleByLicensePlate(carNo, response);
    }

    public void loadRegionName(Iresponse response) {
        getRegionName(response);
    }

    public void loadWaterfallFlow(String type, Iresponse response) {
        getWaterfallFlowData(type, response);
    }
}
