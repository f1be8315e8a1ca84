/*
 * Holds one shop employee record as received in JSON: identifiers, name and type, contact handles,
 * shop linkage, timestamps kept as raw strings, and several int or boolean flags. An instance can
 * be filled in two ways. Gson binds the fields through the SerializedName annotations, while
 * praseFromJson copies the same keys one by one out of a JsonHelper through the setters. Because
 * each key name is written in both places, renaming a JSON key means changing the annotation and
 * the matching praseFromJson line together. newObject and praseFromJson satisfy ListItem, so code
 * that handles ListItem values can make and fill instances of this type without naming the class.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 门店员工信息
 */
public class ShopEmployee implements ListItem {
    /**
     * Each annotation value is the exact JSON key for its field, and praseFromJson repeats the
     * same string, so the two must stay in step.
     */
    @SerializedName("EmployeeNo")
    private String employeeNo;
    @SerializedName("EmployeeName")
    private String employeeName;
    @SerializedName("EmployeeType")
    private String employeeType;
    /**
     * Kept as an int rather than a boolean, so the JSON value must be numeric; PowerType,
     * IsActive, IsReceiveOrder, AddWay and ShopType are read the same way with getInt.
     */
    @SerializedName("IsCertificated")
    private int isCertificated;
    @SerializedName("PowerType")
    private int powerType;
    @SerializedName("PKID")
    private int pkId;
    /**
     * Unlike the other fields, this one starts with a capital letter; its accessors are still
     * getEmployeeId and setEmployeeId, and the JSON key is EmployeeId.
     */
    @SerializedName("EmployeeId")
    private int EmployeeId;
    @SerializedName("Url")
    private String url;
    @SerializedName("EmployeeEmail")
    private String employeeEmail;
    /**
     * Stored as the raw text from JSON and never parsed into a date, as is UpdateDateTime, so any
     * comparison or formatting must be done by the caller.
     */
    @SerializedName("CreateDateTime")
    private String createDateTime;
    @SerializedName("CertificateTip")
    private String certificateTip;
    @SerializedName("IsActive")
    private int isActive;
    /**
     * The JSON key IsValid maps to a field named valid, so its accessors are isValid() and
     * setValid rather than getIsValid.
     */
    @SerializedName("IsValid")
    private boolean valid;
    @SerializedName("QQ")
    private String qq;
    @SerializedName("ShopID")
    private String shopID;
    @SerializedName("AddWayValue")
    private String addWayValue;
    @SerializedName("WeChatNo")
    private String weChatNo;
    @SerializedName("UpdateDateTime")
    private String updateDateTime;
    @SerializedName("AddWay")
    private int addWay;
    @SerializedName("IsReceiveOrder")
    private int isReceiveOrder;
    @SerializedName("ShopType")
    private int shopType;

    public int getAddWay() {
        return addWay;
    }

    public String getAddWayValue() {
        return addWayValue;
    }

    public String getCertificateTip() {
        return certificateTip;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getEmployeeEmail() {
        return employeeEmail;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsCertificated() {
        return isCertificated;
    }

    public int getIsReceiveOrder() {
        return isReceiveOrder;
    }

    public int getPkId() {
        return pkId;
    }

    public int getPowerType() {
        return powerType;
    }

    public String getQq() {
        return qq;
    }

    public String getShopID() {
        return shopID;
    }

    public int getShopType() {
        return shopType;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setEmployeeNo(jsonHelper.getString("EmployeeNo"));
        setEmployeeName(jsonHelper.getString("EmployeeName"));
        setEmployeeType(jsonHelper.getString("EmployeeType"));
        setIsCertificated(jsonHelper.getInt("IsCertificated"));
        setPowerType(jsonHelper.getInt("PowerType"));
        setPkId(jsonHelper.getInt("PKID"));
        setEmployeeId(jsonHelper.getInt("EmployeeId"));
        setUrl(jsonHelper.getString("Url"));
        setEmployeeEmail(jsonHelper.getString("EmployeeEmail"));
        setCreateDateTime(jsonHelper.getString("CreateDateTime"));
        setCertificateTip(jsonHelper.getString("CertificateTip"));
        // IsValid is the only key read with getBoolean; every other flag in this record comes
        // through getInt.
        setValid(jsonHelper.getBoolean("IsValid"));
        setIsActive(jsonHelper.getInt("IsActive"));
        setQq(jsonHelper.getString("QQ"));
        setShopID(jsonHelper.getString("ShopID"));
        setAddWayValue(jsonHelper.getString("AddWayValue"));
        setUpdateDateTime(jsonHelper.getString("UpdateDateTime"));
        setAddWay(jsonHelper.getInt("AddWay"));
        setIsReceiveOrder(jsonHelper.getInt("IsReceiveOrder"));
        setWeChatNo(jsonHelper.getString("WeChatNo"));
        setShopType(jsonHelper.getInt("ShopType"));
    }

    public void setAddWay(int addWay) {
        this.addWay = addWay;
    }

    public void setAddWayValue(String addWayValue) {
        this.addWayValue = addWayValue;
    }

    public void setCertificateTip(String certificateTip) {
        this.certificateTip = certificateTip;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setEmployeeEmail(String employeeEmail) {
        this.employeeEmail = employeeEmail;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsCertificated(int isCertificated) {
        this.isCertificated = isCertificated;
    }

    public void setIsReceiveOrder(int isReceiveOrder) {
        this.isReceiveOrder = isReceiveOrder;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    @Override
    public String toString() {
        // Lists all 21 fields in a fixed order that differs from the declaration order. String
        // values are wrapped in single quotes, so a null string prints as 'null', while int and
        // boolean values print bare.
        return "ShopEmployee{" +
                "employeeNo='" + employeeNo + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", employeeType='" + employeeType + '\'' +
                ", isCertificated=" + isCertificated +
                ", powerType=" + powerType +
                ", pkId=" + pkId +
                ", EmployeeId=" + EmployeeId +
                ", employeeEmail='" + employeeEmail + '\'' +
                ", createDateTime='" + createDateTime + '\'' +
                ", url='" + url + '\'' +
                ", certificateTip='" + certificateTip + '\'' +
                ", isActive=" + isActive +
                ", valid=" + valid +
                ", qq='" + qq + '\'' +
                ", shopID='" + shopID + '\'' +
                ", addWayValue='" + addWayValue + '\'' +
                ", weChatNo='" + weChatNo + '\'' +
                ", updateDateTime='" + updateDateTime + '\'' +
                ", addWay=" + addWay +
                ", isReceiveOrder=" + isReceiveOrder +
                ", shopType=" + shopType +
                '}';
    }

    @Override
    public ShopEmployee newObject() {
        // Returns a new, unfilled instance, so a caller holding any ShopEmployee can obtain a
        // blank one of the same type to parse into.
        return new ShopEmployee();
    }
}
