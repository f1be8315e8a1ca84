/*
 * Holds the last known location in static fields shared by the whole process, so every subclass
 * instance and caller sees the same values. Position data is filled by the static setters and read
 * back through the static getters. getLatitude and getLongitude also consult the installed
 * LocationCondition through canLocate. Subclasses supply the actual locating through
 * startLocating, stopLocating, refreshLocation and the state queries.
 */
package cn.dortemex.baseutility.util;

import android.content.Context;
import android.text.TextUtils;

import cn.dortemex.baseutility.bean.LocationMapModel;

import java.util.List;

public abstract class LocationHelper {

  // String form of Double.MIN_VALUE, treated as an empty coordinate
  public static final String EMPTY_SENTINEL = "4.9E-324";
  public static final String MODEL_TAG = "LocationModel";
  public static final int DEFAULT_FLAG = 1;
  public static int locationState = 0;
  public static String city = "";
  public static String district = "";
  public static String province = "";
  public static String detailAddress = "";
  public static String address = "";
  public static String street = "";
  public static String latitude = "";
  public static String longitude = "";
  public static String areaCode = "";
  public static String poiName = "";
  public static String cityCode = "";
  public static String township = "";
  public static String buildingName = "";
  public static String poiId = "";
  /** Short form of the located address, and the ids of the located province / city / district. */
  public static String shortAddress = "";
  public static String provinceId = "";
  public static String cityId = "";
  public static String districtId = "";
  /**
   * Static state kept apart from the abstract isLocating and getLocationState, which subclasses
   * answer on their own.
   */
  public static boolean locating;
  public static List<LocationMapModel> locationModels;
  public static LocationCondition locationCondition;

  public static String getCityCode() {
    return cityCode;
  }

  public static String getAreaCode() {
    return areaCode;
  }

  public static String getCity() {
    return city;
  }

  public static String getDistrict() {
    return district;
  }

  public static String getAddress() {
    return address;
  }

  public static String getStreet() {
    return street;
  }

  /**
   * When canLocate is false, this returns "" and leaves the stored value alone. Otherwise a stored
   * sentinel is cleared to "" in the field itself, so later cached reads also see "".
   */
  public static String getLatitude() {
    if (!canLocate()) {
      return "";
    }
    if (EMPTY_SENTINEL.equals(latitude)) {
      latitude = "";
    }
    return latitude;
  }

  public static String getLongitude() {
    if (!canLocate()) {
      return "";
    }
    if (EMPTY_SENTINEL.equals(longitude)) {
      longitude = "";
    }
    return longitude;
  }

  /**
   * The last stored latitude whatever the location condition says, so that a request can still
   * send the position it had; the empty sentinel reads as "".
   */
  public static String getCachedLatitude() {
    return EMPTY_SENTINEL.equals(latitude) ? "" : latitude;
  }

  public static String getCachedLongitude() {
    return EMPTY_SENTINEL.equals(longitude) ? "" : longitude;
  }

  public static String getShortAddress() {
    return shortAddress;
  }

  public static String getProvince() {
    return province;
  }

  public static String getDetailAddress() {
    return detailAddress;
  }

  public static String getPoiName() {
    return poiName;
  }

  public static String getTownship() {
    return township;
  }

  public static String getBuildingName() {
    return buildingName;
  }

  public static String getPoiId() {
    return poiId;
  }

  public abstract boolean isLocating();

  public abstract void refreshLocation();

  public abstract int getLocationState();

  /**
   * No-op by default, so subclasses override it only when they need change notifications.
   */
  public void onLocationChanged(Context context, boolean isChange) {
  }

  public static boolean hasCoordinates() {
    // This reads the stored values, so it ignores canLocate and can be true while getLatitude
    // returns ""; the empty sentinel never counts as coordinates.
    return !TextUtils.isEmpty(getCachedLatitude()) && !TextUtils.isEmpty(getCachedLongitude());
  }

  public abstract void startLocating();

  public abstract void stopLocating();

  /**
   * Called when the owner is destroyed: the helper holds no other resources, so this stops locating.
   */
  public void destroy() {
    stopLocating();
  }

  /**
   * With no condition installed, locating is always allowed.
   */
  public static boolean canLocate() {
    return locationCondition == null || locationCondition.check();
  }

  /**
   * The first argument is stored in province and the second in city, whatever the parameter names
   * suggest.
   */
  public static void setLocationBasics(String cityName, String districtName, String addr, String area,
                                       String poi) {
    province = cityName;
    city = districtName;
    address = addr;
    areaCode = area;
    poiName = poi;
  }

  public static void setLocationDetails(String code, String townshipName,
                                        String buildingNameData, String idPoi) {
    cityCode = code;
    township = townshipName;
    buildingName = buildingNameData;
    poiId = idPoi;
  }

  /**
   * The first argument goes to detailAddress and the second to district.
   */
  public static void setAddressInfo(String detailAddressData, String districtName, String streetData) {
    LocationHelper.district = districtName;
    LocationHelper.detailAddress = detailAddressData;
    LocationHelper.street = streetData;
  }

  /**
   * No check is made here; a sentinel stored in either field is filtered only when it is read.
   */
  public static void setCoordinates(String latitudeData, String longitudeData) {
    latitude = latitudeData;
    longitude = longitudeData;
  }

  public static void setLocationCondition(LocationCondition condition) {
    locationCondition = condition;
  }

  public interface LocationCondition {
    boolean check();
  }

  public interface LocationListener2 {
    void onLocationError();

    void onLocationOK(String latitude, String longitude, String string);
  }

  public interface LocationStartListener extends LocationListener2 {
    void onStart();
  }
}
