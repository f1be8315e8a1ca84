/*
 * Holds one vehicle record as read by Gson and passed around by Java serialization, with a getter
 * and setter per field and no logic beyond them. Most fields take two spellings on input: the
 * capitalised @SerializedName value and a lower camelCase alternate that often names the data
 * differently, as "plateNo" for CarNumber or "modelCode" for VehicleId. Gson writes only the value
 * spelling, so a round trip turns alternate keys into capitalised ones. Fields without the
 * annotation match only their own name, and primitive fields fall back to 0 or false when their
 * key is missing.
 */
package cn.DorteMex.domain.vehicle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Properties holds PropertiesModel items, which are Serializable, so the whole record can go
 * through Java serialization provided the list implementation itself is serializable.
 */
public class UserVehicleModel implements Serializable {
    /**
     * The key names do not line up one-to-one. Here "vehicleTireSizes" fills PeltaVik,
     * "normalPeltaVik" fills PeltaVikForSingle, and "normalVehicleTireSizes" fills
     * StandardPeltaVik. Keep these pairings together when editing.
     */
    @SerializedName(alternate = "vehicleTireSizes", value = "PeltaVik")
    private String PeltaVik;
    /**
     * If a response carries both "PeltaVikForSingle" and "normalPeltaVik", both feed this one
     * field and Gson keeps whichever comes later in the JSON.
     */
    @SerializedName(alternate = "normalPeltaVik", value = "PeltaVikForSingle")
    private String PeltaVikForSingle;
    /**
     * StandardPeltaVik and the unannotated defaultPeltaVik near the end are separate fields;
     * nothing here copies one into the other.
     */
    @SerializedName(alternate = "normalVehicleTireSizes", value = "StandardPeltaVik")
    private String StandardPeltaVik;
    /**
     * The special sizes are crossed the same way. "specialPeltaVik" fills the single-size field,
     * and "specialVehicleTireSizes" fills SpecialPeltaVik.
     */
    @SerializedName(alternate = "specialPeltaVik", value = "SpecialPeltaVikForSingle")
    private String SpecialPeltaVikForSingle;
    /**
     * All five size strings are stored exactly as received; this class never parses, splits or
     * compares them.
     */
    @SerializedName(alternate = "specialVehicleTireSizes", value = "SpecialPeltaVik")
    private String SpecialPeltaVik;
    /**
     * The plate arrives whole under "plateNo" or "CarNumber", while its province and city parts
     * come from their own keys further down; the class does not keep the three in step.
     */
    @SerializedName(alternate = "plateNo", value = "CarNumber")
    private String CarNumber;
    /**
     * A String, so a year sent as a JSON number is still accepted by Gson and stored as its text,
     * e.g. 2018 becomes "2018".
     */
    @SerializedName(alternate = "productionYear", value = "Nian")
    private String Nian;
    @SerializedName(alternate = "carName", value = "CarName")
    private String CarName;
    /**
     * An int: a mileage that is fractional or beyond the int range makes Gson's parse fail, while
     * a missing key leaves 0.
     */
    @SerializedName(alternate = "mileage", value = "TotalMileage")
    private int TotalMileage;
    /**
     * Times and dates in this class are Strings kept as sent; their format is whatever the JSON
     * source used.
     */
    @SerializedName(alternate = "mileageUpdateTime", value = "OdometerUpdatedTime")
    private String OdometerUpdatedTime;
    @SerializedName(alternate = "carId", value = "CarId")
    private String CarId;
    @SerializedName(alternate = "tid", value = "Tid")
    private String Tid;
    /**
     * Vehicle takes "modelName" and VehicleId takes "modelCode", so the model's name and code live
     * in fields whose names do not mention the model.
     */
    @SerializedName(alternate = "modelName", value = "Vehicle")
    private String Vehicle;
    @SerializedName(alternate = "modelCode", value = "VehicleId")
    private String VehicleId;
    /**
     * vehicleClass and modelPicture each have a single lowercase key with no alternate, unlike
     * most fields around them.
     */
    @SerializedName("vehicleClass")
    private String vehicleClass;
    @SerializedName("modelPicture")
    private String modelPicture;
    /**
     * No annotation: only the key "estimateMileage" fills it under default naming, and it stays 0
     * otherwise.
     */
    private int estimateMileage;
    @SerializedName(alternate = "plateNoProvince", value = "CarNoProvince")
    private String CarNoProvince;
    @SerializedName(alternate = "plateNoCity", value = "CarNoCity")
    private String CarNoCity;
    /**
     * 车架号
     */
    @SerializedName(alternate = "vinCode", value = "CarFrameNo")
    private String CarFrameNo;
    /**
     * 发动机号
     */
    @SerializedName(alternate = "engineNo", value = "EngineNo")
    private String EngineNo;
    /**
     * 上次保养公里数
     */
    @SerializedName(alternate = "lastBaoYangKM", value = "LastBaoYangKM")
    private int LastBaoYangKM;

