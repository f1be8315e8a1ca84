/*
 * Reads device facts on demand: screen size, locale, build fields, carrier name, GPS state,
 * foreground state, and strings and flags stored through LocationPrefs and PreferenceUtil. Nothing
 * is kept between calls, and the three public static String fields are neither read nor written
 * anywhere in this class. getDeviceHash is the one composite path: it turns the identifier from
 * DeviceIdentifier into a SHA-256 digest, or falls back to generateRandomId when there is no
 * identifier.
 */
package app.device;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.location.LocationPrefs;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.HashUtil;
import cn.DorteMex.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {

    public static final String getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Height comes before width, so a portrait display 1080 wide and 2340 tall yields
        // "2340x1080"; rotating the device swaps the two numbers.
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }

    public static final String getScreenSizeSpaced(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Same metrics as getScreenSize with spaces around the x, for example "2340 x 1080".
        return metrics.heightPixels + " x " + metrics.widthPixels;
    }

    public static final String getDeviceHash(Context context) {
        String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        if (deviceId == null) {
            // With no identifier the result is a fresh UUID-based string rather than a digest, so
            // it differs on every call.
            return generateRandomId();
        }
        byte[] buf = null;
        try {
            buf = deviceId.getBytes("utf8");
        } catch (final UnsupportedEncodingException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        // The identifier's UTF-8 bytes go to HashUtil with the SHA-256 algorithm name, so the same
        // identifier gives the same digest each time.
        return HashUtil.digest(buf, "SHA-256");
    }

    public static String operatorName;

    public static String countryTag;

    public static String deviceHash;

    public static final String getCountry(Context context) {
        return context.getResources().getConfiguration().locale
                .getCountry();
    }

    public static final String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static final String getModel() {
        return Build.MODEL;
    }

    public static final String getDeviceName() {
        return Build.DEVICE;
    }

    public static final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static final String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static final String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = tm.getNetworkOperatorName();
        // The two checks run in order: an empty operator name becomes "Unknown", and the literal
        // text "null" becomes an empty string; any other name passes through unchanged.
        carrierName = "".equals(carrierName) ? "Unknown" : carrierName;
        carrierName = "null".equals(carrierName) ? "" : carrierName;
        return carrierName;
    }

    public static final boolean isLocationEnabled(Context context) {
        // Both fine and coarse location must be granted; missing either one returns false before
        // LocationManager is touched.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = false;
        try {
            // Only the GPS provider is consulted, so network location being on still gives false;
            // any exception from the query is reported and also yields false.
            isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        return isGpsProviderEnabled;
    }

    public static String getPrefString(Context context) {
        return LocationPrefs.getPc(context, "");
    }

    public static String generateRandomId() {
        // The result is a random UUID's 36 characters plus "-r", 38 characters in total.
        return new StringBuffer().append(UUID.randomUUID().toString()).append("-r").toString();
    }

    public static boolean isAppInForeground(Context context) {
        // While AppState.enablePushNotice is off, the app counts as not in the foreground without
        // asking ActivityManager.
        if (!AppState.enablePushNotice) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // The result is true only when this app's process reports foreground importance.
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static final boolean isNoticeEnabled(Context context) {
        // Reads the "isNoticeSwitch" flag from the TH_TABLE preference store, false when it was
        // never written.
        return PreferenceUtil.getBoolean(context, "isNoticeSwitch", false, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static final String getCachedDeviceId(Context context) {
        // Returns whatever LocationPrefs.getLat holds, with an empty string as default;
        // getCachedSessionId and getCachedToken read getPp and getLng the same way.
        return LocationPrefs.getLat(context, "");
    }

    public static final String getCachedSessionId(Context context) {
        return LocationPrefs.getPp(context, "");
    }

    public static final String getCachedToken(Context context) {
        return LocationPrefs.getLng(context, "");
    }
}
