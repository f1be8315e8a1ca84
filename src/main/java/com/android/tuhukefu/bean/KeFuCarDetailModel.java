/*
 * Holds one vehicle's record: identity and model fields, plate and registration data, mileage,
 * insurance, certification state and completion flags. Most string fields start as the empty
 * string, a later block starts as null, and a few fields have non-zero defaults. What a getter
 * returns for an unset field therefore depends on where that field is declared. Accessors are
 * plain except the mileage pair, which strips a unit suffix on read and clears a placeholder
 * prompt on write, and toString, which renders the whole object as JSON through Gson.
 */
package com.android.tuhukefu.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 车辆信息
 */
public class KeFuCarDetailModel extends BaseBean {

    /**
     * 车系品牌
     */
    private String Brand = "";
    /**
     * This field and the others initialised to "" make their getters return an empty string, not
     * null, when never set. TextUtils.isEmpty treats the two alike, but equals or length calls
     * behave differently on null.
     */
    private String TID = "";
    private String CreateTime = "";
    /**
     * 是否为默认车型
     */
    private boolean IsDefaultCar = false;
    /**
     * Read through both isIsDelete and isDelete, which return the same value.
     */
    private boolean IsDelete = false;
    private String LastUpDateTime = "";
    private String LiYangID = "";
    /**
     * 出厂年份
     */
    private String Nian = "";
    /**
     * 初次上路月份
     */
    private String OnRoadMonth = "";
    /**
     * 初次上路时间
     */
    private String OnRegistrationTime = "";
    /**
     * 排量
     */
    private String PaiLiang = "";
    private String PKID = "";
    private String PeltaVik = "";
    private String StandardPeltaVik = "";
    private String SpecialPeltaVik = "";
    /**
     * 行驶里程
     */
    private String TripDistance = "";
    private String VehicleID = "";
    /**
     * 车辆型号名称
     */
    private String VehicleName = "";
    private String VehicleLogin = "";
    private String VehicleImage = "";
    private String LiYangName = "";
    /**
     * 车牌号码
     */
    private String CarPlate = "";
    /**
     * Kept as a string, not a number; nothing here parses it.
     */
    private String ClickCount = "";
    private String HistoryPKID = "";
    private String PeltaVikForSingle = "";
    private String SpecialPeltaVikForSingle = "";
    /**
     * Separate from CarPlate; no method here keeps the two in step.
     */
    private String CarNumber = "";
    private String OdometerUpdatedTime = "";
    /**
     * 到期时间
     */
    private String InsureExpireDate = "";
    /**
     * 保险公司
     */
    private String InsuranceCompany = "";
    /**
     * 保险公司接口地址
     */
    private String InsuranceRouter = "";
    /**
     * The only string field with a non-empty default: a new instance reports level "2" until
     * setCarInfoLevel changes it.
     */
    private String carInfoLevel = "2";
    /**
     * 车辆型号描述
     */
    private String describe = "";
    /**
     * 车辆品牌
     */
    private String CarBrand = "";
    /**
     * 发动机号
     */
    private String Engineno = "";
    /**
     * 车架号
     */
    private String Classno = "";
    /**
     * 汽车牌照省份
     */
    private String Carno_Province = "";
    /**
     * 汽车牌照城市
     */
    private String Carno_City = "";
    private String PropertyList = "";
    private String FileIntegrity = "";
    private String Hub = "";
    private String CarName = "";
    /**
     * 车辆认证标记
     */
    private int CertificationStatus = -1;
    /**
     * 行驶证图片
     */
    private String VehicleLicenseImage = "";
    /**
     * 是否是电动车标记
     */
    private boolean electricCar;
    /**
     * 是否一年内过户
     */
    private boolean oneYearGH;
    /**
     * 车辆所属人
     */
    private String owner;
    /**
     * 行驶证认证是否完成(上传图片)
     */
    private boolean drivingLicenseCompleted;
    /**
     * 车辆信息认证是否完成( 车辆描述 和 车架号是否完成)
     */
    private boolean baseInfoCompleted;
    /**
     * 保险信息是否完成
     */
    private boolean insureCompleted;
    /**
     * Fields from here on have no initialiser: strings start as null, ints at 0 and booleans as
     * false. This differs from the "" defaults above, so callers of these getters should expect
     * null.
     */
    private int estimateDistance;
    private String lastMaintenanceDate;