    /**
     * ModelDisplayName sits beside Vehicle, CarName and SalesName; the class keeps all four as
     * independent strings and derives none from another.
     */
    @SerializedName(alternate = "modelDisplayName", value = "ModelDisplayName")
    private String ModelDisplayName;
    /**
     * 上次保养时间
     */
    @SerializedName(alternate = "lastBaoYangTime", value = "LastBaoYangTime")
    private String LastBaoYangTime;
    /**
     * 汽车品牌名称
     */
    @SerializedName(alternate = "brandFullName", value = "Brand")
    private String Brand;
    /**
     * Unlike its neighbours HubAdapter has no annotation, so under default naming its only JSON
     * key is "HubAdapter" with the capital H.
     */
    private String HubAdapter;
    /**
     * 汽车品牌类型
     */
    @SerializedName(alternate = "brandType", value = "BrandType")
    private String BrandType;
    /**
     * 汽车品牌图片
     */
    @SerializedName(alternate = "logoUrl", value = "BrandImageUrl")
    private String BrandImageUrl;
    /**
     * Filled from "updateTime" when the alternate spelling is used.
     */
    @SerializedName(alternate = "updateTime", value = "LastChangedDate")
    private String LastChangedDate;
    /**
     * 保险到期时间
     */
    @SerializedName(alternate = "expireDate", value = "InsureExpireDate")
    private String InsureExpireDate;
    /**
     * owner, lastMaintenanceDate and useCharacter have no annotation and match only their own
     * lowercase names; owner is separate from OwnerName, which reads "OwnerName" or "ownerName".
     */
    private String owner;
    /**
     * lastMaintenanceDate and LastBaoYangTime are distinct fields with distinct keys; setting one
     * leaves the other unchanged.
     */
    private String lastMaintenanceDate;
    private String useCharacter;
    /**
     * 是否为默认爱车
     */
    @SerializedName(alternate = "defaultCar", value = "IsDefaultCar")
    private boolean IsDefaultCar;

    /**
     * Region code and name carry no annotation, so they match only "InsuranceRegionCode" and
     * "InsuranceRegionName", while InsuranceCity below takes "InsuranceCity" or "cityName".
     */
    private String InsuranceRegionCode;
    private String InsuranceRegionName;
    /**
     * 保险区域
     */
    @SerializedName(alternate = "cityName", value = "InsuranceCity")
    private String InsuranceCity;
    /**
     * 保险公司
     */
    @SerializedName(alternate = "companyName", value = "InsuranceCompany")
    private String InsuranceCompany;

    /**
     * InsuranceDescribe and InsuranceRouter are plain strings taken as sent; this class neither
     * opens nor checks the router value.
     */
    @SerializedName(alternate = "insuranceDescribe", value = "InsuranceDescribe")
    private String InsuranceDescribe;
    @SerializedName(alternate = "insuranceRouter", value = "InsuranceRouter")
    private String InsuranceRouter;
    /**
     * 购买月
     */
    @SerializedName(alternate = "purchaseMonth", value = "BuyMonth")
    private String BuyMonth;
    /**
     * 购买年
     */
    @SerializedName(alternate = "purchaseYear", value = "BuyYear")
    private String BuyYear;
    /**
     * 注册日期
     */
    @SerializedName(alternate = "registerDate", value = "Registrationtime")
    private String Registrationtime;
    /**
     * 车辆类型
     */
    private int plateNoType;
    /**
     * 是否展示认证信息
     */
    @SerializedName(alternate = "isShowCertificationInfo", value = "IsShowCertificationInfo")
    private boolean IsShowCertificationInfo;
    /**
     * 车辆认证信息
     */
    @SerializedName(alternate = "properties", value = "Properties")
    private List<PropertiesModel> Properties;
    /**
     * 上牌时间
     */
    @SerializedName(alternate = "purchaseDate", value = "OnRoadTime")
    private String OnRoadTime;

