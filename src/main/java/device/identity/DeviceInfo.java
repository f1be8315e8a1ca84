/*
 * Collects device, locale, carrier, screen and app-state facts through static Android lookups, and
 * derives device identifiers from the telephony IMEI. IMEI values are read only when
 * READ_PHONE_STATE is granted. They are kept in static fields, so any non-null result, including
 * an empty one, is reused for the life of the process, while a null result is retried on the next
 * call. IMEI-based identifiers are hashed through HashUtil, except getImei, which returns the raw
 * value.
 */
package device.identity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.HashUtil;
import cn.DorteMex.util.DeviceUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Raw IMEI cache. Null means not yet read or unreadable, and "" means it was read but empty;
     * either non-null value stops further telephony lookups.
     */
    private static String imei;
    /**
     * JSON array of MD5-hashed per-slot IMEIs, or "" when none were found; stays null until a scan
     * completes.
     */
    private static String hashedImeiList;
    private static String hashedImei;
    /**
     * Slot whose hash is held in hashedImei; it starts at 0, so a first request for slot 0 keeps
     * the cache instead of resetting it.
     */
    private static int hashedImeiSlot;

    /**
     * A null input gives "" instead of a digest, which lets callers cache a missing IMEI as a
     * known-empty marker.
     */
    private static String md5(String value) {
        if (value == null) {
            return "";
        } else {
            byte[] bytes = null;

            try {
                bytes = value.getBytes("utf8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return HashUtil.digest(bytes, "MD5");
        }
    }

    /**
     * An empty operator name becomes "Unknown" and the literal text "null" becomes ""; the two
     * checks are independent, so "Unknown" is never changed further.
     */
    public static final String getCarrierName(Context context) {
        String networkOperatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        if ("".equals(networkOperatorName)) {
            networkOperatorName = "Unknown";
        }

        if ("null".equals(networkOperatorName)) {
            networkOperatorName = "";
        }

        return networkOperatorName;
    }

    public static final String getChannel(Context context) {
        return LocationUtil2.getPc(context, "");
    }

    public static final String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static final String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Hashes the IMEI with MD5 whenever getImei returns a non-null value, including "". Only a
     * null IMEI, caused by missing permission or a SecurityException, falls back to DeviceUtil's
     * id, which is returned unhashed.
     */
    public static final String getDeviceId(Context context) {
        String imeiTemp = getImei(context);
        if (imeiTemp == null) {
            return DeviceUtil.getInstance().getDeviceId();
        } else {
            byte[] bytes = null;

            try {
                bytes = imeiTemp.getBytes("utf8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return HashUtil.digest(bytes, "MD5");
        }
    }

    /**
     * Hashes DeviceUtil's id rather than the IMEI. If that id is null, a new random fallback is
     * built on every call, so the result is not stable in that case.
     */
    public static final String getSha256DeviceId(Context context) {
        String myUuid = DeviceUtil.getInstance().getDeviceId();
        if (myUuid == null) {
            return generateUuidFallback();
        }
        byte[] bytes = null;

        try {
            bytes = myUuid.getBytes("utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return myUuid != null ? HashUtil.digest(bytes, "SHA-256") : generateUuidFallback();
    }

    /**
     * Unlike getDeviceId, an empty or missing IMEI gives "" rather than a fallback. The algorithm
     * name goes straight to HashUtil, as with "MD5" and "SHA-256" elsewhere in this class.
     */
    public static final String getDeviceIdWithAlgorithm(Context context, String algorithm) {
        String imeiTemp = getImei(context);
        if (TextUtils.isEmpty(imeiTemp)) {
            return "";
        } else {
            byte[] bytes = null;

            try {
                bytes = imeiTemp.getBytes("utf8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return HashUtil.digest(bytes, algorithm);
        }
    }

    public static final String getImeiList(Context context) {
        return getHashedImeiList(context);
    }

    public static String getImei(Context context) {
        // This condition holds whenever imei is non-null, so both a real IMEI and a stored "" are
        // returned from the cache.
        if (!TextUtils.isEmpty(imei) || imei != null && imei.equals("")) {
            return imei;
        } else {
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }

            // Without the permission imei stays null and null is returned, so the read is tried
            // again on a later call, for example once permission is granted.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            imei = telephonyManager.getImei();
                        } else {
                            imei = telephonyManager.getDeviceId();
                        }
                    }

                    // Records a read that yielded nothing as "", so later calls return from the
                    // cache instead of querying the telephony service again.
                    if (TextUtils.isEmpty(imei)) {
                        imei = "";
                    }
                } catch (SecurityException ex) {
                    // Returns null without caching, leaving imei unchanged.
                    return null;
                }
            }

            return imei;
        }
    }

    public static String getHashedImeiBySlot(Context context, int slot) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // Asking for a different slot drops the cached hash, so alternating between slots re-reads
        // the telephony service each time.
        if (hashedImeiSlot != slot) {
            hashedImei = null;
            hashedImeiSlot = slot;
        }

        if (!TextUtils.isEmpty(hashedImei) || hashedImei != null && hashedImei.equals("")) {
            return hashedImei;
        } else {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        // Below API 23 nothing is read and hashedImei stays null, so null is
                        // returned. On newer versions md5 turns a null IMEI into "", which is then
                        // cached as empty.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                hashedImei = md5(telephonyManager.getImei(slot));
                            } else {
                                hashedImei = md5(telephonyManager.getDeviceId(slot));
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception returns null and leaves the cache untouched.
                    return null;
                }

            }
            return hashedImei;
        }
    }

    public static String getHashedImeiList(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // This condition reduces to hashedImeiList == null, so the scan runs once and afterwards
        // both a JSON result and "" are reused.
        if (TextUtils.isEmpty(hashedImeiList) && (hashedImeiList == null || !hashedImeiList.equals(""))) {
            List<String> imeiList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Example: with a phone count of 2, an IMEI in slot 0 and nothing in slot
                        // 1, the list holds one MD5 value and is stored as a one-element JSON
                        // array.
                        int size = telephonyManager.getPhoneCount();

                        for (int i = 0; i < size; ++i) {
                            String deviceId = null;

                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    deviceId = telephonyManager.getImei(i);
                                } else {
                                    deviceId = telephonyManager.getDeviceId(i);
                                }
                            } catch (Exception e) {
                                // a failing slot is skipped
                                e.getLocalizedMessage();
                            }

                            // Empty or failed slots add nothing, so list positions do not line up
                            // with slot indexes.
                            if (!TextUtils.isEmpty(deviceId)) {
                                imeiList.add(md5(deviceId));
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.getLocalizedMessage();
                    // Returns the still-null cache, so the whole scan is retried on the next call.
                    return hashedImeiList;
                }
            }

            // Also reached when the permission is missing or the API level is below 23. The ""
            // that is stored is cached, so granting the permission later does not trigger a
            // rescan.
            if (imeiList.isEmpty()) {
                hashedImeiList = "";
            } else {
                hashedImeiList = (new Gson()).toJson(imeiList);
            }

            return hashedImeiList;
        } else {
            return hashedImeiList;
        }
    }

    public static final String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static final String getAppChannel(Context context) {
        return LocationUtil2.getLat(context, "");
    }

    public static final String getAppVersion(Context context) {
        return LocationUtil2.getLng(context, "");
    }

    /**
     * Each call produces a fresh random UUID followed by "-r", so the value differs on every call.
     */
    public static String generateUuidFallback() {
        StringBuffer uuid = new StringBuffer();
        uuid.append(UUID.randomUUID().toString()).append("-r");
        return uuid.toString();
    }

    public static final String getModel() {
        return Build.MODEL;
    }

    public static final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static final String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static final String getAppKey(Context context) {
        return LocationUtil2.getPp(context, "");
    }

    /**
     * Uses the default display's pixel size with height first; a 1080-wide, 2340-tall display
     * gives "2340x1080".
     */
    public static final String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        return height + "x" + width;
    }

    /**
     * Finds this app's process by package name and returns false if it is not in the running list.
     * Only importance 100 (foreground) counts as true.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();

        ActivityManager.RunningAppProcessInfo appProcess;
        // Walks the running processes until one has this app's package name as its process name;
        // only the importance of that first match is checked.
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            appProcess = iterator.next();
        } while (!appProcess.processName.equals(context.getPackageName()));

        if (appProcess.importance == 100) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isNoticeEnabled(Context context) {
        return PreferenceUtil.getBoolean2(context, "isNoticeSwitch", false, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Both fine and coarse location permissions must be granted. If either is missing, or the
     * provider query throws, the result is false.
     */
    public static final boolean isGpsEnabled(Context context) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            try {
                boolean gpsEnabled = locationManager.isProviderEnabled("gps");
                return gpsEnabled;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }
}
