/*
 * Plain holder for ten location and contact strings: administrative names, codes, coordinates,
 * street, address and phone. Every field starts null, and the accessors only store and return
 * values, with no checks.
 */
package cn.DorteMex.widget;

public class PopupTrackEvent {
    private String province;
    private String city;
    private String district;
    private String cityCode;
    private String districtCode;
    /**
     * Coordinates are kept as strings and never parsed here, so whatever text a caller sets comes
     * back unchanged.
     */
    private String longitude;
    private String latitude;
    private String street;
    private String address;
    private String phone;

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStreet() {
        return street;
    }

    public String getPhone() {
        return phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
