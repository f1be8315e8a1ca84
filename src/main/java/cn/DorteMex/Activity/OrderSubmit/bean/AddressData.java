/*
 * Holds one delivery address as a plain mutable bean: region names paired with their ids at
 * province, city, district and town level, a free-text detail line, the recipient's name and
 * phone, and a default flag. Every getter returns its field as stored and every setter overwrites
 * it with no validation or trimming, so null and empty strings pass through unchanged. fastjson
 * maps JSON to it through the accessor pairs, and Serializable lets it travel by Java
 * serialization.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and instances serialized before the change will no
 * longer read back.
 */
public class AddressData implements Serializable {
    private String addressDetail;////详细信息
    private String addressId;////id
    private String city;////市
    private String cityId;////市级id
    /**
     * Kept as its own string: nothing here builds it from the province, city, district and town
     * fields, so it can drift from them if only one side is updated.
     */
    private String completeAddressTip;////完整的文字地址
    private String completeTown;////完整的镇级信息
    private String completeTownId;////完整的镇级id用逗号分隔
    private String contactName;////收件人
    private String contactNumber;////收件人电话号码
    /**
     * The accessor pair isDefaultAddress()/setDefaultAddress() alone implies a bean property named
     * defaultAddress; the annotation pins the JSON key to isDefaultAddress so the is prefix is
     * kept.
     */
    @JSONField(name = "isDefaultAddress")
    private boolean isDefaultAddress;////是否默认地址
    private String district;////区
    private String districtId;////区级id
    private String province;////省
    private String provinceId;////省级id
    private String town;////镇级
    private String townId;////镇级id

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompleteAddressTip() {
        return completeAddressTip;
    }

    public String getCompleteTown() {
        return completeTown;
    }

    public String getCompleteTownId() {
        return completeTownId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getTown() {
        return town;
    }

    public String getTownId() {
        return townId;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompleteAddressTip(String completeAddressTip) {
        this.completeAddressTip = completeAddressTip;
    }

    public void setCompleteTown(String completeTown) {
        this.completeTown = completeTown;
    }

    public void setCompleteTownId(String completeTownId) {
        this.completeTownId = completeTownId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        isDefaultAddress = defaultAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }
}
