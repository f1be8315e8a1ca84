/*
 * Holds one vehicle's certification record: identifying numbers, two image URLs, an int status and
 * review details. A blank instance comes from newObject. praseFromJson then fills it by copying
 * nine values out of a JsonHelper through the setters. The remaining fields change only when
 * callers use their setters, and no setter checks its input.
 */
package cn.DorteMex.Activity.JaldaTia.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 车辆认证信息实体类
 */
public class CertificationInfoModel implements ListItem {
    private String CarId;
    private String CarNo;
    private String VinCode;
    private String ClassNo;
    private String EngineNo;
    /**
     * Filled from the JSON key Vehicle_license_img, not from a key matching the field name.
     */
    private String VehicleLicenseImgUrl;
    /**
     * Filled from the JSON key User_IdCard_img, again unlike the field name.
     */
    private String IDCardImgUrl;
    /**
     * Primitive int read with jsonUtil.getInt, so a new instance holds 0 until it is parsed or
     * set.
     */
    private int Status;
    //认证渠道
    private String Channel;
    //驳回原因
    private String Reason;
    //注册时间
    private String RegistrationTime;
    //所有人, as read off the vehicle licence
    private String OwnerName;
    //使用性质, as read off the vehicle licence
    private String UseCharacter;

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public String getVinCode() {
        return VinCode;
    }

    public void setVinCode(String vinCode) {
        VinCode = vinCode;
    }

    public String getClassNo() {
        return ClassNo;
    }

    public void setClassNo(String classNo) {
        ClassNo = classNo;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    public void setEngineNo(String engineNo) {
        EngineNo = engineNo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getVehicleLicenseImgUrl() {
        return VehicleLicenseImgUrl;
    }

    public void setVehicleLicenseImgUrl(String vehicleLicenseImgUrl) {
        VehicleLicenseImgUrl = vehicleLicenseImgUrl;
    }

    public String getIDCardImgUrl() {
        return IDCardImgUrl;
    }

    /**
     * The parameter shares the field's name, hence this.IDCardImgUrl; without this the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setIDCardImgUrl(String IDCardImgUrl) {
        this.IDCardImgUrl = IDCardImgUrl;
    }


    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getRegistrationTime() {
        return RegistrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        RegistrationTime = registrationTime;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getUseCharacter() {
        return UseCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        UseCharacter = useCharacter;
    }

    /**
     * Returns a fresh instance with every string null and Status 0, ready for praseFromJson.
     */
    @Override
    public CertificationInfoModel newObject() {
        return new CertificationInfoModel();
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        // Each value is read by key and stored through its setter; Channel, Reason, OwnerName and
        // UseCharacter are not read here, so on a new instance they stay null.
        setCarId(jsonUtil.getString("CarId"));
        setCarNo(jsonUtil.getString("CarNo"));
        setVinCode(jsonUtil.getString("VinCode"));
        setClassNo(jsonUtil.getString("ClassNo"));
        setEngineNo(jsonUtil.getString("EngineNo"));
        setVehicleLicenseImgUrl(jsonUtil.getString("Vehicle_license_img"));
        setIDCardImgUrl(jsonUtil.getString("User_IdCard_img"));
        setStatus(jsonUtil.getInt("Status"));
        // The key is Registrationtime with a lower-case t, unlike the field name.
        setRegistrationTime(jsonUtil.getString("Registrationtime"));
    }
}
