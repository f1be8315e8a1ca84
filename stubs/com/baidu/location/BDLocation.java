package com.baidu.location;

import java.util.List;

/**
 * Stand-in for Baidu Location SDK's BDLocation: a plain value (the stand-in LocationClient fills it from
 * the device's position); a new one carries locType TypeServerError until it is filled.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private Address address;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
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

    public void setAddr(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address != null ? address.address : null;
    }

    public String getProvince() {
        return address != null ? address.province : null;
    }

    public String getCity() {
        return address != null ? address.city : null;
    }

    public String getDistrict() {
        return address != null ? address.district : null;
    }

    public String getTown() {
        return address != null ? address.town : null;
    }

    public String getStreet() {
        return address != null ? address.street : null;
    }

    public String getStreetNumber() {
        return address != null ? address.streetNumber : null;
    }

    public String getAdCode() {
        return address != null ? address.adcode : null;
    }

    public String getLocationID() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }
}
