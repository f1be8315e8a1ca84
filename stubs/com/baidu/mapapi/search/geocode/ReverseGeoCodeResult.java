package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import java.util.Collections;
import java.util.List;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's ReverseGeoCodeResult: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
        public String town;
        public int adcode;
    }

    public AddressComponent getAddressDetail() {
        return new AddressComponent();
    }

    public String getAddress() {
        return null;
    }

    public String getBusinessCircle() {
        return null;
    }

    public LatLng getLocation() {
        return null;
    }

    public List<PoiInfo> getPoiList() {
        return Collections.emptyList();
    }
}
