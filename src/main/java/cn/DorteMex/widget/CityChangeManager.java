package cn.DorteMex.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.location.LocationPrefs;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.dortemex.baseutility.util.LocationHelper;

/**
 * Asks the user whether to switch the chosen city to another one (the located city or the city of a
 * picked POI) before a page uses a location from that city. One dialog at a time, app wide.
 */
public class CityChangeManager {

    private static volatile CityChangeManager instance;

    private static THDesignAlertDialog dialog;

    /** Called after the user switched to the located city. */
    public interface CityChangeCallback {
        void onChange();
    }

    /** Called with true after the user switched the city. */
    public interface CityChangeListener {
        void onCityChanged(boolean changed);
    }

    public static CityChangeManager getInstance() {
        if (instance == null) {
            synchronized (CityChangeManager.class) {
                if (instance == null) {
                    instance = new CityChangeManager();
                }
            }
        }
        return instance;
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isDialogShowing() {
        return isShowing();
    }

    /**
     * Offers the located city when it differs from the chosen one; the callback runs after the
     * switch.
     */
    public void checkCityChange(@NonNull Activity activity, CityChangeCallback callback) {
        String locatedCity = LocationHelper.getCity();
        if (TextUtils.isEmpty(locatedCity) || TextUtils.equals(locatedCity, LocationPrefs.getCity(activity, ""))) {
            return;
        }
        showLocatedCityDialog(activity, () -> {
            if (callback != null) {
                callback.onChange();
            }
        });
    }

    public void showCityChangeDialog(@NonNull Activity activity, CityChangeListener listener) {
        showLocatedCityDialog(activity, () -> notifyChanged(listener));
    }

    public void showLocationCityDialog(@NonNull Activity activity, CityChangeListener listener) {
        showLocatedCityDialog(activity, () -> notifyChanged(listener));
    }

    public void confirmLocationCity(@NonNull Activity activity, CityChangeListener listener) {
        showLocatedCityDialog(activity, () -> notifyChanged(listener));
    }

    public void showPoiCityDialog(@NonNull Activity activity, @NonNull PoiInfo poiInfo, CityChangeListener listener) {
        showDialog(activity, poiInfo.getCity(), () -> {
            changeToPoiCity(activity, poiInfo);
            notifyChanged(listener);
        });
    }

    public void confirmPoiCity(@NonNull Activity activity, @NonNull PoiInfo poiInfo, CityChangeListener listener) {
        showPoiCityDialog(activity, poiInfo, listener);
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void showLocatedCityDialog(@NonNull Activity activity, Runnable onChange) {
        showDialog(activity, LocationHelper.getCity(), () -> {
            CityLocationManager.getInstance().resetLocationCache(activity.getApplicationContext());
            onChange.run();
        });
    }

    /**
     * Same dialog as CityLocationManager.showCitySwitchDialog: the positive button switches to
     * the given city, the negative one keeps the current city.
     */
    private void showDialog(@NonNull Activity activity, String city, Runnable onChange) {
        if (activity.isFinishing() || TextUtils.isEmpty(city) || isShowing()) {
            return;
        }
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
        builder.message = "当前定位显示您在“" + city;
        dialog = builder.setPositiveButton(city, d -> {
            d.dismiss();
            onChange.run();
        }, true).setNegativeButton("", DialogInterface::dismiss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> dialog = null);
        dialog.show();
    }

    /** Makes the POI's city the chosen city, as the POI search pages do for a direct switch. */
    private void changeToPoiCity(@NonNull Activity activity, @NonNull PoiInfo poi) {
        String city = poi.getCity();
        String district = poi.getDistrict();
        LocationPrefs.setLocation(activity, city);
        LocationPrefs.setPp(activity, poi.getProvince());
        LocationPrefs.setPc(activity, city);
        LocationPrefs.setCityId(activity, "");
        LocationPrefs.setProvinceId(activity, "");
        LocationPrefs.setPd(activity, district);
        LocationPrefs.reportLocationChange(true, "手选", "选择POI");
        if (!TextUtils.isEmpty(district)
                && (district.endsWith("县") || district.endsWith("市") || district.endsWith("旗"))) {
            LocationPrefs.setTitleCity(activity, district);
        } else {
            LocationPrefs.setTitleCity(activity, city);
        }
    }

    private static void notifyChanged(CityChangeListener listener) {
        if (listener != null) {
            listener.onCityChanged(true);
        }
    }
}