    /**
     * 是否为电动汽车
     */
    @SerializedName("electricCar")
    private boolean electricCar;
    /**
     * 一年内是否过户过
     */
    @SerializedName(alternate = "isTransferInOneYear", value = "IsTransferInOneYear")
    private boolean IsTransferInOneYear;
    /**
     * Read from "SalesName" or "salesName" and kept apart from the other name strings of the
     * vehicle.
     */
    @SerializedName(alternate = "salesName", value = "SalesName")
    private String SalesName;
    /**
     * 车主名称
     */
    @SerializedName(alternate = "ownerName", value = "OwnerName")
    private String OwnerName;
    /**
     * 车主身份证号
     */
    @SerializedName(alternate = "ownerIdentityId", value = "OwnerIdentityId")
    private String OwnerIdentityId;
    /**
     * 是否完善爱车基本信息
     */
    private boolean baseInfoCompleted;
    /**
     * 是否完善行驶证信息
     */
    private boolean drivingLicenseCompleted;
    /**
     * 是否完善车险信息
     */
    private boolean insureCompleted;
    /**
     * 排量
     */
    @SerializedName(alternate = "displacement", value = "PaiLiang")
    private String PaiLiang;
    /**
     * 默认车胎宽高径
     */
    private String defaultPeltaVik;

    /**
     * A single lowercase key with no alternate; false when the key is absent.
     */
    @SerializedName("hasReceiveRightPackage")
    private boolean hasReceiveRightPackage;

    /**
     * The is-prefix added to the field's own has-prefix gives the doubled name
     * isHasReceiveRightPackage.
     */
    public boolean isHasReceiveRightPackage() {
        return hasReceiveRightPackage;
    }


    public void setHasReceiveRightPackage(boolean hasReceiveRightPackage) {
        this.hasReceiveRightPackage = hasReceiveRightPackage;
    }

    /**
     * Getters return the stored references as they are; string and list fields are null whenever
     * their keys were missing from the JSON.
     */
    public String getBrand() {
        return Brand;
    }

    public String getBrandImageUrl() {
        return BrandImageUrl;
    }

    public String getBrandType() {
        return BrandType;
    }

    /**
     * BuyMonth and BuyYear read "purchaseMonth" and "purchaseYear", while OnRoadTime reads
     * "purchaseDate"; the three are stored separately and never reconciled.
     */
    public String getBuyMonth() {
        return BuyMonth;
    }

    public String getBuyYear() {
        return BuyYear;
    }

    public String getCarFrameNo() {
        return CarFrameNo;
    }

    public String getCarId() {
        return CarId;
    }

    public String getCarName() {
        return CarName;
    }

    public String getCarNoCity() {
        return CarNoCity;
    }

