package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Location handed to web pages: the live located position (current*, latitude/longitude), the
 * coordinates stored last (*FromSp) and the area the user chose (user*). Serialized to JSON as is.
 */
public class LocationForH5 implements Serializable {

    private String latitude;
    private String longitude;
    private String latitudeFromSp;
    private String longitudeFromSp;
    private String currentProvince;
    private String currentCity;
    private String currentDistrict;
    private String currentAddress;
    private String currentShortAddress;
    private String currentProvinceId;
    private String currentCityId;
    private String currentDistrictId;
    private String userProvince;
    private String userCity;
    private String userDistrict;
    private String userProvinceId;
    private String userCityId;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitudeFromSp() {
        return latitudeFromSp;
    }

    public void setLatitudeFromSp(String latitudeFromSp) {
        this.latitudeFromSp = latitudeFromSp;
    }

    public String getLongitudeFromSp() {
        return longitudeFromSp;
    }

    public void setLongitudeFromSp(String longitudeFromSp) {
        this.longitudeFromSp = longitudeFromSp;
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    public void setCurrentProvince(String currentProvince) {
        this.currentProvince = currentProvince;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(String currentDistrict) {
        this.currentDistrict = currentDistrict;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getCurrentShortAddress() {
        return currentShortAddress;
    }

    public void setCurrentShortAddress(String currentShortAddress) {
        this.currentShortAddress = currentShortAddress;
    }

    public String getCurrentProvinceId() {
        return currentProvinceId;
    }

    public void setCurrentProvinceId(String currentProvinceId) {
        this.currentProvinceId = currentProvinceId;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    public String getCurrentDistrictId() {
        return currentDistrictId;
    }

    public void setCurrentDistrictId(String currentDistrictId) {
        this.currentDistrictId = currentDistrictId;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserDistrict() {
        return userDistrict;
    }

    public void setUserDistrict(String userDistrict) {
        this.userDistrict = userDistrict;
    }

    public String getUserProvinceId() {
        return userProvinceId;
    }

    public void setUserProvinceId(String userProvinceId) {
        this.userProvinceId = userProvinceId;
    }

    public String getUserCityId() {
        return userCityId;
    }

    public void setUserCityId(String userCityId) {
        this.userCityId = userCityId;
    }
}
