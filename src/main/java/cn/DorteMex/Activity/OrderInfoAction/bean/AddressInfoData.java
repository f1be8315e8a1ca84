package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * Delivery address of an order detail: consignee, phone, the four region levels and the detail
 * line; arrivedBookDateInfo is the booked arrival text that the page shows above the address.
 */
public class AddressInfoData implements Serializable {

    private String userName;
    private String userTel;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addressDetail;
    private String arrivedBookDateInfo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getArrivedBookDateInfo() {
        return arrivedBookDateInfo;
    }

    public void setArrivedBookDateInfo(String arrivedBookDateInfo) {
        this.arrivedBookDateInfo = arrivedBookDateInfo;
    }

    /** Region ids of the address, sent with the expect-time request of the order detail. */
    private String provinceId;
    private String cityId;
    private String districtId;

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }
}
