/*
 * Holds one location as strings: province, city, district, latitude, longitude, full address and
 * short address. It also checks whether a location is complete. snapshotCurrent copies the shared
 * values of the base utility LocationHelper into a new model. isLocationReady runs the
 * completeness check on that snapshot, and isLocationComplete runs the same check on a model the
 * caller passes in. Both checks need five fields to be non-empty. When POIs are required, they
 * also need a non-null POI list from BaiduLocationDelegator.
 */
package app.location;

import android.text.TextUtils;

import cn.DorteMex.location.BaiduLocationDelegator;

public class LocationModel {

    /**
     * Every field starts as an empty string, so a field that was never set fails the
     * TextUtils.isEmpty checks. A field set to null fails them the same way.
     */
    public String city = "";
    public String province = "";
    public String district = "";
    public String lat = "";
    public String lng = "";
    public String addrStr = "";
    public String shotAddress = "";

    public LocationModel() {
    }

    /**
     * The address and short address are not copied, so they stay empty in the snapshot. Province
     * and district are read as static fields; city and coordinates come through getters.
     */
    public static LocationModel snapshotCurrent() {
        LocationModel location = new LocationModel();
        location.setCity(cn.dortemex.baseutility.util.LocationHelper.getCity());
        location.setProvince(cn.dortemex.baseutility.util.LocationHelper.province);
        location.setDistrict(cn.dortemex.baseutility.util.LocationHelper.district);
        location.setLat(cn.dortemex.baseutility.util.LocationHelper.getLatitude());
        location.setLng(cn.dortemex.baseutility.util.LocationHelper.getLongitude());
        return location;
    }

    /**
     * Each call takes a fresh snapshot of the shared state. Example: province, city, district and
     * both coordinates are set but no POI list is loaded; this gives false when isRequirePois is
     * true and true when it is false.
     */
    public static boolean isLocationReady(boolean isRequirePois) {
        LocationModel location = snapshotCurrent();
        if (isRequirePois) {
            return !TextUtils.isEmpty(location.getProvince())
                    && !TextUtils.isEmpty(location.getCity())
                    && !TextUtils.isEmpty(location.getDistrict())
                    && !TextUtils.isEmpty(location.getLat())
                    && !TextUtils.isEmpty(location.getLng())
                    && BaiduLocationDelegator.getPois() != null;
        }
        // Without POIs, only the five text fields count. The address fields are never checked.
        return !TextUtils.isEmpty(location.getProvince())
                && !TextUtils.isEmpty(location.getCity())
                && !TextUtils.isEmpty(location.getDistrict())
                && !TextUtils.isEmpty(location.getLat())
                && !TextUtils.isEmpty(location.getLng());
    }

    /**
     * A null location gives false in both modes. The POI condition reads BaiduLocationDelegator's
     * global list, not anything held in the given model.
     */
    public static boolean isLocationComplete(LocationModel location, boolean isRequirePois) {
        boolean baseReady = location != null
                && !TextUtils.isEmpty(location.getProvince())
                && !TextUtils.isEmpty(location.getCity())
                && !TextUtils.isEmpty(location.getDistrict())
                && !TextUtils.isEmpty(location.getLat())
                && !TextUtils.isEmpty(location.getLng());
        if (isRequirePois) {
            return baseReady && BaiduLocationDelegator.getPois() != null;
        }
        return baseReady;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getProvince() {
        return province;
    }

    public String getShotAddress() {
        return shotAddress;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShotAddress(String shotAddress) {
        this.shotAddress = shotAddress;
    }

    @Override
    public String toString() {
        // The label is LocationModelSnapshot even for models not built by snapshotCurrent.
        return "LocationModelSnapshot{" +
                "city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", district='" + district + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", addrStr='" + addrStr + '\'' +
                ", shotAddress='" + shotAddress + '\'' +
                '}';
    }
}
