package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An address of a return: the contact and phone, the four region levels with their ids and the
 * detail line.
 */
public class RefundAddress implements Serializable {

    @SerializedName("contact")
    private String contact;
    @SerializedName("contactTel")
    private String contactTel;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceId")
    private String provinceId;
    @SerializedName("city")
    private String city;
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("district")
    private String district;
    @SerializedName("districtId")
    private String districtId;
    @SerializedName("street")
    private String street;
    @SerializedName("streetId")
    private String streetId;
    @SerializedName("address")
    private String address;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