    private String expiredDate;
    private String modelPicture;
    private String useCharacter;
    private String tbCity;
    private String masterName;
    private String defaultPeltaVik;
    private String masterID;
    private int id;
    private int LastBaoYangKM;
    private String ModelDisplayName;
    private String androidKey;
    private String androidValue;
    private String CarTypeDescription;


    public boolean isElectricCar() {
        return electricCar;
    }

    public void setElectricCar(boolean electricCar) {
        this.electricCar = electricCar;
    }

    /**
     * Reads isOnlyHasTwo, which is declared further down; it stays false until setOnlyHasTwo runs.
     */
    public boolean isOnlyHasTwo() {
        return isOnlyHasTwo;
    }

    public void setOnlyHasTwo(boolean onlyHasTwo) {
        isOnlyHasTwo = onlyHasTwo;
    }

    public boolean isOneYearGH() {
        return oneYearGH;
    }

    public void setOneYearGH(boolean oneYearGH) {
        this.oneYearGH = oneYearGH;
    }

    /**
     * 上牌少于两年标记
     */
    private boolean isOnlyHasTwo;

    // 是否显示官方认证信息
    private boolean IsShowCertificationInfo;

    public String getAndroidKey() {
        return androidKey;
    }

    public String getAndroidValue() {
        return androidValue;
    }

    public boolean isBaseInfoCompleted() {
        return baseInfoCompleted;
    }

    public void setBaseInfoCompleted(boolean baseInfoCompleted) {
        this.baseInfoCompleted = baseInfoCompleted;
    }

    public boolean isDrivingLicenseCompleted() {
        return drivingLicenseCompleted;
    }

    public void setDrivingLicenseCompleted(boolean drivingLicenseCompleted) {
        this.drivingLicenseCompleted = drivingLicenseCompleted;
    }

    public boolean isInsureCompleted() {
        return insureCompleted;
    }

    public void setInsureCompleted(boolean insureCompleted) {
        this.insureCompleted = insureCompleted;
    }

    public String getVehicleLicenseImage() {
        return VehicleLicenseImage;
    }

    /**
     * IsShowCertificationInfo has no initialiser, so isShowCertificationInfo returns false until
     * this runs.
     */
    public void setShowCertificationInfo(boolean showCertificationInfo) {
        IsShowCertificationInfo = showCertificationInfo;
    }

    public boolean isShowCertificationInfo() {
        return IsShowCertificationInfo;
    }

    /**
     * Returns -1 for a fresh instance, per the field default.
     */
    public int getCertificationStatus() {
        return CertificationStatus;
    }

    public void setCertificationStatus(int certificationStatus) {
        CertificationStatus = certificationStatus;
    }

    public String getCarName() {
        return CarName;
    }

    public String getBrand() {
        return Brand;
    }