    public String getCarNoProvince() {
        return CarNoProvince;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    /**
     * CarTypeDescription is declared after all methods; Java lets accessors use a field declared
     * later, so its position has no effect.
     */
    public String getCarTypeDescription() {
        return CarTypeDescription;
    }

    /**
     * Returns the unannotated defaultPeltaVik, filled only from the key "defaultPeltaVik" or its
     * setter; it is not derived from the other size fields.
     */
    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    /**
     * Returns 0 both when the estimate was 0 and when no "estimateMileage" key arrived.
     */
    public int getEstimateMileage() {
        return estimateMileage;
    }

    public String getHubAdapter() {
        return HubAdapter;
    }

    public String getInsuranceCity() {
        return InsuranceCity;
    }

    public String getInsuranceCompany() {
        return InsuranceCompany;
    }

    public String getInsuranceDescribe() {
        return InsuranceDescribe;
    }

    public String getInsuranceRegionCode() {
        return InsuranceRegionCode;
    }

    public String getInsuranceRegionName() {
        return InsuranceRegionName;
    }

    public String getInsuranceRouter() {
        return InsuranceRouter;
    }

    public String getInsureExpireDate() {
        return InsureExpireDate;
    }

    /**
     * A primitive int, so it also returns 0 when neither "LastBaoYangKM" nor "lastBaoYangKM" was
     * present.
     */
    public int getLastBaoYangKM() {
        return LastBaoYangKM;
    }

    public String getLastBaoYangTime() {
        return LastBaoYangTime;
    }

    public String getLastChangedDate() {
        return LastChangedDate;
    }

    public String getLastMaintenanceDate() {
        return lastMaintenanceDate;
    }

    public String getModelDisplayName() {
        return ModelDisplayName;
    }

    public String getModelPicture() {
        return modelPicture;
    }

    public String getNian() {
        return Nian;
    }

    public String getOdometerUpdatedTime() {
        return OdometerUpdatedTime;
    }

    public String getOnRoadTime() {
        return OnRoadTime;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerIdentityId() {
        return OwnerIdentityId;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public String getPaiLiang() {
        return PaiLiang;
    }

    /**
     * plateNoType is unannotated and reads only "plateNoType"; its int codes are not interpreted
     * anywhere in this class.
     */
    public int getPlateNoType() {
        return plateNoType;
    }

    /**
     * Returns the list object itself, null when neither "Properties" nor "properties" arrived;
     * changes made through it alter this record.
     */
    public List<PropertiesModel> getProperties() {
        return Properties;
    }

    /**
     * The field and its key "Registrationtime" both use a lowercase t; the alternate key is
     * "registerDate".
     */
    public String getRegistrationtime() {
        return Registrationtime;
    }

    public String getSalesName() {
        return SalesName;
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

    /**
     * Status is read from "Status" or "certificateStatus" and is 0 when neither is present.
     */
    public int getStatus() {
        return Status;
    }

    public String getTid() {
        return Tid;
    }

    /**
     * Returns the size read from "PeltaVik" or "vehicleTireSizes"; the crossed pairings are on the
     * field.
     */
    public String getPeltaVik() {
        return PeltaVik;
    }

    public String getPeltaVikForSingle() {
        return PeltaVikForSingle;
    }

    public int getTotalMileage() {
        return TotalMileage;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    /**
     * userId is declared at the end and has no annotation, so only the key "userId" or the setter
     * fills it.
     */
    public String getUserId() {
        return userId;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public boolean isBaseInfoCompleted() {
        return baseInfoCompleted;
    }

    /**
     * The accessors drop the field's Is prefix: isDefaultCar() and setDefaultCar(...) both work on
     * IsDefaultCar, which reads "IsDefaultCar" or "defaultCar".
     */
    public boolean isDefaultCar() {
        return IsDefaultCar;
    }

    public boolean isDrivingLicenseCompleted() {
        return drivingLicenseCompleted;
    }

    public boolean isElectricCar() {
        return electricCar;
    }

    public boolean isInsureCompleted() {
        return insureCompleted;
    }

    /**
     * isShowCertificationInfo() and setShowCertificationInfo(...) likewise drop the prefix of
     * IsShowCertificationInfo.
     */
    public boolean isShowCertificationInfo() {
        return IsShowCertificationInfo;
    }

    /**
     * Same pattern for IsTransferInOneYear, reached through isTransferInOneYear() and
     * setTransferInOneYear(...).
     */
    public boolean isTransferInOneYear() {
        return IsTransferInOneYear;
    }

    public void setBaseInfoCompleted(boolean baseInfoCompleted) {
        this.baseInfoCompleted = baseInfoCompleted;
    }

    /**
     * Setters assign the capitalised fields directly; the lowercase parameter names differ from
     * them, so no this qualifier is needed.
     */
    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        BrandImageUrl = brandImageUrl;
    }

    public void setBrandType(String brandType) {
        BrandType = brandType;
    }

    public void setBuyMonth(String buyMonth) {
        BuyMonth = buyMonth;
    }

    public void setBuyYear(String buyYear) {
        BuyYear = buyYear;
    }

    public void setCarFrameNo(String carFrameNo) {
        CarFrameNo = carFrameNo;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public void setCarNoCity(String carNoCity) {
        CarNoCity = carNoCity;
    }

    public void setCarNoProvince(String carNoProvince) {
        CarNoProvince = carNoProvince;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    /**
     * Writes CarTypeDescription, the field declared at the end of the class.
     */
    public void setCarTypeDescription(String carTypeDescription) {
        CarTypeDescription = carTypeDescription;
    }

    public void setDefaultCar(boolean defaultCar) {
        IsDefaultCar = defaultCar;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public void setDrivingLicenseCompleted(boolean drivingLicenseCompleted) {
        this.drivingLicenseCompleted = drivingLicenseCompleted;
    }

    public void setElectricCar(boolean electricCar) {
        this.electricCar = electricCar;
    }

    public void setEngineNo(String engineNo) {
        EngineNo = engineNo;
    }

    public void setEstimateMileage(int estimateMileage) {
        this.estimateMileage = estimateMileage;
    }

    public void setHubAdapter(String hubAdapter) {
        HubAdapter = hubAdapter;
    }

    public void setInsuranceCity(String insuranceCity) {
        InsuranceCity = insuranceCity;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        InsuranceCompany = insuranceCompany;
    }

    public void setInsuranceDescribe(String insuranceDescribe) {
        InsuranceDescribe = insuranceDescribe;
    }

    public void setInsuranceRegionCode(String insuranceRegionCode) {
        InsuranceRegionCode = insuranceRegionCode;
    }

    public void setInsuranceRegionName(String insuranceRegionName) {
        InsuranceRegionName = insuranceRegionName;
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

    public void setLastBaoYangKM(int lastBaoYangKM) {
        LastBaoYangKM = lastBaoYangKM;
    }

    public void setLastBaoYangTime(String lastBaoYangTime) {
        LastBaoYangTime = lastBaoYangTime;
    }

    public void setLastChangedDate(String lastChangedDate) {
        LastChangedDate = lastChangedDate;
    }

    public void setLastMaintenanceDate(String lastMaintenanceDate) {
        this.lastMaintenanceDate = lastMaintenanceDate;
    }

    public void setModelDisplayName(String modelDisplayName) {
        ModelDisplayName = modelDisplayName;
    }

    public void setModelPicture(String modelPicture) {
        this.modelPicture = modelPicture;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public void setOdometerUpdatedTime(String odometerUpdatedTime) {
        OdometerUpdatedTime = odometerUpdatedTime;
    }

    public void setOnRoadTime(String onRoadTime) {
        OnRoadTime = onRoadTime;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnerIdentityId(String ownerIdentityId) {
        OwnerIdentityId = ownerIdentityId;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public void setPlateNoType(int plateNoType) {
        this.plateNoType = plateNoType;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up in this
     * record.
     */
    public void setProperties(List<PropertiesModel> properties) {
        Properties = properties;
    }

    public void setRegistrationtime(String registrationtime) {
        Registrationtime = registrationtime;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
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

    /**
     * Changes what Gson writes under "Status"; no other field in this class depends on it.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public void setPeltaVik(String peltaVik) {
        PeltaVik = peltaVik;
    }

    public void setPeltaVikForSingle(String peltaVikForSingle) {
        PeltaVikForSingle = peltaVikForSingle;
    }

    public void setTotalMileage(int totalMileage) {
        TotalMileage = totalMileage;
    }

    public void setTransferInOneYear(boolean transferInOneYear) {
        IsTransferInOneYear = transferInOneYear;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    /**
     * VehicleId pairs with the JSON key "VehicleId" or "modelCode"; the class does not tie it to
     * Vehicle or CarId.
     */
    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    /**
     * 认证状态
     */
    @SerializedName(alternate = "certificateStatus", value = "Status")
    private int Status;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 车型分组
     */
    @SerializedName(alternate = "carTypeDescription", value = "CarTypeDescription")
    private String CarTypeDescription;


}
