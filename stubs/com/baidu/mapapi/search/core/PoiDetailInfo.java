package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map SDK's PoiDetailInfo: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. A plain value; no search fills one.
 */
public class PoiDetailInfo {
    private String name;
    private String address;
    private String province;
    private String city;
    private String area;
    private LatLng location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }
}
