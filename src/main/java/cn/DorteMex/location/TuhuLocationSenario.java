/*
 * Keeps the user's location as plain strings in the preference group SP_KEY.TH_LOC: city,
 * province, district, street, coordinates, ids and a location string. Paired static getters and
 * setters share only that store, each getter passing the caller's default through to the read and
 * each setter overwriting its key without any check. Only getLocation touches a second store. It
 * falls back to a legacy value read through SharePreferenceUtil and copies it into the TH_LOC
 * group, so later reads find it there.
 */
package cn.DorteMex.location;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil.SP_KEY;
import cn.DorteMex.util.SharePreferenceUtil;

public class TuhuLocationSenario {

    static final String TAG = "TuhuLocationSenario";

    public static final String KEY_CITY = "PC";// 城市
    public static final String KEY_PROVINCE = "PP";// 省
    public static final String KEY_DISTRICT = "PD";// 区
    public static final String KEY_TITLE_CITY = "TITLE_CITY";// 城市
    public static final String KEY_LAT = "LAT";// 纬度
    public static final String KEY_LNG = "LNG";// 经度
    public static final String KEY_CITY_ID = "CityId";// 城市ID
    public static final String KEY_PROVINCE_ID = "province_id";// 省份ID
    /**
     * The same key name is read from both the legacy store and the TH_LOC group in getLocation, so
     * renaming it would stop the legacy value from being found.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_POPUP_INFO_WEB = "PopupInfoForWeb";// 弹框信息（Web）

    /**
     * Reads the city name under KEY_CITY, which is separate from the title city under
     * KEY_TITLE_CITY, so setting one never changes the other.
     */
    public static String getCity(Context context, String defValue) {
        ApiHelper.newBuilder("getCity=").append(PreferenceUtil.getString(context, KEY_CITY, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_CITY, defValue, SP_KEY.TH_LOC);
    }

    public static String getCityId(Context context, String defValue) {
        ApiHelper.newBuilder("getCityId = ").append(PreferenceUtil.getString(context, KEY_CITY_ID, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_CITY_ID, defValue, SP_KEY.TH_LOC);

    }

    public static String getDistrict(Context context, String defValue) {
        ApiHelper.newBuilder("getDistrict=").append(PreferenceUtil.getString(context, KEY_DISTRICT, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_DISTRICT, defValue, SP_KEY.TH_LOC);
    }

    /**
     * The street that LocationPrefs.setStreet stored.
     */
    public static String getStreet(Context context, String defValue) {
        return PreferenceUtil.getString(context, app.location.LocationPrefs.SP_INFO_KEY_STREET, defValue, SP_KEY.TH_LOC);
    }

    /**
     * Latitude is kept and returned exactly as the string that was stored, with no parsing or
     * range check here, so callers must convert it themselves.
     */
    public static String getLat(Context context, String defValue) {
        ApiHelper.newBuilder("getLAT=").append(PreferenceUtil.getString(context, KEY_LAT, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_LAT, defValue, SP_KEY.TH_LOC);

    }

    public static String getLng(Context context, String defValue) {

        ApiHelper.newBuilder("getLNG=").append(PreferenceUtil.getString(context, KEY_LNG, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_LNG, defValue, SP_KEY.TH_LOC);
    }

    /**
     * Prefers the TH_LOC value, then the legacy value, then defValue. Example: TH_LOC is empty and
     * legacy holds "A", so "A" is written into TH_LOC and returned, and the next call finds "A" in
     * TH_LOC directly. If both are empty, defValue is returned.
     */
    public static String getLocation(Context context, String defValue) {
        String old = SharePreferenceUtil.getString(context, KEY_LOCATION);
        // Read with an empty default rather than defValue, so an unset key shows up as empty and
        // the legacy fallback can run; passing defValue here would hide the migration whenever
        // defValue is non-empty.
        String n = PreferenceUtil.getString(context, KEY_LOCATION, "", SP_KEY.TH_LOC);
        String message = "getLocation old = " + old + "/ new = " + n;

        // 新存储为空时迁移旧存储中的值
        if (TextUtils.isEmpty(n) && !TextUtils.isEmpty(old)) {
            // Only the TH_LOC copy is written and the legacy entry is left in place, so its value
            // is not used again while the TH_LOC value stays non-empty.
            PreferenceUtil.putString(context, KEY_LOCATION, old, SP_KEY.TH_LOC);
            return old;
        }
        return TextUtils.isEmpty(n) ? defValue : n;
    }

    public static String getProvince(Context context, String defValue) {
        ApiHelper.newBuilder("getProvince = ").append(PreferenceUtil.getString(context, KEY_PROVINCE, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_PROVINCE, defValue, SP_KEY.TH_LOC);

    }

    public static String getProvinceId(Context context, String defValue) {

        ApiHelper.newBuilder("getProvinceId = ").append(PreferenceUtil.getString(context, KEY_PROVINCE_ID, defValue, SP_KEY.TH_LOC)).toString();
        return PreferenceUtil.getString(context, KEY_PROVINCE_ID, defValue, SP_KEY.TH_LOC);

    }

    /**
     * The title city lives under its own key and is written in this class only by setTitleCity,
     * not by setCity.
     */
    public static String getTitleCity(Context context, String defValue) {

        return PreferenceUtil.getString(context, KEY_TITLE_CITY, defValue, SP_KEY.TH_LOC);

    }

    public static void setCity(Context context, String city) {
        ApiHelper.concat("setCity=", city);
        PreferenceUtil.putString(context, KEY_CITY, city, SP_KEY.TH_LOC);

    }

    public static void setCityId(Context context, String cityId) {
        ApiHelper.concat("setCityId = ", cityId);
        PreferenceUtil.putString(context, KEY_CITY_ID, cityId, SP_KEY.TH_LOC);

    }

    public static void setDistrict(Context context, String district) {
        ApiHelper.concat("setDistrict=", district);
        PreferenceUtil.putString(context, KEY_DISTRICT, district, SP_KEY.TH_LOC);

    }

    public static void setLat(Context context, String lat) {
        ApiHelper.concat("setLAT=", lat);
        PreferenceUtil.putString(context, KEY_LAT, lat, SP_KEY.TH_LOC);

    }

    public static void setLng(Context context, String lng) {
        ApiHelper.concat("setLNG=", lng);
        PreferenceUtil.putString(context, KEY_LNG, lng, SP_KEY.TH_LOC);
    }

    /**
     * Writes only to the TH_LOC group and leaves the legacy store alone. Storing an empty string
     * here lets a later getLocation copy the legacy value back in.
     */
    public static void setLocation(Context context, String location) {

        ApiHelper.concat("setLocation = ", location);
        PreferenceUtil.putString(context, KEY_LOCATION, location, SP_KEY.TH_LOC);
    }

    public static void setProvince(Context context, String province) {

        ApiHelper.concat("setProvince = ", province);
        PreferenceUtil.putString(context, KEY_PROVINCE, province, SP_KEY.TH_LOC);
    }

    public static void setProvinceId(Context context, String provinceId) {
        ApiHelper.concat("setProvinceId = ", provinceId);
        PreferenceUtil.putString(context, KEY_PROVINCE_ID, provinceId, SP_KEY.TH_LOC);
    }

    /**
     * Stores the title city independently of KEY_CITY, so callers that want both kept in step must
     * call setCity and setTitleCity each.
     */
    public static void setTitleCity(Context context, String titleCity) {

        PreferenceUtil.putString(context, KEY_TITLE_CITY, titleCity, SP_KEY.TH_LOC);
    }
}
