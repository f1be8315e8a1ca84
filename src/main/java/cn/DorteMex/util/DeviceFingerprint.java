/*
 * Keeps the device fingerprint delivered by the FMAgent SDK in the static fingerprintResult and
 * hands it out on request. init queues an IdleQueueTask that starts the SDK with a callback;
 * initFingerprint does the same with a callback that also lowers requestCount. Values of 1024
 * UTF-8 bytes or more are never stored; for a sampled share of calls, only their length is sent as
 * a keyNode event through EventTracker. requestFingerprint restarts the SDK while fewer than
 * MAX_REQUEST_COUNT requests are pending. fetchFingerprint asks FMAgent.onEvent directly, and only
 * when debugging and the fingerprint config flag are both on.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFingerprint {

    static final String BLK_TAG = "BLK";

    /**
     * Counts requests posted by requestFingerprint and not yet answered. Only the callback in
     * initFingerprint lowers it, and never below 0.
     */
    static int requestCount;

    static final int MAX_REQUEST_COUNT = 2;

    /**
     * Null until a callback stores a value; set to "" when reading the UTF-8 length fails.
     */
    static String fingerprintResult;

    /**
     * Set once the SDK start has been issued; requestFingerprint uses it to choose between the
     * idle queue and a direct post.
     */
    static boolean initialized;

    static String PROFILE_URL = "https://persona.example/android3/profile.json";

    static void reportFingerprintValue(String fp) {
        reportNode(fp);
    }

    private static void reportNode(String fp) {
        if (shouldSample()) {
            if (TextUtils.isEmpty(fp)) {
                return;
            }
            try {
                JSONObject param = new JSONObject();
                param.put("nodeName", "设备指纹超长");
                param.put("result", fp.length());
                EventTracker.getInstance().trackEvent("keyNode", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void init(Context context) {
        ThreadManager.getInstance().postIdle(new IdleQueueTask(context));
    }

    static void initFingerprint(final Context context) {
        FMAgent.initWithCallback(context, PROFILE_URL, new FMCallback() {
            @Override
            public void onEvent(String fp) {
                if (requestCount > 0) {
                    requestCount--;
                }
                try {
                    if (!TextUtils.isEmpty(fp)) {
                        // Example: a 1500-byte value is only reported by its length, so
                        // fingerprintResult keeps whatever it held before.
                        boolean tooBig = fp.getBytes("utf-8").length >= 1024;
                        if (tooBig) {
                            reportFingerprintValue(fp);
                        } else {
                            fingerprintResult = fp;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    fingerprintResult = "";
                }
            }
        });
    }

    private static boolean shouldSample() {
        String cr = DeviceUtil.getInstance().getDeviceId();
        String prefix = TextUtils.isEmpty(cr) ? "" : cr;
        String data = prefix + System.currentTimeMillis();
        int hc = data.hashCode();
        // Hashes the device id plus the current millisecond, so each call draws anew. With
        // HomeState.minAlpha at 0.05, the remainders 0 to 499 of 10000 pass, which is about 5% of
        // calls.
        return Math.abs(hc) % (10000) < HomeState.minAlpha * 10000;
    }

    static boolean initFingerprintOnIdle(Context context) {
        initFingerprint(context);
        initialized = true;
        // Returns false in the manner of IdleQueueTask.queueIdle, where false removes the handler
        // after one run.
        return false;
    }

    public static String getFingerprint(final Context context) {
        // When debugging is on, each read also asks for a fresh value. The read itself returns at
        // once with the current value, which may be null.
        if (AppConfig.debugEnabled) {
            requestFingerprint(context);
        }

        String s = fingerprintResult;
        return fingerprintResult;
    }

    public static String fetchFingerprint(Context context) {
        String fpr = "";
        if (AppConfig.debugEnabled
                && AppContextHolder.getConfig() != null
                && AppContextHolder.getConfig().isFingerprintEnabled()) {
            // Without a cached value, the SDK is started and asked directly; with one, the cached
            // value is returned and a refresh is queued. Any exception clears the result to "".
            if (TextUtils.isEmpty(fingerprintResult)) {
                try {
                    FMAgent.init(context, PROFILE_URL);
                    String value = FMAgent.onEvent(context);
                    if (!TextUtils.isEmpty(value)) {
                        boolean tooBig = value.getBytes("utf-8").length >= 1024;
                        if (tooBig) {
                            reportNode(value);
                        } else {
                            fingerprintResult = value;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fingerprintResult = "";
                }
            } else {
                requestFingerprint(context);
            }
            TextUtils.isEmpty(fingerprintResult);
            fpr = fingerprintResult;
        }
        // Returns "" whenever debugging or the fingerprint config flag is off, or the config is
        // missing.
        return fpr;
    }

    static void requestFingerprint(final Context context) {
        // Example: two calls without answers raise the count to 2, so a third is ignored until a
        // callback lowers it.
        if (requestCount < MAX_REQUEST_COUNT) {
            requestCount++;
            if (!initialized) {
                ThreadManager.getInstance().postIdle(new cn.DorteMex.util.EventTracker(context));
            } else {
                ThreadManager.getInstance().post(() -> initFingerprint(context));
            }
        }
    }

}