    public String getTID() {
        return TID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * isIsDefaultCar and isDefaultCar both return IsDefaultCar, so either name gives the same
     * answer. If one of them is changed to compute its value differently, the other must change
     * too, or the two will disagree.
     */
    public boolean isIsDefaultCar() {
        return IsDefaultCar;
    }

    public boolean isDefaultCar() {
        return IsDefaultCar;
    }

    /**
     * Same pairing for IsDelete: isIsDelete and isDelete both return the one field.
     */
    public boolean isIsDelete() {
        return IsDelete;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public String getLastUpDateTime() {
        return LastUpDateTime;
    }

    public String getLiYangID() {
        return LiYangID;
    }

    public String getNian() {
        return Nian;
    }

    public String getOnRoadMonth() {
        return OnRoadMonth;
    }

    public String getOnRegistrationTime() {
        return OnRegistrationTime;
    }

    public String getPaiLiang() {
        return PaiLiang;
    }

    public String getPKID() {
        return PKID;
    }

    public String getPeltaVik() {
        return PeltaVik;
    }

    public String getStandardPeltaVik() {
        return StandardPeltaVik;
    }

    public String getSpecialPeltaVik() {
        return SpecialPeltaVik;
    }

    public String getTripDistance() {
        // Removes every lowercase "km" from the stored mileage, so "12000km" gives "12000". "KM"
        // is left as is, because replace is case-sensitive. An empty value is returned unchanged.
        // A null value, which setTripDistance cannot store because it dereferences its argument,
        // is also returned as is, since TextUtils.isEmpty is true for both.
        return !TextUtils.isEmpty(TripDistance) ? TripDistance.replace("km", "") : TripDistance;
    }

    public String getVehicleID() {
        return VehicleID;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public String getVehicleLogin() {
        return VehicleLogin;
    }

    public String getVehicleImage() {
        return VehicleImage;
    }

    public String getLiYangName() {
        return LiYangName;
    }

    public String getCarPlate() {
        return CarPlate;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public String getHistoryPKID() {
        return HistoryPKID;
    }

    public String getPeltaVikForSingle() {
        return PeltaVikForSingle;
    }

    public String getSpecialPeltaVikForSingle() {
        return SpecialPeltaVikForSingle;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public String getOdometerUpdatedTime() {
        return OdometerUpdatedTime;
    }

    public String getInsureExpireDate() {
        return InsureExpireDate;
    }

    public String getInsuranceCompany() {
        return InsuranceCompany;
    }

    public String getInsuranceRouter() {
        return InsuranceRouter;
    }

    public String getCarInfoLevel() {
        return carInfoLevel;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCarBrand() {
        return CarBrand;
    }

    public String getEngineno() {
        return Engineno;
    }

    public String getClassno() {
        return Classno;
    }

    public String getCarno_Province() {
        return Carno_Province;
    }

    public String getCarno_City() {
        return Carno_City;
    }

    public String getPropertyList() {
        return PropertyList;
    }

    public String getFileIntegrity() {
        return FileIntegrity;
    }

    public String getHub() {
        return Hub;
    }


    /**
     * Setters in this block assign directly, with no trimming or null checks, so passing null
     * replaces the "" default with null.
     */
    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setIsDefaultCar(boolean isDefaultCar) {
        IsDefaultCar = isDefaultCar;
    }

    public void setIsDelete(boolean isDelete) {
        IsDelete = isDelete;
    }

    public void setLastUpDateTime(String lastUpDateTime) {
        LastUpDateTime = lastUpDateTime;
    }

    public void setLiYangID(String liYangID) {
        LiYangID = liYangID;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public void setOnRoadMonth(String onRoadMonth) {
        OnRoadMonth = onRoadMonth;
    }

    public void setOnRegistrationTime(String onRegistrationTime) {
        OnRegistrationTime = onRegistrationTime;
    }

    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public void setPeltaVik(String peltaVik) {
        PeltaVik = peltaVik;
    }

    public void setStandardPeltaVik(String standardPeltaVik) {
        StandardPeltaVik = standardPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        SpecialPeltaVik = specialPeltaVik;
    }

    public void setTripDistance(String tripDistance) {
        // A value that contains the placeholder prompt anywhere in it is stored as "", so the
        // prompt is never kept as a mileage; passing the prompt alone stores "". A null argument
        // throws NullPointerException at indexOf, before the field changes.
        if (tripDistance.indexOf("请填写行驶里程") > -1) {
            tripDistance = "";
        }
        TripDistance = tripDistance;
    }

    public void setVehicleID(String vehicleID) {
        VehicleID = vehicleID;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public void setVehicleLogin(String vehicleLogin) {
        VehicleLogin = vehicleLogin;
    }

    public void setVehicleImage(String vehicleImage) {
        VehicleImage = vehicleImage;
    }

    public void setLiYangName(String liYangName) {
        LiYangName = liYangName;
    }

    public void setCarPlate(String carPlate) {
        CarPlate = carPlate;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public void setHistoryPKID(String historyPKID) {
        HistoryPKID = historyPKID;
    }

    public void setPeltaVikForSingle(String peltaVikForSingle) {
        PeltaVikForSingle = peltaVikForSingle;
    }

    public void setSpecialPeltaVikForSingle(String specialPeltaVikForSingle) {
        SpecialPeltaVikForSingle = specialPeltaVikForSingle;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public void setOdometerUpdatedTime(String odometerUpdatedTime) {
        OdometerUpdatedTime = odometerUpdatedTime;
    }

    public void setInsureExpireDate(String insureExpireDate) {
        InsureExpireDate = insureExpireDate;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        InsuranceCompany = insuranceCompany;
    }

    public void setInsuranceRouter(String insuranceRouter) {
        InsuranceRouter = insuranceRouter;
    }

    /**
     * Stores any string, null included, in place of the "2" default.
     */
    public void setCarInfoLevel(String carInfoLevel) {
        this.carInfoLevel = carInfoLevel;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setCarBrand(String carBrand) {
        CarBrand = carBrand;
    }

    public void setEngineno(String engineno) {
        Engineno = engineno;
    }

    public void setClassno(String classno) {
        Classno = classno;
    }

    public void setCarno_Province(String carno_Province) {
        Carno_Province = carno_Province;
    }

    public void setCarno_City(String carno_City) {
        Carno_City = carno_City;
    }

    public void setPropertyList(String propertyList) {
        PropertyList = propertyList;
    }

    public void setFileIntegrity(String fileIntegrity) {
        FileIntegrity = fileIntegrity;
    }

    public void setHub(String hub) {
        Hub = hub;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public void setVehicleLicenseImage(String vehicleLicenseImage) {
        VehicleLicenseImage = vehicleLicenseImage;
    }

    /**
     * estimateDistance and LastBaoYangKM are ints, so an unset value reads as 0, not as an empty
     * string like the string mileage above.
     */
    public int getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(int estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public String getLastMaintenanceDate() {
        return lastMaintenanceDate;
    }

    public void setLastMaintenanceDate(String lastMaintenanceDate) {
        this.lastMaintenanceDate = lastMaintenanceDate;
    }

    /**
     * expiredDate and InsureExpireDate are separate fields with no link in this class; the first
     * starts null, the second "".
     */
    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getModelPicture() {
        return modelPicture;
    }

    public void setModelPicture(String modelPicture) {
        this.modelPicture = modelPicture;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getTbCity() {
        return tbCity;
    }

    public void setTbCity(String tbCity) {
        this.tbCity = tbCity;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    /**
     * Separate from PeltaVik, StandardPeltaVik, SpecialPeltaVik and the ForSingle pair; unlike
     * those, it starts null.
     */
    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    /**
     * id is an int kept apart from the string identifiers such as PKID, TID, VehicleID and
     * HistoryPKID; this class never relates them.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastBaoYangKM() {
        return LastBaoYangKM;
    }

    public void setLastBaoYangKM(int lastBaoYangKM) {
        LastBaoYangKM = lastBaoYangKM;
    }

    /**
     * Starts null, while VehicleName and CarName start as ""; no method here derives one name from
     * another.
     */
    public String getModelDisplayName() {
        return ModelDisplayName;
    }

    public void setModelDisplayName(String modelDisplayName) {
        ModelDisplayName = modelDisplayName;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    public String getCarTypeDescription() {
        return CarTypeDescription;
    }

    public void setCarTypeDescription(String carTypeDescription) {
        CarTypeDescription = carTypeDescription;
    }

    /**
     * Builds a new Gson on each call and serializes every non-transient field, inherited ones
     * included, using the Java field names as keys; renaming a field such as Carno_Province
     * changes its JSON key. Gson omits null fields by default, so an unset owner does not appear,
     * while an unset Brand appears as "Brand":"". getTripDistance's km stripping does not apply
     * here, because Gson reads fields, not getters.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
