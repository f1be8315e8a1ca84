/*
 * Static getters and setters keep location strings such as latitude, longitude, city id, province
 * id and title city under fixed keys in the TH_LOC preference store. Each get/set pair shares one
 * key constant, and getCity, getCityName, getProvince, getDistrict, getLatitude and getLongitude
 * forward to the short-named getters. LocationModel writes the LAT and LNG entries on each fix
 * that is not an error and reads them back when it builds a client. getLocation also carries a
 * value kept by PreferenceUtil2 into the TH_LOC store the first time the TH_LOC entry is found
 * empty.
 */
package cn.DorteMex.location;

import static cn.DorteMex.util.PreferenceUtil.getString2;
import static cn.DorteMex.util.PreferenceUtil.putString;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.PreferenceUtil.SP_KEY;
import cn.DorteMex.util.PreferenceUtil2;

public class LocationUtil2 {


	static final String scenarioTag = "TuhuLocationSenario";

	/**
	 * Read by getPc and by its aliases getCity and getCityName.
	 */
	public static final String PC_KEY = "PC";

	public static final String CITY_ID_KEY = "CityId";
	
	/**
	 * Read by getPp and its alias getProvince.
	 */
	public static final String PP_KEY = "PP";

	/**
	 * Read by getPd and its alias getDistrict.
	 */
	public static final String PD_KEY = "PD";


	public static final String TITLE_CITY_KEY = "TITLE_CITY";
	
	/**
	 * 纬度KEY
	 */
	public static final String LAT_KEY = "LAT";
	
	/**
	 * 经度KEY
	 */
	public static final String LNG_KEY = "LNG";

	public static final String PROVINCE_ID_KEY = "province_id";

	/**
	 * location参数LOCATION_KEY
	 */
	public static final String LOCATION_KEY = "location";

	public static final String POPUP_INFO_KEY ="PopupInfoForWeb";

	public static final String SCENE_INFO_KEY ="SceneInfoForWeb";
	

	/**
	 * Each getter hands value to getString2 together with the key and the TH_LOC store, and
	 * returns what that call yields.
	 */
	public static String getPc(Context context, String value) {
		getString2(context, PC_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, PC_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static String getCityId(Context context, String value) {
		getString2(context, CITY_ID_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, CITY_ID_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static String getPd(Context context, String value) {
		getString2(context, PD_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, PD_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static String getLat(Context context, String value) {
		getString2(context, LAT_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, LAT_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static String getLng(Context context, String value) {
		getString2(context, LNG_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, LNG_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static String getLocation(Context context, String value) {
		// Entry kept by PreferenceUtil2 under the same key, read so it can be carried into the
		// TH_LOC store.
		String ii = PreferenceUtil2.getString(context, LOCATION_KEY);
		String storedLocation = getString2(context, LOCATION_KEY, value, SP_KEY.TH_LOC);
		// The PreferenceUtil2 value wins only while the TH_LOC entry is empty; it is then written
		// to TH_LOC, so with TH_LOC empty and the other store holding "x", this returns "x" and
		// later calls read it from TH_LOC.
		if (TextUtils.isEmpty(storedLocation) && !TextUtils.isEmpty(ii)) {
			putString(context, LOCATION_KEY, ii, SP_KEY.TH_LOC);
			return ii;
		}
		return storedLocation;
	}

	public static String getPp(Context context, String value) {
		getString2(context, PP_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, PP_KEY, value, SP_KEY.TH_LOC);
	}

	public static String getProvinceId(Context context, String value) {
		getString2(context, PROVINCE_ID_KEY, value, SP_KEY.TH_LOC);
		return getString2(context, PROVINCE_ID_KEY, value, SP_KEY.TH_LOC);
	}

	public static String getTitleCity(Context context, String value) {
		return getString2(context, TITLE_CITY_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static void setPc(Context context, String value) {
		putString(context, PC_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static void setCityId(Context context, String value) {
		putString(context, CITY_ID_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static void setPd(Context context, String value) {
		putString(context, PD_KEY, value, SP_KEY.TH_LOC);
	}
	
	/**
	 * LocationModel's listener writes here on each fix that is not an error, and startClient reads
	 * the value back through getLat.
	 */
	public static void setLat(Context context, String value) {
		putString(context, LAT_KEY, value, SP_KEY.TH_LOC);
	}
	
	public static void setLng(Context context, String value) {
		putString(context, LNG_KEY, value, SP_KEY.TH_LOC);
	}
	
	/**
	 * Writes only the TH_LOC store; the PreferenceUtil2 entry read by getLocation is left as it
	 * is.
	 */
	public static void setLocation(Context context, String value) {
		putString(context, LOCATION_KEY, value, SP_KEY.TH_LOC);
	}

	public static void setPp(Context context, String value) {
		putString(context, PP_KEY, value, SP_KEY.TH_LOC);
	}

	public static void setProvinceId(Context context, String value) {
		putString(context, PROVINCE_ID_KEY, value, SP_KEY.TH_LOC);
	}

	public static void setTitleCity(Context context, String value){
		putString(context, TITLE_CITY_KEY, value, SP_KEY.TH_LOC);
	}

	// ---- getPc 等的其它写法 ----

	public static String getCity(Context context, String value) {
		// getCity and getCityName both forward to getPc and so return the same PC value.
		return getPc(context, value);
	}

	public static String getCityName(Context context, String value) {
		return getPc(context, value);
	}

	public static String getProvince(Context context, String value) {
		return getPp(context, value);
	}

	public static String getDistrict(Context context, String value) {
		return getPd(context, value);
	}

	/**
	 * getLatitude and getLongitude return the same cached coordinates that LocationModel stores
	 * through setLat and setLng.
	 */
	public static String getLatitude(Context context, String value) {
		return getLat(context, value);
	}

	public static String getLongitude(Context context, String value) {
		return getLng(context, value);
	}
}
