/*
 * Reads and writes the chosen location as strings in the TH_LOC preference store through
 * PreferenceUtil. This covers city, province, district, their ids, coordinates, title city, sales
 * region and related entries. Store reads take the caller's goToSP as the default, except the
 * share date, which defaults to null. Coordinate reads depend on two switches. They return empty
 * when CityLocationManager disallows location. Otherwise the LAT_LNG_USE_LOCATE remote config
 * decides whether they come from the live base utility LocationHelper or from the store. The class
 * also keeps, in DataSourceManager, which source set the home page location, and
 * reportLocationChange updates that source after sending a tracking event.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.DataSourceManager;
import cn.DorteMex.util.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPrefs {

    public static final String SCENE_TAG = "TuhuLocationSenario";

    /**
     * Data source labels. Callers pass them to reportLocationChange, which stores the chosen one
     * through setHomeDataSource; isDefaultDataSource compares the stored value with
     * DefaultDataSource.
     */
    public static final String DefaultDataSource = "默认";
    public static final String locationDataSource = "定位";
    public static final String IPDataSource = "IP";
    public static final String ManualDataSource = "手选";
    /**
     * Store keys behind getPc, getPp and getPd. The named setters and getters for city, province
     * and district use the same keys.
     */
    public static final String SP_INFO_KEY_PC = "PC";
    public static final String SP_INFO_KEY_PP = "PP";
    public static final String SP_INFO_KEY_PD = "PD";

    public static final String SP_INFO_KEY_TITLE_CITY = "TITLE_CITY";
    public static final String SP_INFO_KEY_LATITUDE = "LAT";
    public static final String SP_INFO_KEY_LONGITUDE = "LNG";
    public static final String SP_INFO_KEY_CityId = "CityId";
    public static final String SP_INFO_KEY_province_id = "province_id";
    public static final String SP_INFO_KEY_location = "location";

    /**
     * No method in this class reads or writes this key.
     */
    public static final String SP_INFO_KEY_SceneInfoForWeb = "SceneInfoForWeb";
    public static final String SP_INFO_KEY_CITY_TYPE = "CityType";
    public static final String SP_INFO_KEY_PROVINCE_TYPE = "ProvinceType";
    public static final String SP_INFO_KEY_STREET = "Street";
    public static final String SP_INFO_KEY_SALES_REGION_ID = "SalesRegionId";
    /**
     * Prefix only. getShareDate and saveShareDate append the user id, so each user gets a separate
     * key; for example, user 42 uses ShareDate_42.
     */
    public static final String SP_INFO_KEY_SHARE_DATE = "ShareDate_";

    /**
     * Returns empty whenever location is not allowed, even if a latitude is stored. Otherwise,
     * with LAT_LNG_USE_LOCATE at "1", the live latitude is returned and goToSP is not used. Any
     * other config value reads the stored LAT entry with goToSP as the default.
     */
    public static String getLat(Context context, String goToSP) {
        if (!CityLocationManager.isLocationAllowed()) {
            return "";
        }

        String sp = "";
        if (isLatLngUseLocate()) {
            sp = cn.dortemex.baseutility.util.LocationHelper.getLatitude();

        } else {
            sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_LATITUDE, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        }


        return sp;
    }

    /**
     * Follows the same rules as getLat, for longitude and the LNG key.
     */
    public static String getLng(Context context, String goToSP) {
        if (!CityLocationManager.isLocationAllowed()) {
            return "";
        }

        String sp = "";
        if (isLatLngUseLocate()) {
            sp = cn.dortemex.baseutility.util.LocationHelper.getLongitude();
        } else {
            sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_LONGITUDE, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        }

        return sp;
    }

    /**
     * Writes without any check. getLat only returns the stored value when location is allowed and
     * the config switch is not "1".
     */
    public static void setLat(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_LATITUDE, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setLng(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_LONGITUDE, value, PreferenceUtil.SP_KEY.TH_LOC);
    }


    /**
     * Returns the stored city, or goToSP as the default. Unlike getLat, it does not check
     * isLocationAllowed.
     */
    public static String getPc(Context context, String goToSP) {
        PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_PC, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_PC, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        return sp;
    }

    /**
     * City name: the PC value of the TH_LOC store.
     */
    public static String getCity(Context context, String goToSP) {
        return getPc(context, goToSP);
    }

    /**
     * Province name: the PP value of the TH_LOC store.
     */
    public static String getProvince(Context context, String goToSP) {
        return getPp(context, goToSP);
    }

    /**
     * District name: the PD value of the TH_LOC store.
     */
    public static String getDistrict(Context context, String goToSP) {
        return getPd(context, goToSP);
    }

    /**
     * These setters are aliases. setCity writes the same PC key as setPc, setProvince writes PP
     * and setDistrict writes PD, so a value written through either name reads back through both.
     */
    public static void setCity(Context context, String value) {
        setPc(context, value);
    }

    public static void setProvince(Context context, String value) {
        setPp(context, value);
    }

    public static void setDistrict(Context context, String value) {
        setPd(context, value);
    }

    /**
     * The type and street entries are only written here. No getter in this class reads CityType,
     * ProvinceType or Street.
     */
    public static void setCityType(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_CITY_TYPE, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setProvinceType(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_PROVINCE_TYPE, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setStreet(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_STREET, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static String getCityId(Context context, String goToSP) {
        PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_CityId, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_CityId, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        return sp;
    }

    public static String getPd(Context context, String goToSP) {
        PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_PD, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_PD, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        return sp;
    }

    /**
     * Reads the location entry from TH_LOC. If that result is empty but SpUtil's store holds a
     * non-empty value under the same key, the value is copied into TH_LOC and returned, so later
     * reads find it there directly.
     */
    public static String getLocation(Context context, String goToSP) {
        String sSharedPreferences = SpUtil.getString(context, LocationPrefs.SP_INFO_KEY_location);
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_location, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        if (TextUtils.isEmpty(sp) && !TextUtils.isEmpty(sSharedPreferences)) {
            PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_location, sSharedPreferences, PreferenceUtil.SP_KEY.TH_LOC);
            sp = sSharedPreferences;
        }
        return sp;
    }


    public static String getPp(Context context, String goToSP) {
        PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_PP, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_PP, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        return sp;
    }

    public static String getProvinceId(Context context, String goToSP) {
        PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_province_id, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_province_id, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        return sp;
    }

    public static String getTitleCity(Context context, String goToSP) {
        String sp = PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_TITLE_CITY, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
        return sp;
    }


    public static void setCityId(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_CityId, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setPc(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_PC, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setPd(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_PD, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setLocation(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_location, value, PreferenceUtil.SP_KEY.TH_LOC);
    }


    public static void setPp(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_PP, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setProvinceId(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_province_id, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    public static void setTitleCity(Context context, String value) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_TITLE_CITY, value, PreferenceUtil.SP_KEY.TH_LOC);
    }


    /**
     * Sales region id of the chosen area, from the TH_LOC store; goToSP is the default.
     */
    public static String getSalesRegionId(Context context, String goToSP) {
        return PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_SALES_REGION_ID, goToSP, PreferenceUtil.SP_KEY.TH_LOC);
    }

    /**
     * Older home pages write their location entries (location, province, city, district, city_id,
     * province_id) under these plain keys into the TH_LOC store.
     */
    public static void save(Context context, String key, String value) {
        // Takes any key, so the caller's keys share the TH_LOC store with the SP_INFO_KEY_
        // constants. Passing one of those keys overwrites that entry.
        PreferenceUtil.putString(context, key, value, PreferenceUtil.SP_KEY.TH_LOC);
    }

    /**
     * Date (yyyy-MM-dd) of the user's last rewarded share; null when none was stored.
     */
    public static String getShareDate(Context context, String userId) {
        return PreferenceUtil.getString(context, LocationPrefs.SP_INFO_KEY_SHARE_DATE + userId, null, PreferenceUtil.SP_KEY.TH_LOC);
    }

    /**
     * Overwrites the user's previous date. The format is whatever string the caller passes.
     */
    public static void saveShareDate(Context context, String userId, String date) {
        PreferenceUtil.putString(context, LocationPrefs.SP_INFO_KEY_SHARE_DATE + userId, date, PreferenceUtil.SP_KEY.TH_LOC);
    }


    /**
     * 获取首页location埋点数据源 是默认还是定位还是手选 还是IP
     */
    public static String getHomeDataSource() {
        // Kept in DataSourceManager rather than the TH_LOC store, under a fixed key that
        // setHomeDataSource writes.
        return DataSourceManager.getInstance().getString("HomeLocationKeyNodeDataSource");
    }

    public static void setHomeDataSource(String value) {
        DataSourceManager.getInstance().putString("HomeLocationKeyNodeDataSource", value);
    }


    /**
     * 判断是否是默认的
     */
    public static boolean isDefaultDataSource() {
        // True only when the stored source equals DefaultDataSource exactly. A null or unset
        // source gives false.
        return TextUtils.equals(getHomeDataSource(), LocationPrefs.DefaultDataSource);
    }


    public static boolean isLatLngUseLocate() {
        // A missing config value falls back to "1", so live coordinates are used. Any other value,
        // such as "0", makes getLat and getLng read the store.
        final String latLngUseLocate = ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.LAT_LNG_USE_LOCATE, "1");
        return TextUtils.equals("1", latLngUseLocate);
    }


    /**
     * Sends a keyNode tracking event with the fixed node name, the scene, the enable flag and the
     * data source.
     */
    public static void reportLocationChange(boolean enable, String dataSource, String locationScene) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "首页修改城市");
            jsonObject.put("scene", locationScene);
            jsonObject.put("enable", enable);
            jsonObject.put("dataSource", dataSource);
            EventTracker.getInstance().trackEvent("keyNode", jsonObject);
            // Runs only after the event is sent. A JSONException while building the object skips
            // both the event and this update.
            setHomeDataSource(dataSource);
        } catch (
                JSONException e) {
            // The exception is reported and logged, not rethrown, so callers never see a failure.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

}
