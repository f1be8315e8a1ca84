/*
 * Holds the user's contact and delivery address for order confirmation: an address id, consignee
 * and phone, and the province, city, district and town names with their numeric ids, all parsed by
 * Gson from camel-case keys. The completedAddress flag decides what tapping the contact block
 * does, as its comment describes. The fields are declared after toString; all of them except
 * isDefaultAddress are public and can be reached without the accessors.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户默认的联系信息
 */
public class ConfirmContactAddress implements Serializable {

    /**
     * true 点击联系信息，需要在地址管理页面选择完整的联系信息后刷新confirmData接口
     * <p>
     * false 点击联系信息，跳转地址选择页面
     */
    public boolean completedAddress;

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * The id is routed through TextUtil.nullToEmpty, while the name, phone and place-name getters
     * return the raw field and yield null when the key is missing.
     */
    public String getAddressId() {
        return TextUtil.nullToEmpty(addressId);
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCity() {
        return city;
    }

    /**
     * Numeric region ids are primitive ints, so a missing key leaves 0 rather than null; for
     * townId the field comment defines 0 as no town.
     */
    public int getCityId() {
        return cityId;
    }

    public String getCompleteAddressTip() {
        return completeAddressTip;
    }

    public String getConsignees() {
        return consignees;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getTownId() {
        return townId;
    }

    /**
     * townName may be left out, as its field comment allows, in which case this returns null and
     * getTownId returns 0.
     */
    public String getTownName() {
        return townName;
    }

    /**
     * completedAddress has no SerializedName, so Gson fills it from the key completedAddress; when
     * that key is absent it stays false, which selects the jump to the address selection page.
     */
    public boolean isCompletedAddress() {
        return completedAddress;
    }

    /**
     * isDefaultAddress is the only private field, so this getter and setDefaultAddress are the
     * only way to reach it from outside the class; the JSON key keeps the is prefix.
     */
    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCompleteAddressTip(String completeAddressTip) {
        this.completeAddressTip = completeAddressTip;
    }

    public void setCompletedAddress(boolean completedAddress) {
        this.completedAddress = completedAddress;
    }

    public void setConsignees(String consignees) {
        this.consignees = consignees;
    }

    /**
     * The parameter drops the is prefix but writes the same isDefaultAddress field.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        isDefaultAddress = defaultAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    @Override
    public String toString() {
        // Prints every field, including phone and consignee, so the result carries personal
        // contact data wherever it is logged.
        return "ConfirmContactAddress{" +
                "isDefaultAddress=" + isDefaultAddress +
                ", addressId='" + addressId + '\'' +
                ", completeAddressTip='" + completeAddressTip + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", consignees='" + consignees + '\'' +
                ", province='" + province + '\'' +
                ", provinceId=" + provinceId +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                ", district='" + district + '\'' +
                ", districtId=" + districtId +
                ", townName='" + townName + '\'' +
                ", townId=" + townId +
                ", completedAddress=" + completedAddress +
                '}';
    }

    /**
     * 是否为默认收货地址
     */
    @SerializedName("isDefaultAddress")
    private boolean isDefaultAddress;

    /**
     * 地址Id
     */
    @SerializedName("addressId")
    public String addressId;

    /**
     * 补全地址提示语
     */
    @SerializedName("completeAddressTip")
    public String completeAddressTip;

    /**
     * 详细地址
     */
    @SerializedName("addressDetail")
    public String addressDetail;

    /**
     * 手机号
     */
    @SerializedName("cellphone")
    public String cellphone;

    /**
     * 联系人
     */
    @SerializedName("consignees")
    public String consignees;

    /**
     * 省
     */
    @SerializedName("province")
    public String province;

    /**
     * 省ID
     */
    @SerializedName("provinceId")
    public int provinceId;

    /**
     * 城市
     */
    @SerializedName("city")
    public String city;

    /**
     * 城市Id
     */
    @SerializedName("cityId")
    public int cityId;

    /**
     * 区县
     */
    @SerializedName("district")
    public String district;

    /**
     * 区县ID
     */
    @SerializedName("districtId")
    public int districtId;

    /**
     * 区域名或不填
     */
    @SerializedName("townName")
    public String townName;

    /**
     * Id或0
     */
    @SerializedName("townId")
    public int townId;

}
