/*
 * Holds one delivery address used when creating an order, with a getter and setter for each field
 * and a toString that prints all of them. Gson fills it from JSON: for each annotated field, the
 * value name and any alternate name are accepted on read, and only the value name is written back.
 * Fields without an annotation use the field name itself as the key under Gson's default naming.
 * Implementing Serializable lets the object be passed whole through Java serialization.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * confirmOrder 创建订单的地址
 */
public class ConfirmAddressDetail implements Serializable {
    /**
     * Reads "consignees" or "Consignees" and writes "consignees"; if one JSON object carried both
     * keys, Gson keeps whichever it processes last.
     */
    @SerializedName(value = "consignees", alternate = "Consignees")
    private String Consignees;

    @SerializedName(value = "cellphone", alternate = "Cellphone")
    private String Cellphone;

    /**
     * No annotation, so the JSON key must be exactly "u_tel_number"; a differently cased key
     * leaves this null.
     */
    private String u_tel_number;

    private String u_last_name;

    @SerializedName(value = "addressdetail", alternate = {"AddressDetail", "addressDetail"})
    private String addressdetail;

    @SerializedName(value = "city", alternate = "City")
    private String City;

    /**
     * The primary key is spelled "cityID" and Gson writes that spelling back; "CityID" and "ctyID"
     * are accepted as aliases.
     */
    @SerializedName(value = "cityID", alternate = {"CityID", "ctyID"})
    private String CityID;

    /**
     * The key must be exactly "Provice"; this field and provinceID are filled from different keys
     * and nothing here keeps them consistent.
     */
    private String Provice;

    /**
     * The field is spelled addressID but serialises as "addressId"; all four casings listed are
     * accepted on read.
     */
    @SerializedName(value = "addressId", alternate = {"AddressId", "addressID", "AddressID"})
    private String addressID;

    private String District;

    @SerializedName(value = "districtID", alternate = "DistrictID")
    private String DistrictID;
    /**
     * Reads "provinceID" or "ProvinceID"; unrelated to the Provice name field, which only matches
     * its own key.
     */
    @SerializedName(value = "provinceID", alternate = "ProvinceID")
    private String provinceID;

    /**
     * A primitive int with no annotation, so it reads as 0 when the "Status" key is absent, and 0
     * cannot be told apart from an explicit zero.
     */
    private int Status;

    //两个字段 用来标识街道信息
    @SerializedName(value = "townId", alternate = {"TownId", "StreetId", "streetId"})
    private String townId;

    /**
     * Also accepts "Street" and "street", so a payload that uses either the town naming or the
     * street naming fills the same field.
     */
    @SerializedName(value = "townName", alternate = {"TownName", "Street", "street"})
    private String townName;

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getConsignees() {
        return Consignees;
    }

    public void setConsignees(String consignees) {
        Consignees = consignees;
    }

    public String getCellphone() {
        return Cellphone;
    }

    public void setCellphone(String cellphone) {
        this.Cellphone = cellphone;
    }

    public String getU_tel_number() {
        return u_tel_number;
    }

    public void setU_tel_number(String u_tel_number) {
        this.u_tel_number = u_tel_number;
    }

    public String getU_last_name() {
        return u_last_name;
    }

    public void setU_last_name(String u_last_name) {
        this.u_last_name = u_last_name;
    }

    public String getAddressdetail() {
        return addressdetail;
    }

    public void setAddressdetail(String addressdetail) {
        this.addressdetail = addressdetail;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getProvice() {
        return Provice;
    }

    public void setProvice(String provice) {
        Provice = provice;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(String districtID) {
        DistrictID = districtID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example Consignees='null', so
        // an empty string and a missing value look different in logs.
        return "ConfirmAddressDetail{" +
                "Consignees='" + Consignees + '\'' +
                ", Cellphone='" + Cellphone + '\'' +
                ", u_tel_number='" + u_tel_number + '\'' +
                ", u_last_name='" + u_last_name + '\'' +
                ", addressdetail='" + addressdetail + '\'' +
                ", City='" + City + '\'' +
                ", CityID='" + CityID + '\'' +
                ", provinceID='" + provinceID + '\'' +
                ", Provice='" + Provice + '\'' +
                ", addressID='" + addressID + '\'' +
                ", District='" + District + '\'' +
                ", DistrictID='" + DistrictID + '\'' +
                ", townId='" + townId + '\'' +
                ", townName='" + townName + '\'' +
                ", Status=" + Status +
                '}';
    }
}
