/*
 * A mutable, serializable record that holds one vehicle's details: identity codes, model and brand
 * text, purchase and registration dates, maintenance and mileage figures, tire sizes, plate data
 * and several status flags. Nearly every member is a plain getter and setter over its own field,
 * with no validation and no cross-field consistency kept by this class. The only derived logic is
 * the vehicle-class check, where isCar is defined as the negation of isMotorcycle over the
 * vehicleClass string. Unset fields keep Java defaults: null for strings and the list, 0 for ints,
 * false for booleans.
 */
package cn.DorteMex.domain.vehicle;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No explicit serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes it, and an instance serialized before the change then fails
 * to deserialize with InvalidClassException.
 */
public class VehicleModel implements Serializable {

    /**
     * The identifiers are kept as opaque strings and are never parsed or compared inside this
     * class, so any format rule belongs to whatever fills them.
     */
    private String carId;
    private String userId;
    private String modelCode;
    private String vinCode;
    private String engineNo;
    private String modelName;
    private String salesName;
    private String brandFullName;
    private String carName;
    private String carTypeDescription;
    /**
     * Displacement is text rather than a number, so callers that need arithmetic must parse it
     * themselves and handle null or malformed values.
     */
    private String displacement;
    private String brandType;
    private String lastBaoYangTime;
    /**
     * An int that defaults to 0 when never set, so a zero reading cannot be told apart from a
     * missing one.
     */
    private int lastBaoYangKm;
    /**
     * Purchase year, month and full date are three independent strings; setting one never updates
     * the others, so they can disagree.
     */
    private String purchaseYear;
    private String purchaseMonth;
    private String purchaseDate;
    private String insuranceRegionCode;
    private String insuranceRegionName;
    private String registerDate;
    /**
     * Stored as free text like the other dates here, with no parsing or ordering check against
     * registerDate or purchaseDate.
     */
    private String expireDate;//提车日期
    private String useCharacter;
    private String owner;
    private String ownerName;
    /**
     * Defaults to 0 when no value has been supplied.
     */
    private int productionYear;// 年款
    private String cityName;
    private String updateTime;
    private String modelDisplayName;
    /**
     * Plain int with no range check in its setter, so zero, negative or overflowed values pass
     * through unchanged.
     */
    private int mileage;
    private String tid;
    private String logoUrl;
    private String modelPicture;
    private String companyName;
    /**
     * The default, special and normal tire-size and related fields are all separate strings, and
     * no code here picks one over another or derives one from the rest.
     */
    private String vehicleTireSizes;
    private String defaultPeltaVik;
    private String specialPeltaVik;
    private String specialVehicleTireSizes;
    private String normalVehicleTireSizes;
    private String normalPeltaVik;
    private String lastMaintenanceDate;
    /**
     * The boolean flags all start false and change only through their setters, so a freshly built
     * or partly filled object reports every check as incomplete.
     */
    private boolean baseInfoCompleted;
    private boolean drivingLicenseCompleted;
    private boolean insureCompleted;
    private boolean defaultCar;
    private boolean hasReceiveRightPackage;
    private boolean electricCar; // 是否是电动车

    /**
     * 该用户一年内最后一次车辆是否处于转卖状态
     */
    private boolean isTransferInOneYear;

