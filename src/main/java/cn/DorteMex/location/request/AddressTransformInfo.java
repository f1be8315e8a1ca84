/*
 * Holds one administrative address (province, city and district names with numeric ids, plus
 * adCode, town, street, detail and an exception flag) as a serializable value, the data type of
 * the transformAddress response. The three name setters turn null or empty input into "", so those
 * names are never null; the town, street and detail fields have no such guard. The *IdStr getters
 * treat any id of zero or less as unset. toRegin flattens the object together with four extra
 * strings into a Region.
 */
package cn.DorteMex.location.request;

import android.text.TextUtils;

import cn.DorteMex.util.TextUtil;

import java.io.Serializable;

public class AddressTransformInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String detail;

    /**
     * Only stored and echoed; toRegin passes it on as the string "true" or "false".
     */
    private boolean exception;
    private String adCode;

    /**
     * Start as "" so a freshly built object already returns non-null names before any setter runs.
     */
    private String provinceName = "";
    /**
     * An id of zero or less counts as unset in the *IdStr getters; the int default of 0 means a
     * never-set id reads as unset.
     */
    private int provinceId;
    private String cityName = "";
    private int cityId;
    private String districtName = "";
    private int districtId;
    private String town;
    private String streetName;
    private String streetNumber;

    public AddressTransformInfo() {

    }

    public String getAdCode() {
        return adCode;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Gives "" instead of "0" for an unset id, e.g. cityId 0 or -1 gives "" while 310 gives "310";
     * the district and province getters below use the same rule.
     */
    public String getCityIdStr() {
        if (cityId > 0) {
            return String.valueOf(cityId);
        }
        return "";
    }

    public String getCityName() {
        return cityName;
    }

    public String getDetail() {
        return detail;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictIdStr() {
        if (districtId > 0) {
            return String.valueOf(districtId);
        }
        return "";
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceIdStr() {
        if (provinceId > 0) {
            return String.valueOf(provinceId);
        }
        return "";
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getTown() {
        return town;
    }

    public boolean isException() {
        return exception;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        // TextUtils.isEmpty is true for both null and "", so either one is stored as "".
        if (TextUtils.isEmpty(cityName)) {
            this.cityName = "";
        } else {
            this.cityName = cityName;
        }
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        if (TextUtils.isEmpty(districtName)) {
            this.districtName = "";
        } else {
            this.districtName = districtName;
        }
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        if (TextUtils.isEmpty(provinceName)) {
            this.provinceName = "";
        } else {
            this.provinceName = provinceName;
        }
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Unlike the *IdStr getters, String.valueOf turns an unset id into "0" rather than "", and
     * adCode is passed as is, so it may be null. The four parameters go through
     * TextUtil.nullToEmpty, while town, street name, street number and detail are not carried into
     * the Region at all.
     */
    public Region toRegin(String exclusiveArea, String internalAddress,
                          String addressNumber, String addressOther) {
        return new Region(adCode, String.valueOf(cityId), cityName,
                TextUtil.nullToEmpty(exclusiveArea), String.valueOf(districtId),
                districtName, String.valueOf(exception), String.valueOf(provinceId),
                provinceName, TextUtil.nullToEmpty(internalAddress),
                TextUtil.nullToEmpty(addressNumber), TextUtil.nullToEmpty(addressOther));
    }

    @Override
    public String toString() {
        // Lists every field, so null street or town values show up as the text null.
        return "AddressTransformInfo{" +
                "exception=" + exception +
                ", adCode='" + adCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceId=" + provinceId +
                ", cityName='" + cityName + '\'' +
                ", cityId=" + cityId +
                ", districtName='" + districtName + '\'' +
                ", districtId=" + districtId +
                ", town='" + town + '\'' +
                ", streetName='" + streetName + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
