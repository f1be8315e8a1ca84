/*
 * Gathers device, locale, location and app-state values for tracking, mostly as static getters
 * over Build, TelephonyManager, other system services and project helpers. IMEI values are read
 * only when READ_PHONE_STATE is granted. They leave the class only after passing through
 * EncryptUtil.encrypt. Three static caches hold the raw primary IMEI, the hashed IMEI for the last
 * requested slot, and the joined list of hashed IMEIs. Each cache is filled on the first
 * successful read and reused afterwards, and all three are plain static fields shared by every
 * caller without synchronization.
 */
package tracking.util;

import app.shared.util.helper.ApiHelper;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.UuidUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DataHelpUtil {
    /**
     * Raw primary IMEI filled by getImei. It is null until a read succeeds, and once non-empty it
     * is returned without asking the system again.
     */
    private static String imei = null;
    /**
     * MD5 of the IMEI for firstImeiSlot. Empty means not yet read, so failed or empty reads are
     * retried on the next call.
     */
    private static String firstImei = "";
    /**
     * Joined MD5 list from getAllImeiList. It stays empty when no IMEI was found, so such devices
     * are asked again on every call.
     */
    private static String imeiList = "";
    /**
     * -1 means no slot has been asked yet, so the first call always resets the cache.
     */
    private static int firstImeiSlot = -1;
    // 指定卡槽IMEI的MD5
    public static String getImeiBySlot(Context context, final int slot) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // Only the most recently asked slot's value is cached; asking for another slot reads again.
        if (firstImeiSlot != slot) {
            firstImei = "";
            firstImeiSlot = slot;
        }
        // Returns the cached digest only when it belongs to the same slot, which the reset above
        // ensures.
        if (!TextUtils.isEmpty(firstImei)) {
            return firstImei;
        }
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Below Android M nothing is read and the result stays empty. From O getImei is
                // used, and before that getDeviceId. md5Hash turns a null identifier into an empty
                // string, so an unavailable slot gives "" rather than a hash.
                if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        firstImei = md5Hash(tm.getImei(slot));
                    } else {
                        firstImei = md5Hash(tm.getDeviceId(slot));
                    }
                }
            } catch (Exception e) {
                // A failure returns null, unlike the empty string returned for missing permission.
                // The cache stays empty, so the next call retries.
                return null;
            }
        }
        return firstImei;
    }

    /**
     * Builds a fresh random UUID with a "-r" suffix on each call. Nothing is cached, so repeated
     * calls give different ids.
     */
    public static String generateRandomId() {
        StringBuffer buffer = new StringBuffer();
        String id = java.util.UUID.randomUUID().toString();
        buffer.append(id).append("-r");
        return buffer.toString();
    }

    public static final String getDeviceModel() {
        String model = android.os.Build.MODEL;// 获取手机型号
        return model;
    }

    public static final String getDeviceBrand() {
        String brand = android.os.Build.BRAND;// 获取手机品牌
        return brand;
    }

    // md5(device id)<BR/>
    public static final String getMd5DeviceId(Context context) {
        String deviceId = getImei(context);
        // getImei returns null when permission is missing or a SecurityException occurs. In that
        // case the UuidUtil device id is returned as is, without hashing.
        if (deviceId == null) {
            deviceId = UuidUtil.getInstance().getDeviceId();
            return deviceId;
        }
        byte[] deviceInfo = null;
        try {
            deviceInfo = deviceId.getBytes("utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Otherwise the UTF-8 bytes of the raw IMEI are hashed with MD5.
        return EncryptUtil.encrypt(deviceInfo, "MD5");
    }

    public static final String getSha256DeviceId(Context context) {
        // Ignores the IMEI and hashes the UuidUtil device id with SHA-256. If that id is null, a
        // random id is returned unhashed and differs on each call.
        String deviceId = UuidUtil.getInstance().getDeviceId();
        if (deviceId == null) {
            return generateRandomId();
        }
        byte[] deviceInfo = null;
        try {
            deviceInfo = deviceId.getBytes("utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return EncryptUtil.encrypt(deviceInfo, "SHA-256");
    }

    public static final String getAllImeis(Context context) {
        return getAllImeiList(context);
    }

    public static String getAllImeiList(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // An empty cache is read again each time, so a device that gave no IMEIs is asked anew on
        // every call.
        if (!TextUtils.isEmpty(imeiList)) {
            return imeiList;
        }
        List<String> imeiIds = new ArrayList<>();
        boolean includeReadPhoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (includeReadPhoneState) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Slots run from 0 to getPhoneCount() - 1, so a dual-SIM phone with one
                    // readable slot yields a one-element list.
                    int phoneCount = telephonyManager.getPhoneCount();
                    for (int slot = 0; slot < phoneCount; slot++) {
                        String imeiId = null;
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                imeiId = telephonyManager.getImei(slot);
                            } else {
                                imeiId = telephonyManager.getDeviceId(slot);
                            }
                        } catch (Exception e) {
                            // 单个卡槽读取失败时继续读取下一个
                        }
                        // Empty or failed slots are left out, so list positions need not match
                        // slot numbers.
                        if (!TextUtils.isEmpty(imeiId)) {
                            String md5ImeiId = md5Hash(imeiId);
                            imeiIds.add(md5ImeiId);
                        }
                    }
                }
            } catch (Exception exception) {
                // Reached only while the cache is empty, so an outer failure returns the empty
                // string and is retried next time.
                return imeiList;
            }
        }
        if (imeiIds.isEmpty()) {
            imeiList = "";
        } else {
            imeiList = ApiHelper.listToString(imeiIds);
        }
        return imeiList;
    }

    public static final String getLanguage(Context context) {
        // Uses the deprecated Configuration.locale field, which gives the primary locale's
        // language code, such as "zh".
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    // Info1/2/3 are latitude, longitude and province, as in the twin device.identity.DeviceInfo
    // (the location getters at the same places there).
    public static final String getLocationInfo1(Context context) {
        return TuhuLocationSenario.getLat(context, "");
    }

    public static final String getLocationInfo2(Context context) {
        return TuhuLocationSenario.getLng(context, "");
    }

    public static final String getLocationInfo3(Context context) {
        return TuhuLocationSenario.getProvince(context, "");
    }

    public static final String getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenW = displayMetrics.widthPixels;
        int screenH = displayMetrics.heightPixels;
        // Height comes first, so a portrait display 1080 px wide and 2340 px tall gives
        // "2340x1080". The metrics follow the current rotation, so the two numbers swap in
        // landscape.
        return "" + screenH + "x" + screenW;// returns the screen resolution
    }

    /**
     * 判断当前应用程序是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only the first process whose name equals the package name decides the result. Only
        // IMPORTANCE_BACKGROUND counts as background, so other importance levels return false, as
        // does finding no matching process.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo
                        .IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    // 获取APP的消息通知开关，true为打开
    public static final boolean isNoticeEnabled(Context context) {
        // Reads a stored app preference, not the system notification setting, and defaults to
        // false when the preference was never written.
        return PreferenceUtil.getBoolean(context, "isNoticeSwitch", false, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * 是否支持定位缺少权限就默认不支持
     */
    public static final boolean isGpsEnabled(Context context) {
        boolean isEnabled = false;
        int locationEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean hasLocationEnable = locationEnabled == PackageManager.PERMISSION_GRANTED;
        int findPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean coranLocationEnable = findPermission == PackageManager.PERMISSION_GRANTED;
        // Both fine and coarse location permissions must be granted. With either one missing the
        // result is false, without asking LocationManager.
        if (hasLocationEnable && coranLocationEnable) {
            LocationManager locManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // 获取GPS信息
            try {
                // Only the GPS provider is checked, so network-based location does not count. An
                // exception leaves the result false.
                isEnabled = locManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isEnabled;
        } else {
            return false;
        }
    }

    // imei
    private static String getImei(Context context) {
        // Once a non-empty value is cached, it is returned without checking permission again.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // Reads the default slot: getImei() from O, getDeviceId() before that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = tm.getImei();
                    } else {
                        imei = tm.getDeviceId();
                    }
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return imei;
    }

    // country code
    public static final String getCountryCode(Context context) {
        // Country code of the configured locale, such as "CN". It can be empty when the locale has
        // no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static final String getLocationInfo0(Context context) {
        // Like the three location getters above, passes an empty string as the second argument.
        return TuhuLocationSenario.getLocation(context, "");
    }

    public static final String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static final String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    // md5(imei)<br/>
    private static String md5Hash(String imei) {
        // A null identifier gives an empty string instead of a digest, which the callers above
        // treat as no IMEI.
        if (imei == null) {
            return "";
        }
        byte[] imeiInfo = null;
        try {
            imeiInfo = imei.getBytes("utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return EncryptUtil.encrypt(imeiInfo, "MD5");
    }

    public static final String getEncryptedImei(Context context, String algorithm) {
        String deviceImei = getImei(context);
        byte[] imeiInfo = null;
        // A missing or empty IMEI gives an empty string rather than a hash of nothing. The
        // algorithm name is passed straight to EncryptUtil.encrypt.
        if (TextUtils.isEmpty(deviceImei)) {
            return "";
        }

        try {
            imeiInfo = deviceImei.getBytes("utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return EncryptUtil.encrypt(imeiInfo, algorithm);
    }

    // operator
    public static final String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = tm.getNetworkOperatorName();
        // An empty name, as when there is no network operator, becomes "Unknown", while the
        // literal text "null" becomes an empty string. No single value can match both checks.
        if ("".equals(operatorName)) {
            operatorName = "Unknown";
        }
        if ("null".equals(operatorName)) {
            operatorName = "";
        }
        return operatorName;
    }

    // device name
    public static final String getDeviceName() {
        // Build.DEVICE is the device codename, which is distinct from the model returned by
        // getDeviceModel.
        String device = Build.DEVICE;
        return device;
    }

}