    /**
     * 该字段标志用户是否需要填写认证信息
     */
     private boolean isShowCertificationInfo;
    private String mileageUpdateTime;
    /**
     * Holds whatever list reference the setter receives; serializing this object also requires
     * that list and each element in it to be serializable at runtime.
     */
    private List<VehiclePropertyItemBean> properties;
    private String insuranceDescribe;
    private String insuranceRouter;
    private String ownerIdentityId;
    /**
     * A bare int whose values this class does not interpret; it reads 0 until set.
     */
    private int certificateStatus;

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getBrandFullName() {
        return brandFullName;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarTypeDescription() {
        return carTypeDescription;
    }

    public void setCarTypeDescription(String carTypeDescription) {
        this.carTypeDescription = carTypeDescription;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getLastBaoYangTime() {
        return lastBaoYangTime;
    }

    public void setLastBaoYangTime(String lastBaoYangTime) {
        this.lastBaoYangTime = lastBaoYangTime;
    }

    public int getLastBaoYangKm() {
        return lastBaoYangKm;
    }

    public void setLastBaoYangKm(int lastBaoYangKm) {
        this.lastBaoYangKm = lastBaoYangKm;
    }

    public String getPurchaseYear() {
        return purchaseYear;
    }

    public void setPurchaseYear(String purchaseYear) {
        this.purchaseYear = purchaseYear;
    }

    public String getPurchaseMonth() {
        return purchaseMonth;
    }

    public void setPurchaseMonth(String purchaseMonth) {
        this.purchaseMonth = purchaseMonth;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getInsuranceRegionCode() {
        return insuranceRegionCode;
    }

    public void setInsuranceRegionCode(String insuranceRegionCode) {
        this.insuranceRegionCode = insuranceRegionCode;
    }

    public String getInsuranceRegionName() {
        return insuranceRegionName;
    }

    public void setInsuranceRegionName(String insuranceRegionName) {
        this.insuranceRegionName = insuranceRegionName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getProductionYear() {
        return productionYear;
    }

    public void setProductionYear(int productionYear) {
        this.productionYear = productionYear;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getModelDisplayName() {
        return modelDisplayName;
    }

    public void setModelDisplayName(String modelDisplayName) {
        this.modelDisplayName = modelDisplayName;
    }

    /**
     * Stores the value as given with no bounds or monotonic check, so a smaller reading can
     * replace a larger one.
     */
    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }


    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getModelPicture() {
        return modelPicture;
    }

    public void setModelPicture(String modelPicture) {
        this.modelPicture = modelPicture;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVehicleTireSizes() {
        return vehicleTireSizes;
    }

    public void setVehicleTireSizes(String vehicleTireSizes) {
        this.vehicleTireSizes = vehicleTireSizes;
    }

    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public String getSpecialVehicleTireSizes() {
        return specialVehicleTireSizes;
    }

    public void setSpecialVehicleTireSizes(String specialVehicleTireSizes) {
        this.specialVehicleTireSizes = specialVehicleTireSizes;
    }

    public String getNormalVehicleTireSizes() {
        return normalVehicleTireSizes;
    }

    public void setNormalVehicleTireSizes(String normalVehicleTireSizes) {
        this.normalVehicleTireSizes = normalVehicleTireSizes;
    }

    public String getNormalPeltaVik() {
        return normalPeltaVik;
    }

    public void setNormalPeltaVik(String normalPeltaVik) {
        this.normalPeltaVik = normalPeltaVik;
    }

    public boolean isDefaultCar() {
        return defaultCar;
    }

    public void setDefaultCar(boolean defaultCar) {
        this.defaultCar = defaultCar;
    }


    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal, so a null vehicleClass
     * returns false here instead of throwing. The match is exact and case-sensitive: "MOTORCYCLE"
     * gives true, while "motorcycle" or " MOTORCYCLE" gives false.
     */
    public boolean isMotorcycle() {
        return TextUtils.equals(vehicleClass, "MOTORCYCLE");
    }

    /**
     * Anything that is not exactly "MOTORCYCLE" counts as a car, including a null or unrecognised
     * vehicleClass. For example, an unset field makes isMotorcycle false and this method true.
     */
    public boolean isCar() {
        return !isMotorcycle();
    }

    /**
     * 车辆类别，摩托车为 MOTORCYCLE
     */
    private String vehicleClass;

    /**
     * Changing this value flips the results of isMotorcycle and isCar at once, since both are
     * computed on each call rather than cached.
     */
    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getLastMaintenanceDate() {
        return lastMaintenanceDate;
    }

    public void setLastMaintenanceDate(String lastMaintenanceDate) {
        this.lastMaintenanceDate = lastMaintenanceDate;
    }

    public List<VehiclePropertyItemBean> getProperties() {
        return properties;
    }

    /**
     * Keeps the caller's list instance itself rather than a copy, so later additions or removals
     * on that list show through getProperties, and the getter hands the same instance back.
     */
    public void setProperties(List<VehiclePropertyItemBean> properties) {
        this.properties = properties;
    }

    public boolean isElectricCar() {
        return electricCar;
    }

    public void setElectricCar(boolean electricCar) {
        this.electricCar = electricCar;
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

    public boolean isHasReceiveRightPackage() {
        return hasReceiveRightPackage;
    }

    public void setHasReceiveRightPackage(boolean hasReceiveRightPackage) {
        this.hasReceiveRightPackage = hasReceiveRightPackage;
    }

    public boolean isTransferInOneYear() {
        return isTransferInOneYear;
    }

    /**
     * The backing field carries an "is" prefix while the accessor pair is named around
     * "transferInOneYear", so renaming either side changes which name reflection-based mappers
     * associate with this field.
     */
    public void setTransferInOneYear(boolean transferInOneYear) {
        isTransferInOneYear = transferInOneYear;
    }

    public boolean isShowCertificationInfo() {
        return isShowCertificationInfo;
    }

    /**
     * Like setTransferInOneYear, this writes to a field whose name keeps the "is" prefix that the
     * accessor names drop.
     */
    public void setShowCertificationInfo(boolean showCertificationInfo) {
        isShowCertificationInfo = showCertificationInfo;
    }

    public String getMileageUpdateTime() {
        return mileageUpdateTime;
    }

    public void setMileageUpdateTime(String mileageUpdateTime) {
        this.mileageUpdateTime = mileageUpdateTime;
    }

    public String getInsuranceDescribe() {
        return insuranceDescribe;
    }

    public void setInsuranceDescribe(String insuranceDescribe) {
        this.insuranceDescribe = insuranceDescribe;
    }

    public String getInsuranceRouter() {
        return insuranceRouter;
    }

    public void setInsuranceRouter(String insuranceRouter) {
        this.insuranceRouter = insuranceRouter;
    }

    /**
     * Returns 0 when nothing has been set, the same as for mileage, so a caller cannot tell an
     * estimate of zero from a missing one.
     */
    public int getEstimateMileage() {
        return estimateMileage;
    }

    public void setEstimateMileage(int estimateMileage) {
        this.estimateMileage = estimateMileage;
    }

    /**
     * Declared after its accessors; field order inside the class does not affect how the getter
     * and setter above reach it.
     */
    private int estimateMileage;
    // 预估公里数

    public int getCertificateStatus() {
        return certificateStatus;
    }

    public void setCertificateStatus(int certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    /**
     * Returned exactly as stored, with no masking or formatting applied here.
     */
    public String getOwnerIdentityId() {
        return ownerIdentityId;
    }

    public void setOwnerIdentityId(String ownerIdentityId) {
        this.ownerIdentityId = ownerIdentityId;
    }

    /**
     * The plate number, its province and city parts, and its type are separate fields that no code
     * here combines or checks against each other, so updating plateNo leaves the others untouched.
     */
    private String plateNo;
    private String plateNoProvince;
    private String plateNoCity;
    /**
     * An int code that defaults to 0 when unset; this class gives no meaning to particular values.
     */
    private int plateNoType;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateNoProvince() {
        return plateNoProvince;
    }

    public void setPlateNoProvince(String plateNoProvince) {
        this.plateNoProvince = plateNoProvince;
    }

    public String getPlateNoCity() {
        return plateNoCity;
    }

    public void setPlateNoCity(String plateNoCity) {
        this.plateNoCity = plateNoCity;
    }

    public int getPlateNoType() {
        return plateNoType;
    }

    public void setPlateNoType(int plateNoType) {
        this.plateNoType = plateNoType;
    }

    /**
     * Another independent string with no parsing here; it reads null until its setter is called.
     */
    private String hubAdapter;

    public String getHubAdapter() {
        return hubAdapter;
    }

    public void setHubAdapter(String hubAdapter) {
        this.hubAdapter = hubAdapter;
    }

}
