package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A point on the logistics map: the sender, the receiver or the courier's last position.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class SourceTargetAddress implements Serializable {

    @SerializedName("Address")
    private String address;
    @SerializedName("City")
    private String city;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("ShowName")
    private String showName;
    @SerializedName("LatLong")
    private boolean latLong;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isLatLong() {
        return latLong;
    }

    public void setLatLong(boolean latLong) {
        this.latLong = latLong;
    }
}
