/*
 * Collects a device-fingerprint blackbox string through TDRisk and caches it in static fields for
 * later lookups. initAsync schedules initZenbeDex, which configures TDRisk, marks the class
 * initialized and starts an asynchronous collection whose callback feeds setBlackBox. setBlackBox
 * keeps only non-empty values under 1024 UTF-8 bytes and stamps lastUpdateTime; larger values set
 * oversizeFlag and may be reported under sampling. getBlackBoxToken returns the cached value at
 * once and schedules a background refresh when the value is stale or oversized.
 * getDeviceFingerprint fetches synchronously when nothing is cached.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.dortemex.util.TaskExecutor;

import com.telriren.mobrisk.TDRisk;
import com.telriren.mobrisk.TDRiskCallback;

import app.core.support.AppContextHolder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenbeDexFingerprintUtil {

    public static final String TAG = "ZenbeDexFingerPrintUtil";

    public static String profileUrl = "https://fingerprint.autoservice.example/android3_8/profile.json";
    /**
     * Set by initZenbeDex; the refresh and synchronous-fetch paths run only once it is true.
     */
    public static boolean initialized;

    /**
     * Time of the last accepted blackbox in epoch milliseconds; 0 means none was accepted yet or a
     * refresh was already scheduled.
     */
    public static long lastUpdateTime;
    public static String blackBox;
    /**
     * Set to 1 when a collected blackbox is 1024 bytes or more; nothing in this class clears it,
     * so getBlackBoxToken keeps scheduling a collection on each call while it stays set.
     */
    public static int oversizeFlag;

    /**
     * 设备指纹超长上报
     */
    public static void reportOversize(int size) {
        // Only a sampled share of oversize cases is tracked, per isSampled.
        if (isSampled()) {
            try {
                JSONObject log = new JSONObject();
                log.put("nodeName", "设备指纹超长");
                log.put("result", size);
                EventTracker.getInstance().track2("keyNode", log);
            } catch (JSONException e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
        }
    }

    public static void setBlackBox(String blackBox) {
        try {
            if (!TextUtils.isEmpty(blackBox)) {
                // Size is checked in UTF-8 bytes, not characters: 400 three-byte characters make
                // 1200 bytes and take the oversize branch.
                if (blackBox.getBytes("utf-8").length < 1024) {
                    ZenbeDexFingerprintUtil.blackBox = blackBox;
                    lastUpdateTime = System.currentTimeMillis();
                } else {
                    // The cached value and timestamp are left as they were, so callers keep the
                    // previous blackbox.
                    oversizeFlag = 1;
                    reportOversize(blackBox.getBytes("utf-8").length);
                }
            }
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
            // If UTF-8 is unsupported, the cache is emptied.
            ZenbeDexFingerprintUtil.blackBox = "";
        }
    }

    /**
     * 异步采集设备指纹，采集后需要在 onBlackBoxResult 方法中获取设备指纹
     */
    public static void collectBlackBox(Context context) {
        TDRisk.getBlackBox(new TDRiskCallback() {
            @Override
            public void onEvent(String s) {
                onBlackBoxResult(s);
            }
        });
    }

    /**
     * 黑盒收集成功回调
     */
    public static void onBlackBoxResult(String result) {
        setBlackBox(result);
    }

    /**
     * 初始化设备指纹
     */
    public static void initAsync(Context context) {
        TaskExecutor.getInstance().postIdleHandler(() -> initZenbeDex(context));
    }

    public static boolean isSampled() {
        String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
        // Adding the current time makes repeated calls draw different values. With sampleRate
        // 0.05, the threshold is 0.05 × 10000 = 500, so a mod of 3456 is not sampled and a mod of
        // 123 is.
        int mod = Math.abs((deviceId + System.currentTimeMillis()).hashCode()) % 10000;
        float incidence = TuHuStateManager.sampleRate;
        return mod < incidence * 10000;
    }

    public static boolean initZenbeDex(Context context) {
        TDRisk.initWithOptions(context, new TDRisk.Builder().partnerCode("YOUR_PARTNER_CODE").url(profileUrl).disableReadPhone().collectLevel(TDRisk.COLLECT_LEVEL_M));
        // initialized is set as soon as TDRisk is configured, before any blackbox arrives, so
        // blackBox can still be null right after this.
        initialized = true;
        collectBlackBox(context);
        // Every call returns false.
        return false;
    }

    public static void refreshBlackBox(Context context) {
        collectBlackBox(context);
    }


    public static void reloadBlackBox(Context context) {
        collectBlackBox(context);
    }

    /**
     * 获取设备指纹Token，超过一分钟或指纹超长时异步重新采集
     */
    public static String getBlackBoxToken(Context context) {
        if (AppState.enablePushNotice) {
            // Example: last update at 10,000 ms and a call at 75,000 ms gives 65,000 > 60,000, so
            // a refresh is scheduled. Zeroing lastUpdateTime stops later calls from scheduling
            // more until a new result is stored.
            if (lastUpdateTime > 0 && (System.currentTimeMillis() - lastUpdateTime) > (60 * 1000) && initialized) {
                lastUpdateTime = 0;
                TaskExecutor.getInstance().execute2(() -> collectBlackBox(context));
            } else if (oversizeFlag > 0 && initialized) {
                TaskExecutor.getInstance().execute2(() -> collectBlackBox(context));
            }
        }
        // Returns whatever is cached right away; a scheduled refresh only affects later calls.
        return blackBox;
    }


    /**
     * 获取设备指纹
     */
    public static String getDeviceFingerprint(Context context) {
        if (AppState.enablePushNotice && AppContextHolder.getInstance() != null && AppContextHolder.getInstance().isInitialized()) {
            if (TextUtils.isEmpty(blackBox) && initialized) {
                // The synchronous fetch fills an empty cache; an empty or oversized result leaves
                // blackBox unchanged.
                setBlackBox(TDRisk.getBlackBox());
            }
            boolean b = TextUtils.isEmpty(blackBox);
            return blackBox;
        }
        // When push notices are off or the app context is not initialized, an empty string is
        // returned rather than the cache.
        return "";
    }
}
