/*
 * Holds one location's city, province, district, latitude, longitude, full address and short
 * address as strings, read and written through paired getters and setters with no parsing or
 * checks; being Serializable, an instance can be passed or saved whole.
 */
package cn.dortemex.baseutility.util;

import java.io.Serializable;

public class EWLocationModel implements Serializable{

    /**
     * Each field starts as an empty string, so a getter returns "" rather than null until set, and
     * returns null only if a setter was given null.
     */
    private String mCity="";
    private String mProvince="";
    private String mDistrict="";
    private String LAT="";
    private String LNG="";
    private String AddrStr="";
    private String shotAddress="";

    public String getAddrStr() {
        return AddrStr;
    }

    public String getLAT() {
        return LAT;
    }

    public String getLNG() {
        return LNG;
    }

    public String getShotAddress() {
        return shotAddress;
    }

    public String getmCity() {
        return mCity;
    }

    public String getmDistrict() {
        return mDistrict;
    }

    public String getmProvince() {
        return mProvince;
    }

    public void setAddrStr(String addrStr) {
        AddrStr = addrStr;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public void setShotAddress(String shotAddress) {
        this.shotAddress = shotAddress;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public void setmDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public void setmProvince(String mProvince) {
        this.mProvince = mProvince;
    }
}
