/*
 * Holds one car as a row of an xUtils table, where every field with @Column is a column and the
 * others travel only in memory and in the Gson text of toString. praseFromJson fills most fields
 * from a server JSON object through JsonHelper. For several fields it takes the first key present
 * among two spellings. The static helpers read and write the table through AppDb.getDb(). Each of
 * them reports a DbException and prints it rather than throwing it. getVehicleRequetObject turns
 * the fields back into the JSON object sent with requests. The id column is the row key that
 * saveOrUpdateCar and updateCarByCarId rely on, and updateCarByCarId sets it from the stored row
 * before it writes.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.Gson;

import app.database.AppDb;
import cn.DorteMex.ui.DTReportAPI;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

// 我的总车库列表TableName
@Table(name = "cn_DorteMex_domain_PriviRaDetailModel", onCreated = "")
public class PriviRaDetailModel implements ListItem {

    /**
     * Row key of the table; 0 until the table assigns one or setId sets it. praseFromJson never
     * sets it, so parsing keeps the object's current id, and updateCarByCarId overwrites it with
     * the id of the matched row.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id = 0;// 主键
    /**
     * 品牌
     */
    @Column(name = "Brand")
    private String Brand = "";
    /**
     * 创建时间
     */
    @Column(name = "CreateTime")
    private String CreateTime = "";
    /**
     * 是否是默认车
     */
    @Column(name = "IsDefaultCar")
    private boolean IsDefaultCar = false;
    /**
     * 是否已删除
     */
    @Column(name = "IsDelete")
    private boolean IsDelete = false;
    /**
     * 最后更新时间
     */
    @Column(name = "LastUpDateTime")
    private String LastUpDateTime = "";
    /**
     * Filled by praseFromJson from the upper-case key "LIYANGID", not from a key spelled like the
     * column.
     */
    @Column(name = "LiYangID")
    private String LiYangID = "";
    /**
     * 年款
     */
    @Column(name = "Nian")
    private String Nian = "";
    /**
     * 上牌月份
     */
    @Column(name = "OnRoadMonth")
    private String OnRoadMonth = "";
    /**
     * 上牌时间
     */
    @Column(name = "OnRegistrationTime")
    private String OnRegistrationTime = "";
    /**
     * 排量
     */
    @Column(name = "PaiLiang")
    private String PaiLiang = "";
    /**
     * 汽车所属用户id/pkid
     */
    @Column(name = "PKID")
    private String PKID = "";
    /**
     * 轮胎规格
     */
    @Column(name = "PeltaVik")
    private String PeltaVik = "";
    /**
     * 标准轮胎规格
     */
    @Column(name = "StandardPeltaVik")
    private String StandardPeltaVik = "";
    /**
     * 特殊轮胎规格
     */
    @Column(name = "SpecialPeltaVik")
    private String SpecialPeltaVik = "";
    /**
     * 行程里程数
     */
    @Column(name = "TripDistance")
    private String TripDistance = "";
    /**
     * 车型ID
     */
    @Column(name = "VehicleID")
    private String VehicleID = "";
    /**
     * 车名
     */
    @Column(name = "VehicleName")
    private String VehicleName = "";
    /**
     * 品牌图片链接
     */
    @Column(name = "VehicleLogin")
    private String VehicleLogin = "";
    /**
     * 车型图片链接
     */
    @Column(name = "VehicleImage")
    private String VehicleImage = "";
    /**
     * Filled from the "SalesName" key; praseFromJson stores "" instead when that value is the
     * literal four-letter text "null".
     */
    @Column(name = "LiYangName")
    private String LiYangName = "";
    /**
     * 车牌
     */
    @Column(name = "CarPlate")
    private String CarPlate = "";
    /**
     * 点击量
     */
    @Column(name = "ClickCount")
    private String ClickCount = "";
    /**
     * praseFromJson never sets this field, so it changes only through setHistoryPKID or when a
     * stored row is loaded.
     */
    @Column(name = "HistoryPKID")
    private String HistoryPKID = "";
    /**
     * Sent as "tid" in the object built by getVehicleRequetObject.
     */
    @Column(name = "TID")
    private String TID = "";
    /**
     * getVehicleRequetObject sends this field under the key "peltaVik", not PeltaVik, so the
     * request carries the single-tyre value.
     */
    @Column(name = "PeltaVikForSingle")
    private String PeltaVikForSingle = "";

    /**
     * Sent as "specialPeltaVik" by getVehicleRequetObject, in place of SpecialPeltaVik.
     */
    @Column(name = "SpecialPeltaVikForSingle")
    private String SpecialPeltaVikForSingle = "";
    /**
     * Set from the "CarNumber" key; it is a separate column from CarPlate, which praseFromJson
     * never fills.
     */
    @Column(name = "CarNumber")
    private String CarNumber = "";
    /**
     * 里程上次更新的时间
     */
    @Column(name = "OdometerUpdatedTime")
    private String OdometerUpdatedTime = "";

    /**
     * 保险过期时间
     */
    @Column(name = "InsureExpireDate")
    private String InsureExpireDate = "";
    /**
     * 上一次的保养公里数
     */
    @Column(name = "LastBaoYangKM")
    private int LastBaoYangKM;
    /**
     * Unlike most string fields this one has no "" default, so it stays null until praseFromJson
     * stores the "AndroidAppValue" entry.
     */
    @Column(name = "androidValue")
    private String androidValue;
    /**
     * Also starts as null; praseFromJson fills it from "AndroidAppKey".
     */
    @Column(name = "androidKey")
    private String androidKey;

    /**
     * 保险公司
     */
    @Column(name = "InsuranceCompany")
    private String InsuranceCompany = "";

    /**
     * 车型信息的完整度
     */
    @Column(name = "carInfoLevel")
    private String carInfoLevel = "2";
    /**
     * 描述
     */
    @Column(name = "describe")
    private String describe = "";

    /**
     * 汽车品牌
     */
    @Column(name = "CarBrand")
    private String CarBrand = "";

    /**
     * 发动机号
     */
    @Column(name = "Engineno")
    private String Engineno = "";
    /**
     * 车辆识别号
     */
    @Column(name = "Classno")
    private String Classno = "";
    /**
     * 车牌的省份信息
     */
    @Column(name = "Carno_Province")
    private String Carno_Province = "";
    /**
     * 车牌的城市输入
     */
    @Column(name = "Carno_City")
    private String Carno_City = "";
    /**
     * 车辆特性
     */
    @Column(name = "PropertyList")
    private String PropertyList = "";
    /**
     * 档案完整
     */
    @Column(name = "FileIntegrity")
    private String FileIntegrity = "";
    /**
     * Not set by praseFromJson; it keeps "" unless setHub is called or a stored row supplies it.
     */
    @Column(name = "Hub")
    private String Hub = "";

    /**
     * Set from the "CarName" key; it is a separate value from VehicleName and ModelDisplayName.
     */
    @Column(name = "CarName")
    private String CarName = "";

    // 车主ID
    @Column(name = "masterID")
    private String masterID;
    // 车主名字
    @Column(name = "masterName")
    private String masterName;

    // 车辆所有者
    @Column(name = "owner")
    private String owner;
    // 使用性质
    @Column(name = "useCharacter")
    private String useCharacter;
    // 车牌类型
    @Column(name = "plateNoType")
    private int plateNoType;
    // 认证状态
    @Column(name = "CertificationStatus")
    private int CertificationStatus = -1;
    /**
     * praseFromJson sets it from the key of the same name. It starts false.
     */
    @Column(name = "IsShowCertificationInfo")
    private boolean IsShowCertificationInfo;
    // 投保城市
    @Column(name = "tbCity")
    private String tbCity;
    // 是否是一年内过户车
    @Column(name = "oneYearGH")
    private boolean oneYearGH;
    // 保险过期日期
    @Column(name = "expiredDate")
    private String expiredDate;
    // 保险信息是否完善
    @Column(name = "InsureCompleted")
    private boolean insureCompleted;
    // 车辆信息是否完善
    @Column(name = "BaseInfoCompleted")
    private boolean baseInfoCompleted;
    // 驾驶证是否完善
    @Column(name = "DrivingLicenseCompleted")
    private boolean drivingLicenseCompleted;

    //电动车
    @Column(name = "ElectricCar")
    private boolean electricCar;
    //车型图片
    @Column(name = "ModelPicture")
    private String modelPicture;
    // 汽车车型类型(车险使用)
    @Column(name = "vehicleClass")
    private String vehicleClass;

    //默认轮胎型号
    @Column(name = "DefaultPeltaVik")
    private String defaultPeltaVik;

    /**
     * 车型详细的描述
     */
    @Column(name = "CarTypeDescription")
    private String CarTypeDescription;


    /**
     * 展示的名字
     */
    @Column(name = "ModelDisplayName")
    private String ModelDisplayName;

    /**
     * 预估行驶里程
     */
    @Column(name = "estimateDistance")
    private int estimateDistance;


    /**
     * Only setHasReceiveRightPackage or a stored row change this flag; praseFromJson leaves it
     * alone.
     */
    @Column(name = "hasReceiveRightPackage")
    private boolean hasReceiveRightPackage;

    /**
     * 行驶证图片
     */
    @Column(name = "VehicleLicenseImage")
    private String VehicleLicenseImage = "";

    /**
     * 上次保养日期
     */
    @Column(name = "lastMaintenanceDate")
    private String lastMaintenanceDate;

    /**
     * The setter for this flag is setOnlyHasTwo and the getter is isOnlyHasTwo. praseFromJson does
     * not touch it.
     */
    @Column(name = "isOnlyHasTwo")
    private boolean isOnlyHasTwo;

    /**
     * Maintenance package types of this car as sent with it (not stored locally). The tree gives no
     * JSON key: PascalCase like the fields above.
     */
    private String BaoyangType;

    public String getBaoyangType() {
        return BaoyangType;
    }

    public void setBaoyangType(String baoyangType) {
        BaoyangType = baoyangType;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public String getAndroidValue() {
        return androidValue;
    }

    public String getBrand() {
        return Brand;
    }

    public String getCarBrand() {
        return CarBrand;
    }

    public String getCarInfoLevel() {
        return carInfoLevel;
    }

    public String getCarName() {
        return CarName;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public String getCarPlate() {
        return CarPlate;
    }

    /**
     * 车型详细的描述
     */
    public String getCarTypeDescription() {
        return CarTypeDescription;
    }


    public String getCarno_City() {
        return Carno_City;
    }

    public String getCarno_Province() {
        return Carno_Province;
    }

    public int getCertificationStatus() {
        return CertificationStatus;
    }

    public String getClassno() {
        return Classno;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public String getDescribe() {
        return describe;
    }

    public String getEngineno() {
        return Engineno;
    }

    public int getEstimateDistance() {
        return estimateDistance;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getFileIntegrity() {
        return FileIntegrity;
    }

    public String getHistoryPKID() {
        return HistoryPKID;
    }

    public String getHub() {
        return Hub;
    }

    public int getId() {
        return id;
    }

    public String getInsuranceCompany() {
        return InsuranceCompany;
    }
    private String InsuranceRouter = "";

    public String getInsuranceRouter() {
        return InsuranceRouter;
    }

    public String getInsureExpireDate() {
        return InsureExpireDate;
    }

    public int getLastBaoYangKM() {
        return LastBaoYangKM;
    }

    public String getLastMaintenanceDate() {
        return lastMaintenanceDate;
    }

    public String getLastUpDateTime() {
        return LastUpDateTime;
    }

    public String getLiYangID() {
        return LiYangID;
    }

    public String getLiYangName() {
        return LiYangName;
    }

    public String getMasterID() {
        return masterID;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getModelDisplayName() {
        return ModelDisplayName;
    }

    /**
     * 车型图片
     */
    public String getModelPicture() {
        return modelPicture;
    }

    public String getNian() {
        return Nian;
    }

    public String getOdometerUpdatedTime() {
        return OdometerUpdatedTime;
    }

    public String getOnRegistrationTime() {
        return OnRegistrationTime;
    }

    public String getOnRoadMonth() {
        return OnRoadMonth;
    }

    public String getOwner() {
        return owner;
    }

    public String getPKID() {
        return PKID;
    }


    public String getPaiLiang() {
        return PaiLiang;
    }

    public int getPlateNoType() {
        return plateNoType;
    }

    public String getPropertyList() {
        return PropertyList;
    }

    public String getSpecialPeltaVik() {
        return SpecialPeltaVik;
    }

    public String getSpecialPeltaVikForSingle() {
        return SpecialPeltaVikForSingle;
    }

    public String getStandardPeltaVik() {
        return StandardPeltaVik;
    }

    public String getTID() {
        return TID;
    }

    public String getTbCity() {
        return tbCity;
    }

    public String getPeltaVik() {
        return PeltaVik;
    }

    public String getPeltaVikForSingle() {
        return PeltaVikForSingle;
    }

    public String getTripDistance() {
        // Strips every "km" from the stored text, so "12000km" gives "12000"; TextUtils.isEmpty
        // also accepts null, so null or "" come back unchanged.
        return !TextUtils.isEmpty(TripDistance) ? TripDistance.replace("km", "") : TripDistance;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    /**
     * 汽车类型(车险使用)
     *
     * @return vehicleClass
     */
    public String getVehicleClass() {
        return vehicleClass;
    }


    public String getVehicleID() {
        return VehicleID;
    }

    public String getVehicleImage() {
        return VehicleImage;
    }

    public String getVehicleLicenseImage() {
        return VehicleLicenseImage;
    }

    public String getVehicleLogin() {
        return VehicleLogin;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public boolean isBaseInfoCompleted() {
        return baseInfoCompleted;
    }

    /**
     * Reads the same IsDefaultCar field as isIsDefaultCar further down.
     */
    public boolean isDefaultCar() {
        return IsDefaultCar;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public boolean isDrivingLicenseCompleted() {
        return drivingLicenseCompleted;
    }

    public boolean isElectricCar() {
        return electricCar;
    }

    public boolean isHasReceiveRightPackage() {
        return hasReceiveRightPackage;
    }

    public boolean isInsureCompleted() {
        return insureCompleted;
    }

    /**
     * Returns the same field as isDefaultCar; the two getters cannot disagree.
     */
    public boolean isIsDefaultCar() {
        return IsDefaultCar;
    }

    /**
     * Reads the same IsDelete field as isDelete.
     */
    public boolean isIsDelete() {
        return IsDelete;
    }

    public boolean isOneYearGH() {
        return oneYearGH;
    }

    public boolean isOnlyHasTwo() {
        return isOnlyHasTwo;
    }

    public boolean isShowCertificationInfo() {
        return IsShowCertificationInfo;
    }

    /**
     * Copies server keys into fields through the setters. It reads no id and no value for
     * CarPlate, ClickCount, HistoryPKID, Hub, VehicleImage, VehicleLicenseImage, plateNoType, the
     * three completeness flags, vehicleClass, CarTypeDescription, estimateDistance,
     * hasReceiveRightPackage, isOnlyHasTwo, BaoyangType or InsuranceRouter. Parsing into an
     * existing object keeps whatever those fields held.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // The key "Vehicle" wins when both are present. For {"Vehicle":"A","VehicleName":"B"} the
        // name becomes "A".
        setVehicleName(jsonHelper.getString(jsonHelper.hasKey("Vehicle") ? "Vehicle" : "VehicleName"));
        setBrand(jsonHelper.getString("Brand"));
        // CreateTime and LastUpDateTime, set a few lines below, both come from "LastChangedDate",
        // so after a parse the two fields always hold the same text.
        setCreateTime(jsonHelper.getString("LastChangedDate"));
        setIsDefaultCar(jsonHelper.getBoolean("IsDefaultCar"));
        setIsDelete(jsonHelper.getBoolean("IsDelete"));
        setLastUpDateTime(jsonHelper.getString("LastChangedDate"));
        setLiYangID(jsonHelper.getString("LIYANGID"));
        setNian(jsonHelper.getString("Nian"));
        setOnRoadMonth(jsonHelper.getString("OnRoadMonth"));
        // The key is checked with two spellings, "PaiLiang" first and then "Pailiang" with a
        // lower-case l.
        setPaiLiang(jsonHelper.getString(jsonHelper.hasKey("PaiLiang") ? "PaiLiang" : "Pailiang"));
        // PKID takes "CarID" when that key exists and falls back to "PKID" otherwise.
        setPKID(jsonHelper.getString(jsonHelper.hasKey("CarID") ? "CarID" : "PKID"));
        setPeltaVik(jsonHelper.getString("PeltaVik"));
        setStandardPeltaVik(jsonHelper.getString("StandardPeltaVik"));
        setSpecialPeltaVik(jsonHelper.getString("SpecialPeltaVik"));
        // A mileage of exactly "0" is stored as "", while any other text such as "35000" passes on
        // to setTripDistance. setTripDistance may blank it as well.
        setTripDistance("0".equals(jsonHelper.getString("TotalMileage")) ? "" : jsonHelper.getString("TotalMileage"));
        // VehicleID prefers "ProductID". This matters to updateCarByCarId, which finds the row by
        // the VehicleID column.
        setVehicleID(jsonHelper.getString(jsonHelper.hasKey("ProductID") ? "ProductID" : "VehicleID"));

        setLiYangName(!"null".equals(jsonHelper.getString("SalesName")) ? jsonHelper.getString("SalesName") : "");
        // Every parse resets the level to "2", which is the field's initial value too.
        setCarInfoLevel("2");
        // Logo URL fallback chain: "BrandImageUrl" if the key exists, else "ImageUrl"; if that
        // gives null or "", the "VehicleLogin" key is tried last.
        setVehicleLogin(jsonHelper.hasKey("BrandImageUrl") ? jsonHelper.getString("BrandImageUrl") : jsonHelper.getString("ImageUrl"));
        if (TextUtils.isEmpty(getVehicleLogin()))
            setVehicleLogin(jsonHelper.getString("VehicleLogin"));

        setTID(jsonHelper.getString("TID"));
        setPeltaVikForSingle(jsonHelper.getString("PeltaVikForSingle"));
        setSpecialPeltaVikForSingle(jsonHelper.getString("SpecialPeltaVikForSingle"));

        setCarNumber(jsonHelper.getString("CarNumber"));
        setOdometerUpdatedTime(jsonHelper.getString("OdometerUpdatedTime"));

        setEngineno(jsonHelper.getString("Engineno"));
        setClassno(jsonHelper.getString("Classno"));
        setCarno_City(jsonHelper.getString("Carno_City"));
        setCarno_Province(jsonHelper.getString("Carno_Province"));
        setPropertyList(jsonHelper.getString("PropertyList"));
        setFileIntegrity(jsonHelper.getString("FileIntegrity"));
        // The source key is spelled "Registrationtime" with a lower-case t.
        setOnRegistrationTime(jsonHelper.getString("Registrationtime"));
        // "InsureExpireDate" is also copied into expiredDate further down, so the two fields get
        // the same value here.
        setInsureExpireDate(jsonHelper.getString("InsureExpireDate"));
        setInsuranceCompany(jsonHelper.getString("InsuranceCompany"));
        // CarBrand takes "BrandType" when present, else "CarBrand"; Brand, set above, comes from a
        // different key.
        setCarBrand(jsonHelper.getString(jsonHelper.hasKey("BrandType") ? "BrandType" : "CarBrand"));
        setCarName(jsonHelper.getString("CarName"));
        setAndroidValue(jsonHelper.getString("AndroidAppValue"));
        setAndroidKey(jsonHelper.getString("AndroidAppKey"));
        // describe is filled from "InsuranceDescribe", not from a key named describe.
        setDescribe(jsonHelper.getString("InsuranceDescribe"));
        setExpiredDate(jsonHelper.getString("InsureExpireDate"));
        setTbCity(jsonHelper.getString("InsuranceCity"));
        // Uses "IsTransferInOneYear" when present and otherwise the older key "oneYearGH".
        setOneYearGH(jsonHelper.getBoolean(jsonHelper.hasKey("IsTransferInOneYear") ? "IsTransferInOneYear" : "oneYearGH"));
        setMasterID(jsonHelper.getString("OwnerIdentityId"));
        setMasterName(jsonHelper.getString("OwnerName"));
        setOwner(jsonHelper.getString("Owner"));
        setUseCharacter(jsonHelper.getString("useCharacter"));
        setLastBaoYangKM(jsonHelper.getInt("LastBaoYangKM"));
        // The server key "Status" replaces the field's initial value of -1 on every parse.
        setCertificationStatus(jsonHelper.getInt("Status"));
        setShowCertificationInfo(jsonHelper.getBoolean("IsShowCertificationInfo"));
        setModelDisplayName(jsonHelper.getString("ModelDisplayName"));

        // These four keys are camelCase, unlike most keys read above.
        setElectricCar(jsonHelper.getBoolean("electricCar"));
        setModelPicture(jsonHelper.getString("modelPicture"));
        setDefaultPeltaVik(jsonHelper.getString("defaultPeltaVik"));
        setLastMaintenanceDate(jsonHelper.getString("lastMaintenanceDate"));
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    public void setBaseInfoCompleted(boolean baseInfoCompleted) {
        this.baseInfoCompleted = baseInfoCompleted;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setCarBrand(String carBrand) {
        CarBrand = carBrand;
    }

    public void setCarInfoLevel(String carInfoLevel) {
        this.carInfoLevel = carInfoLevel;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public void setCarPlate(String carPlate) {
        CarPlate = carPlate;
    }

    /**
     * 车型详细的描述
     *
     * @param carTypeDescription
     */
    public void setCarTypeDescription(String carTypeDescription) {
        CarTypeDescription = carTypeDescription;
    }

    public void setCarno_City(String carno_City) {
        Carno_City = carno_City;
    }

    public void setCarno_Province(String carno_Province) {
        Carno_Province = carno_Province;
    }

    public void setCertificationStatus(int certificationStatus) {
        CertificationStatus = certificationStatus;
    }

    public void setClassno(String classno) {
        Classno = classno;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDrivingLicenseCompleted(boolean drivingLicenseCompleted) {
        this.drivingLicenseCompleted = drivingLicenseCompleted;
    }

    public void setElectricCar(boolean electricCar) {
        this.electricCar = electricCar;
    }

    public void setEngineno(String engineno) {
        Engineno = engineno;
    }

    public void setEstimateDistance(int estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setFileIntegrity(String fileIntegrity) {
        FileIntegrity = fileIntegrity;
    }

    public void setHasReceiveRightPackage(boolean hasReceiveRightPackage) {
        this.hasReceiveRightPackage = hasReceiveRightPackage;
    }

    public void setHistoryPKID(String historyPKID) {
        HistoryPKID = historyPKID;
    }

    public void setHub(String hub) {
        Hub = hub;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        InsuranceCompany = insuranceCompany;
    }

    public void setInsuranceRouter(String insuranceRouter) {
        InsuranceRouter = insuranceRouter;
    }

    public void setInsureCompleted(boolean insureCompleted) {
        this.insureCompleted = insureCompleted;
    }

    public void setInsureExpireDate(String insureExpireDate) {
        InsureExpireDate = insureExpireDate;
    }

    public void setIsDefaultCar(boolean isDefaultCar) {
        IsDefaultCar = isDefaultCar;
    }

    public void setIsDelete(boolean isDelete) {
        IsDelete = isDelete;
    }

    public void setLastBaoYangKM(int lastBaoYangKM) {
        LastBaoYangKM = lastBaoYangKM;
    }

    public void setLastMaintenanceDate(String lastMaintenanceDate) {
        this.lastMaintenanceDate = lastMaintenanceDate;
    }

    public void setLastUpDateTime(String lastUpDateTime) {
        LastUpDateTime = lastUpDateTime;
    }

    public void setLiYangID(String liYangID) {
        LiYangID = liYangID;
    }

    public void setLiYangName(String liYangName) {
        LiYangName = liYangName;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setModelDisplayName(String modelDisplayName) {
        ModelDisplayName = modelDisplayName;
    }

    /**
     * 车型图片
     *
     * @param modelPicture
     */
    public void setModelPicture(String modelPicture) {
        this.modelPicture = modelPicture;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public void setOdometerUpdatedTime(String odometerUpdatedTime) {
        OdometerUpdatedTime = odometerUpdatedTime;
    }

    public void setOnRegistrationTime(String onRegistrationTime) {
        OnRegistrationTime = onRegistrationTime;
    }

    public void setOnRoadMonth(String onRoadMonth) {
        OnRoadMonth = onRoadMonth;
    }

    public void setOneYearGH(boolean oneYearGH) {
        this.oneYearGH = oneYearGH;
    }

    public void setOnlyHasTwo(boolean onlyHasTwo) {
        isOnlyHasTwo = onlyHasTwo;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPKID(String pKID) {
        PKID = pKID;
    }


    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public void setPlateNoType(int plateNoType) {
        this.plateNoType = plateNoType;
    }

    public void setPropertyList(String propertyList) {
        PropertyList = propertyList;
    }

    public void setShowCertificationInfo(boolean showCertificationInfo) {
        IsShowCertificationInfo = showCertificationInfo;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        SpecialPeltaVik = specialPeltaVik;
    }

    public void setSpecialPeltaVikForSingle(String specialPeltaVikForSingle) {
        SpecialPeltaVikForSingle = specialPeltaVikForSingle;
    }

    public void setStandardPeltaVik(String standardPeltaVik) {
        StandardPeltaVik = standardPeltaVik;
    }

    public void setTID(String tID) {
        TID = tID;
    }

    public void setTbCity(String tbCity) {
        this.tbCity = tbCity;
    }

    public void setPeltaVik(String peltaVik) {
        PeltaVik = peltaVik;
    }

    public void setPeltaVikForSingle(String peltaVikForSingle) {
        PeltaVikForSingle = peltaVikForSingle;
    }

    public void setTripDistance(String tripDistance) {
        // The argument must not be null, because indexOf is called on it. Any text containing the
        // fixed prompt string is stored as "", and everything else is kept as given.
        TripDistance = tripDistance.indexOf("请填写行驶里程") > -1 ? "" : tripDistance;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    /**
     * 汽车类型(车险使用)
     *
     * @param vehicleClass
     */
    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }


    public void setVehicleID(String vehicleID) {
        VehicleID = vehicleID;
    }

    public void setVehicleImage(String vehicleImage) {
        VehicleImage = vehicleImage;
    }

    public void setVehicleLicenseImage(String vehicleLicenseImage) {
        VehicleLicenseImage = vehicleLicenseImage;
    }

    public void setVehicleLogin(String vehicleLogin) {
        VehicleLogin = vehicleLogin;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    @Override
    public String toString() {
        // Gson writes every non-transient field, so the text also carries the fields without
        // @Column, BaoyangType and InsuranceRouter.
        return new Gson().toJson(this);
    }

    @Override
    public PriviRaDetailModel newObject() {
        // Returns a new instance with only the field defaults. None of this object's values are
        // carried over.
        return new PriviRaDetailModel();
    }

    /**
     * Deletes every car stored in the local table.
     */
    public static void deleteAllCar() {
        try {
            // Deletes all rows of this table. A DbException is reported and printed but not
            // rethrown, so the caller gets no sign that the delete failed.
            AppDb.getDb().delete(PriviRaDetailModel.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Saves the car as a new row, or updates the row whose id it carries.
     */
    public static void saveOrUpdateCar(PriviRaDetailModel car) {
        // A null car is ignored silently.
        if (car == null) {
            return;
        }
        try {
            // xUtils decides between insert and update from the id column. On failure the
            // exception is reported and swallowed like in the other helpers.
            AppDb.getDb().saveOrUpdate(car);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Writes the car over the stored row with the given VehicleID (its id is copied onto car);
     * nothing is written when no row matches.
     */
    public static void updateCarByCarId(PriviRaDetailModel car, String vehicleID) {
        // A null car returns at once, and the table is not queried.
        if (car == null) {
            return;
        }
        try {
            // findFirst returns only one row. If several stored cars share the VehicleID, only the
            // first one found is overwritten.
            PriviRaDetailModel stored = AppDb.getDb().selector(PriviRaDetailModel.class)
                    .where("VehicleID", "=", vehicleID)
                    .findFirst();
            // When no row has this VehicleID, nothing is written and the car keeps its previous
            // id.
            if (stored != null) {
                // Copying the stored id is what points the update at the matched row; without it,
                // update would target the car's own id, which praseFromJson never sets.
                car.setId(stored.getId());
                AppDb.getDb().update(car);
            }
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
    /**
     * This vehicle as the "vehicle" object of the search requests (same keys as CarInfoJson.getVehicleInfo).
     */
    public JSONObject getVehicleRequetObject() {
        // On Android, org.json's put with a null value removes the key. So vehicleId,
        // displacement, productionYear, tid, peltaVik and specialPeltaVik drop out when null,
        // while the last four keys are always present because null becomes "".
        JSONObject vehicle = new JSONObject();
        try {
            vehicle.put("vehicleId", getVehicleID());
            vehicle.put("displacement", getPaiLiang());
            vehicle.put("productionYear", getNian());
            vehicle.put("tid", getTID());
            vehicle.put("peltaVik", getPeltaVikForSingle());
            vehicle.put("specialPeltaVik", getSpecialPeltaVikForSingle());
            vehicle.put("brand", getBrand() == null ? "" : getBrand());
            vehicle.put("onRoadTime", getOnRoadMonth() == null ? "" : getOnRoadMonth());
            vehicle.put("carId", getPKID() == null ? "" : getPKID());
            // Uses getTripDistance rather than the raw field, so "12000km" is sent as "12000".
            vehicle.put("distance", getTripDistance() == null ? "" : getTripDistance());
        } catch (JSONException e) {
            // The exception is only reported. The object is returned as far as it was filled
            // before the failing put.
            DTReportAPI.reportException(e, null);
        }
        return vehicle;
    }
}
