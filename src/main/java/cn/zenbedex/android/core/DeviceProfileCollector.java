/*
 * Gathers a device profile, uploads it with app and session parameters, and turns the server reply
 * into a report string handed to a registered callback. collect copies its arguments into static
 * AppConfig fields, sets up the native helper, optionally registers sensor listeners, asks
 * DeviceInfoCollector to gather and serialize data, then posts it to the host, a path built from
 * the prefix or environment, or the configured URLs. The reply sets collectSuccess, failed,
 * resultToken or rawResponse, and buildReport reads these to return the raw reply, an error report
 * or a token report. The finally block releases the latch, unregisters sensors and calls
 * buildReport for the callback on every exit from the try block, including the early return when
 * collection fails.
 */
package cn.zenbedex.android.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import cn.zenbedex.android.core.config.AppConfig;
import cn.zenbedex.android.core.config.ProfileKeys;
import cn.zenbedex.android.core.crypto.TrustManagerHolder;
import cn.zenbedex.android.core.device.SystemUtils2;
import cn.zenbedex.android.core.device2.DeviceCollector;
import cn.zenbedex.android.core.device2.DeviceIdProvider2;
import cn.zenbedex.android.core.device2.DeviceInfoCollector;
import cn.zenbedex.android.core.device2.SensorListener;
import cn.zenbedex.android.core.network.HttpUtil;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.CollectorError.TYPE;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.inter.FMCallback;
import cn.zenbedex.android.shell.utils.BoxUtil;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProfileCollector {
    /**
     * Set when collection begins; static, so it is shared by all instances and overwritten by each
     * collect call.
     */
    public static long startTime = 0;
    /**
     * 会话ID
     */
    public static String sessionId = "";
    /**
     * Static copy of the last context passed to collect, used for native setup, the debuggable
     * check and storing user-defined data.
     */
    private static Context appContext = null;
    private DeviceInfoCollector collector;
    /**
     * Filled only on the success branch of the reply and written into the report by buildReport.
     */
    private String resultToken;
    private boolean collectSuccess = false;
    private long requestStartTime = 0;
    private long collectDuration = 0;
    /**
     * True after success as well as after errors; false only initially and after the reply branch
     * that stores rawResponse, which is the only case where buildReport returns rawResponse
     * verbatim.
     */
    private boolean failed = false;
    private String rawResponse = "";

    public void collect(final Context context,
                               String env,
                               String appId,
                               boolean sandbox,
                               String host,
                               String url,
                               String backupUrl,
                               boolean verbose,
                               boolean alwaysDemote,
                               CountDownLatch mLatch,
                               String prefix,
                               int profileType,
                               String data,
                               String extra,
                               boolean usePost,
                               boolean useHttps,
                               boolean useSensors) {
        System.currentTimeMillis();
        // Only collectSuccess is reset per call; the other instance fields keep values from
        // earlier calls on the same instance.
        collectSuccess = false;
        AppConfig.useSensors = useSensors;
        // A fresh collector per call; buildReport also reads it, so if buildReport runs before any
        // collect, the null collector on the error path ends in the outer catch.
        collector = DeviceInfoCollector.create(context);
        appContext = context;
        FMAgent.mStatus = FMAgent.STATUS_COLLECTING;

        // The rest of this file reads these settings back from AppConfig rather than from the
        // parameters.
        AppConfig.env = env;
        AppConfig.sandbox = sandbox;
        AppConfig.host = host;
        AppConfig.url = url;
        AppConfig.backupUrl = backupUrl;
        AppConfig.appId = appId;
        AppConfig.verbose = verbose;
        AppConfig.alwaysDemote = alwaysDemote;
        AppConfig.prefix = prefix;
        AppConfig.profileType = profileType;
        AppConfig.extra = extra;

        AppConfig.usePost = usePost;
        AppConfig.useHttps = useHttps;

        // If setContext throws (a Throwable, so link errors are caught too), the native library is
        // loaded and the call retried once; a second failure is ignored.
        if (appContext != null) {
            try {
                HelperJNI.setContext(appContext);
            } catch (Throwable eb) {
                try {
                    System.loadLibrary(decryptString("", 109));
                    HelperJNI.setContext(appContext);
                } catch (Throwable eeb) {
                }
            }
        }

        HelperJNI.exprot(3, 4);
        HelperJNI.exprot(4, 0);
        // 发起请求时注册传感器
        SensorManager mSensorManager = null;
        SensorListener sensorListener = null;
        // Listeners are registered before collection so they run during the request; the finally
        // block unregisters them.
        if (AppConfig.useSensors) {
            SensorListener.prepare();
            mSensorManager = (SensorManager) context.getSystemService("");
            sensorListener = new SensorListener();
            registerSensors(mSensorManager, sensorListener);
        }
        // Clears any short-interval error recorded by an earlier run before this one starts.
        CollectorError.remove(TYPE.ERROR_SHORT_INTERVAL);
        LogUtil.info(decryptString("", 12));
        String rtn = "";
        try {
            startTime = System.currentTimeMillis();
            //采集失败直接返回
            if (collector.collectAll() != 233) {
                return;
            }
            if (!TextUtils.isEmpty(data)) {
                collector.setUserData(data);
            }
            // A null payload skips the network stage entirely, so the status stays at collecting
            // and the report takes the error path.
            byte[] postData = collector.collectData();
            if (postData != null) {
                FMAgent.mStatus = FMAgent.STATUS_PROFILING;
                // The delay error is removed at the end of the reply handling; if the request or
                // parsing throws first, it stays recorded and shows up in the error report.
                CollectorError.addError(TYPE.ERROR_PROFILE_DELAY, decryptString("", 103));

                HashMap params = new HashMap();
                params.put(decryptString("", 87), AppConfig.appId);
                params.put(decryptString("", 83), ProfileKeys.SDK_NAME);
                params.put(ProfileKeys.KEY_EXTRA, AppConfig.extra);

                requestStartTime = System.currentTimeMillis();
                // Demotion sends nothing, so collectSuccess stays false and the report carries the
                // recorded demotion error.
                if (AppConfig.alwaysDemote) {
                    CollectorError.addError(TYPE.ERROR_ALWAYS_DEMOTION, decryptString("", 61));
                } else {
                    // An empty prefix picks the sandbox path only when env matches the sandbox
                    // constant and the default path otherwise; a non-empty prefix is joined with
                    // the URL suffix.
                    String _url = ProfileKeys.PATH_DEFAULT;
                    if (TextUtils.isEmpty(AppConfig.prefix)) {
                        if (AppConfig.env != null && AppConfig.env.equals(FMAgent.ENV_SANDBOX)) {
                            _url = ProfileKeys.PATH_SANDBOX;
                        } else if (AppConfig.env != null && AppConfig.env.equals(FMAgent.ENV_PRODUCTION)) {
                            _url = ProfileKeys.PATH_DEFAULT;
                        }
                    } else {
                        _url = AppConfig.prefix + ProfileKeys.URL_SUFFIX;
                    }
                    // nextInt(999999) gives 0 to 999998; values below 100000 are raised by 100000,
                    // so tmp always has six digits, e.g. 4231 becomes 104231 and the session id is
                    // the current millis followed by 104231.
                    Random rand = new Random();
                    int tmp = rand.nextInt(999999);
                    if (tmp < 100000) {
                        tmp += 100000;
                    }
                    sessionId = System.currentTimeMillis() + "" + tmp;
                    params.put(decryptString("", 1), sessionId + "");
                    // A configured host takes priority over url and backupUrl; usePost only
                    // changes the mode argument passed to postForm.
                    if (AppConfig.host != null) {
                        if (AppConfig.usePost) {
                            rtn = HttpUtil.postForm(AppConfig.host, params, postData, 1);
                        } else {
                            rtn = HttpUtil.postForm(AppConfig.host, params, postData, 0);
                        }
                        System.currentTimeMillis();

                        if (SystemUtils2.isDebuggable(appContext)) {
                            decryptString("", 31);
                            decryptString("", 61);
                            HttpUtil.buildQueryUrl(AppConfig.host, params);
                            decryptString("", 119);
                            decryptString("", 102);
                            decryptString("", 23);
                            decryptString("", 116);
                        }
                    } else {
                        // Without a host, only the first post's reply is kept: url alone or with
                        // backupUrl posts to the computed path and then to url (reply ignored),
                        // backupUrl alone posts only there, and neither posts only to the computed
                        // path.
                        if (AppConfig.backupUrl != null && AppConfig.url != null) {
                            rtn = HttpUtil.postForm(_url, params, postData, 2);
                            HttpUtil.postForm(AppConfig.url, params, postData, 0);
                        } else {
                            if (AppConfig.backupUrl != null) {
                                rtn = HttpUtil.postForm(AppConfig.backupUrl, params, postData, 0);
                            } else {
                                if (AppConfig.url != null) {
                                    rtn = HttpUtil.postForm(_url, params, postData, 2);
                                    HttpUtil.postForm(AppConfig.url, params, postData, 0);
                                } else {
                                    rtn = HttpUtil.postForm(_url, params, postData, 2);
                                }
                            }
                        }

                    }
                    // A non-JSON reply throws JSONException, handled below by recording the raw
                    // reply text.
                    JSONObject json = new JSONObject(rtn);
                    // Three outcomes: the success match stores the token, the second match keeps
                    // the whole reply in rawResponse, and anything else records the reply as a
                    // profile failure.
                    if (decryptString("", 50).equals(json.optString(decryptString("", 32)))) {
                        collectSuccess = true;
                        failed = true;
                        FMAgent.mStatus = FMAgent.STATUS_SUCCESSFUL;
                        resultToken = json.getString(decryptString("", 45));
                        // User-defined data from the reply is stored only when a host was
                        // configured.
                        if (AppConfig.host != null) {
                            String userDefined = json.optString(decryptString("", 54));
                            if (!TextUtils.isEmpty(userDefined)) {
                                DeviceCollector.getInstance().setUserData(userDefined, appContext);
                            }
                        }
                    } else if (decryptString("", 15).equals(json.optString(decryptString("", 111)))) {
                        FMAgent.mStatus = FMAgent.STATUS_FAILED;
                        failed = false;
                        rawResponse = rtn;
                    } else {
                        failed = true;
                        FMAgent.mStatus = FMAgent.STATUS_FAILED;
                        CollectorError.addError(TYPE.ERROR_PROFILE_FAILED, rtn);
                    }
                    CollectorError.remove(TYPE.ERROR_PROFILE_DELAY);
                }
            }
        } catch (JSONException e) {
            failed = true;
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            CollectorError.addError(TYPE.ERROR_JSONERROR, rtn);
        } catch (Throwable eb) {
            // Any other Throwable, including failures thrown by the network calls, is converted by
            // catchErr into an error entry.
            failed = true;
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            JSONObject err = CollectorError.catchErr(eb);
            CollectorError.addError(TYPE.ERROR_PROFILE_FAILED, err);
        } finally {
            // Measured from the start of the request stage, so the figure covers the upload and
            // reply handling.
            collectDuration = System.currentTimeMillis() - requestStartTime;
            // The latch is released before the callback runs, so a waiting thread may resume while
            // buildReport is still working.
            if (mLatch != null) {
                mLatch.countDown();
            }

            // 1次请求结束反注册传感器
            if (AppConfig.useSensors && mSensorManager != null && sensorListener != null) {
                mSensorManager.unregisterListener(sensorListener);
            }
            FMCallback callback = FMAgent.mfmCallBack;
            if (callback != null) {
                // buildReport runs synchronously on this thread and may sleep 2.5 seconds when
                // re-initialising.
                callback.onEvent(this.buildReport(context));
            }
        }
    }

    // 注册所有涉及到的传感器
    private void registerSensors(SensorManager manager, SensorListener listener) {
        // Each sensor is registered only if the device provides it, all at the fastest rate; an
        // exception stops further registrations but leaves earlier ones in place until
        // unregisterListener removes the listener from all of them.
        if (manager == null || listener == null) {
            return;
        }

        try {
            // 加速度计
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                manager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
            }

            // 重力传感器
            Sensor gravity = manager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (gravity != null) {
                manager.registerListener(listener, gravity, SensorManager.SENSOR_DELAY_FASTEST);
            }

            // 光线传感器
            Sensor light = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (light != null) {
                manager.registerListener(listener, light, SensorManager.SENSOR_DELAY_FASTEST);
            }

            // 磁力计
            Sensor magnetometer = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magnetometer != null) {
                manager.registerListener(listener, magnetometer, SensorManager.SENSOR_DELAY_FASTEST);
            }

            // 陀螺仪
            Sensor gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (gyroscope != null) {
                manager.registerListener(listener, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
            }

            // 方向传感器
            Sensor orientation = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientation != null) {
                manager.registerListener(listener, orientation, SensorManager.SENSOR_DELAY_FASTEST);
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * Returns the string given to the callback: rawResponse as is, an encoded token report, an
     * encoded error report, or plain error JSON if anything throws.
     */
    public String buildReport(Context context) {
        try {
            JSONObject report = new JSONObject();
            long currTime = System.currentTimeMillis();
            long ts = currTime - FMAgent.mStartInitTime;
            // Whole days since FMAgent.mStartInitTime, truncated; for example ts = 1,382,400,000
            // ms gives 16 days and triggers the blocking re-init below.
            int days = (int) (ts / 86400000);
            // 距初始化超过15天时重新初始化
            if (days > 15) {
                if (context != null) {
                    final Context appContext = context;
                    final String host = AppConfig.host;
                    FMAgent.init(appContext, host);
                    Thread.sleep(2500);
                }
            }

            // These fields are written before the rawResponse check, so the raw-reply path
            // discards them.
            report.put(decryptString("", 46), ProfileKeys.SDK_VERSION);
            report.put(decryptString("", 26), ProfileKeys.SDK_NAME);
            report.put(decryptString("", 50), DeviceIdProvider2.getDeviceId(context));
            // 请求耗时
            report.put(decryptString("", 121), collectDuration);
            // 距初始化的时长
            report.put(decryptString("", 118), ts);
            // The raw reply is returned unencoded and skips the re-init for 1 to 14 days further
            // down.
            if (!failed && !TextUtils.isEmpty(rawResponse)) {
                return rawResponse;
            }
            String result;
            // The error report combines the collector's data string for the profile type, the
            // recorded error code and a value from the native error helper, with a fixed fallback
            // if the native call throws.
            if (!collectSuccess) {
                String data = collector.getDataString(AppConfig.profileType);
                JSONObject errorJson = new JSONObject();
                String errorCode = CollectorError.getErrorCode();
                String errorMsg = CollectorError.getErrorMsg();
                String platValue = "";
                try {
                    platValue = HelperJNI.err0r(errorCode, errorMsg);
                } catch (Throwable e) {
                    platValue = decryptString("", 41);
                }
                errorJson.put(decryptString("", 9), errorCode);
                errorJson.put(decryptString("", 110), platValue);

                report.put(decryptString("", 89), errorJson);
                report.put(decryptString("", 20), data);
                // The error report is serialized by BoxUtil.limitBox with the profile type,
                // whereas the success report uses plain toString.
                result = BoxUtil.limitBox(report, AppConfig.profileType);
                report = null;
                // A failed init status triggers a re-init in the production environment with the
                // stored options.
                if (FMAgent.STATUS_FAILED.equals(FMAgent.getInitStatus())) {
                    FMAgent.initWithOptions(context, FMAgent.ENV_PRODUCTION, FMAgent.mOptions);
                }
            } else {
                report.put(decryptString("", 27), resultToken);
                result = report.toString();
                report = null;
            }
            try {
                // Native base64 uses the default charset; if it throws, the fallback encoder gets
                // bytes in an explicitly named charset.
                result = HelperJNI.base64encode(result.getBytes());
            } catch (Throwable e) {
                result = TrustManagerHolder.getTrustManager().encode(result.getBytes(decryptString("", 112)));
            }
            // Between 1 and 14 whole days the agent is re-initialised without sleeping; day 0 does
            // nothing, e.g. days = 3 re-inits here.
            if (days >= 1 && days < 15) {
                if (context != null) {
                    FMAgent.init(context, AppConfig.host);
                }
            }
            LogUtil.info(decryptString("", 123));
            return result;
        } catch (Throwable eb) {
            // Error output is plain JSON text, not encoded like the normal results.
            JSONObject err = CollectorError.catchErr(eb);
            return err.toString();
        }
    }

    /**
     * Each pair of characters maps, through their positions in the lookup string sss, to the high
     * and low nibble of one byte, so an odd final character is ignored.
     */
    public static String decryptString(String s, int key) {
        try {
            int len = s.length() / 2;
            byte[] ret = new byte[len];
            char[] ch = s.toCharArray();
            String sss = "";
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int n = sss.indexOf(ch[index]);
                int l = sss.indexOf(ch[index + 1]);
                ret[i] = (byte) (n << 4 | l);
            }
            // The key is folded with two constants into one byte; key 12 gives 0x0c ^ 0x37 ^ 0x6c
            // = 0x57.
            byte k = (byte) (key ^ 0x37 ^ 0x6c);
            ret[0] = (byte) (ret[0] ^ 0x40);
            byte byt = ret[0];
            // Each byte is XORed with k and the previous input byte (saved in temp before
            // overwriting), so every output byte depends on its predecessor in the input.
            for (int i = 1; i < ret.length; i++) {
                byte temp = ret[i];
                ret[i] = (byte) (byt ^ ret[i] ^ k);
                byt = temp;
            }
            return new String(ret, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
