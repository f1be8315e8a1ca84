package com.android.tuhukefu.bean;

/**
 * Extra data the host app supplies with requests: the user's city and coordinates.
 */
public class HostAppExtBean implements java.io.Serializable {

    private String city;
    private String latitude;
    private String longitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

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
}
