/*
 * Holds one shared set of a Context, a PropertyBag and Android system service handles, and runs
 * device data collection from them. start() records a start time, picks a partner code, prepares
 * native and decoder state, then hands this object to three tasks on a two-thread pool; the tasks
 * reach its private state through the static accessors. Most remaining static methods forward to
 * DeviceInfoCollector or SystemInfoProvider. flush() stamps the encoded start time into the bag,
 * and getDemotionString and getCompleteBytes report the bag's fields and read a native result
 * under one lock. start() does not wait for its tasks, so flush and the readers see whatever the
 * bag holds when they run.
 */
package com.telriren.android.device.collect;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.telriren.android.device.component.ComponentRegistry;
import com.telriren.android.device.component.SensorProvider;
import com.telriren.android.device.probe.PropertyBag;
import com.telriren.android.device.probe2.ByteDecoder;
import com.telriren.android.device.probe2.FieldReporter;
import com.telriren.android.device.probe2.SettingsValueReader;
import com.telriren.android.device.probe2.SystemInfoProvider;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.http.thread.ProbeThreadFactory;
import com.telriren.android.idprovider.CollectorManager;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.shell.common.ShellLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Process-wide singleton built by getInstance; every caller shares the same bag and service
 * handles.
 */
public class InfoBridge {

    /**
     * Kept from the first getInstance call only; contexts passed on later calls are ignored.
     */
    private Context context;

    /**
     * Created in the constructor and shared by the tasks through getPropertyBag; readValue reports
     * its fields, and flush writes the start time into it.
     */
    private PropertyBag propertyBag = null;
    
    /**
     * Each service handle below is filled in one try block in the constructor, so an exception on
     * one lookup leaves it and every later handle null; callers of the accessors must allow for
     * null.
     */
    private TelephonyManager telephonyManager = null;
    private WifiManager wifiManager = null;
    private ActivityManager activityManager = null;
    private WindowManager windowManager = null;
    private ConnectivityManager connectivityManager = null;
    private SensorManager sensorManager = null;
    private LocationManager locationManager = null;
    private SensorCollector sensorCollector = null;

    /**
     * Set by start() just before the tasks are submitted and read by flush(); it stays 0 if
     * start() returned early or was never called, and flush then encodes 0.
     */
    public long startTime = 0;

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private volatile static InfoBridge instance = null;

    /*
     * Accessors used by the collection tasks.
     */
    public static Context getContext(InfoBridge bridge) {
        return bridge.context;
    }

    public static PropertyBag getPropertyBag(InfoBridge bridge) {
        return bridge.propertyBag;
    }

    public static TelephonyManager getTelephonyManager(InfoBridge bridge) {
        return bridge.telephonyManager;
    }

    public static WifiManager getWifiManager(InfoBridge bridge) {
        return bridge.wifiManager;
    }

    public static ActivityManager getActivityManager(InfoBridge bridge) {
        return bridge.activityManager;
    }

    public static WindowManager getWindowManager(InfoBridge bridge) {
        return bridge.windowManager;
    }

    public static ConnectivityManager getConnectivityManager(InfoBridge bridge) {
        return bridge.connectivityManager;
    }

    public static SensorManager getSensorManager(InfoBridge bridge) {
        return bridge.sensorManager;
    }

    public static LocationManager getLocationManager(InfoBridge bridge) {
        return bridge.locationManager;
    }

    /**
     * From here the static methods only forward their arguments to DeviceInfoCollector or
     * SystemInfoProvider and return the result, adding no logic of their own.
     */
    public static String getNestedValue(CollectorManager collectorManager) {
        return DeviceInfoCollector.getNestedValue(collectorManager);
    }

    public static String getDeviceIdentity() {
        return DeviceInfoCollector.getDeviceIdentity();
    }

    public static String getBatteryInfo(Context context) {
        return DeviceInfoCollector.getBatteryInfo(context);
    }

    public static String getCpuInfo(Context context) {
        return DeviceInfoCollector.getCpuInfo(context);
    }

    public static String getRunningInfo(Context context, ActivityManager activityManager) {
        // Copying through a StringBuilder gives the same text, but a null from getRunningInfo
        // makes the StringBuilder constructor throw NullPointerException rather than return null.
        return new StringBuilder(SystemInfoProvider.getRunningInfo(context, activityManager)).toString();
    }

    public static String getLibraryPathInfo() {
        return DeviceInfoCollector.getLibraryPathInfo();
    }

    public static String getMetaDataKeys(Context context) {
        return DeviceInfoCollector.getMetaDataKeys(context);
    }

    public static String getProxyConfig(Context context) {
        return DeviceInfoCollector.getProxyConfig(context);
    }

    public static String getInstalledAppFlags(Context context) {
        return DeviceInfoCollector.getInstalledAppFlags(context);
    }

    public static String getDeviceSerialOrId(Context context) {
        return DeviceInfoCollector.getDeviceSerialOrId(context);
    }

    public static String getWifiInfo(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector.getWifiInfo(context, wifiManager);
    }

    public static Integer getWifiSignalLevel(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector.getWifiSignalLevel(context, wifiManager);
    }

    public static String getDeviceToken() {
        return DeviceInfoCollector.getDeviceToken();
    }

    public static String getSimIdentifier(Context context) {
        return DeviceInfoCollector.getSimIdentifier(context);
    }

    public static String getDeviceModel() {
        return DeviceInfoCollector.getDeviceModel();
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoCollector.getDeviceId(context);
    }

    public static String getDeviceDebugname() {
        return DeviceInfoCollector.getDeviceDebugname();
    }

    /**
     * Unlike its neighbours this forwarder declares Throwable, so callers must catch whatever
     * getDeviceVendor throws.
     */
    public static String getDeviceVendor() throws Throwable {
        return DeviceInfoCollector.getDeviceVendor();
    }

    public static String getClockTimes() {
        return DeviceInfoCollector.getClockTimes();
    }

    public static String getDeviceOSVersion() {
        return DeviceInfoCollector.getDeviceOSVersion();
    }

    public static String getDeviceOSType() {
        return DeviceInfoCollector.getDeviceOSType();
    }

    public static String getDeviceFlavor() {
        return DeviceInfoCollector.getDeviceFlavor();
    }

    public static String getDeviceOSRelease() {
        return DeviceInfoCollector.getDeviceOSRelease();
    }

    public static String getNetworkClass(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector.getNetworkClass(context, wifiManager);
    }

    public static String getLibVersion(Context context) {
        return DeviceInfoCollector.getLibVersion(context);
    }

    public static String getInstallTimes(Context context) {
        return DeviceInfoCollector.getInstallTimes(context);
    }

    public static String getNetworkInfo(Context context) {
        return DeviceInfoCollector.getNetworkInfo(context);
    }

    public static String getAppInfoSummary() {
        // The name differs from its target: this returns SystemInfoProvider.getRunningProcesses().
        return SystemInfoProvider.getRunningProcesses();
    }

    public static String getProcessList(Context context) {
        return SystemInfoProvider.getProcessList(context);
    }

    public static String getDeviceStatus(Context context) {
        return DeviceInfoCollector.getDeviceStatus(context);
    }

    public static int hasNativeEmulatorMarker() {
        return DeviceInfoCollector.hasNativeEmulatorMarker();
    }

    public static String getAppSourceInfo(Context context) {
        return DeviceInfoCollector.getAppSourceInfo(context);
    }

    public static String getMonkeyAndRootJson() {
        return DeviceInfoCollector.getMonkeyAndRootJson();
    }

    /**
     * Returns Object rather than String, so callers need to check the type before using the value.
     */
    public static Object getRegionInfo(Context context) {
        return DeviceInfoCollector.getRegionInfo(context);
    }

    public static Object getCellLocation(Context context) {
        return DeviceInfoCollector.getCellLocation(context);
    }

    public static String getNativeBoardInfo() {
        return DeviceInfoCollector.getNativeBoardInfo();
    }

    public static String getConfigValue(Context context) {
        return DeviceInfoCollector.getConfigValue(context);
    }

    public static String getSerialNumber() {
        return DeviceInfoCollector.getSerialNumber();
    }

    public static String getLocationInfo(Context context, LocationManager locationManager) {
        return DeviceInfoCollector.getLocationInfo(context, locationManager);
    }

    public static int getLocationMode(Context context, LocationManager locationManager) {
        return DeviceInfoCollector.getLocationMode(context, locationManager);
    }

    public static String getKernelVersion() {
        return DeviceInfoCollector.getKernelVersion();
    }

    public static String getBuildProperties() {
        return DeviceInfoCollector.getBuildProperties();
    }

    public static String getCpuAbi() {
        return DeviceInfoCollector.getCpuAbi();
    }

    public static String getTimeZone() {
        return DeviceInfoCollector.getTimeZone();
    }

    public static String getLanguage() {
        return DeviceInfoCollector.getLanguage();
    }

    public static String getBootTime() {
        return DeviceInfoCollector.getBootTime();
    }

    public static String getUptime() {
        return DeviceInfoCollector.getUptime();
    }

    public static String getMountInfo() {
        return DeviceInfoCollector.getMountInfo();
    }

    public static String getSystemFeatures() {
        return DeviceInfoCollector.getSystemFeatures();
    }

    public static Integer getBrightness() {
        return DeviceInfoCollector.getBrightness();
    }

    public static int getNetworkType(Context context) {
        return DeviceInfoCollector.getNetworkType(context);
    }

    public static long getTotalStorage(Context context) {
        return DeviceInfoCollector.getTotalStorage(context);
    }

    public static int getSimState(Context context) {
        return DeviceInfoCollector.getSimState(context);
    }

    public static boolean isDebuggable(Context context) {
        return DeviceInfoCollector.isDebuggable(context);
    }

    public static boolean isAdbEnabled(Context context) {
        return DeviceInfoCollector.isAdbEnabled(context);
    }

    public static Integer getScreenTimeout(Context context) {
        return DeviceInfoCollector.getScreenTimeout(context);
    }

    public static String getPackageSignature(Context context) {
        return DeviceInfoCollector.getPackageSignature(context);
    }

    public static String getInstallerName(Context context) {
        return DeviceInfoCollector.getInstallerName(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoCollector.getAndroidId(context);
    }

    public static String getScreenInfo(Context context) {
        return DeviceInfoCollector.getScreenInfo(context);
    }

    public static String getStorageInfo(Context context) {
        return DeviceInfoCollector.getStorageInfo(context);
    }

    public static String getMemoryInfo(Context context) {
        return DeviceInfoCollector.getMemoryInfo(context);
    }

    public static String getAccessibilityInfo(Context context) {
        return DeviceInfoCollector.getAccessibilityInfo(context);
    }

    public static String getInputMethods(Context context) {
        return DeviceInfoCollector.getInputMethods(context);
    }

    public static String getAppName(Context context) {
        return DeviceInfoCollector.getAppName(context);
    }

    public static String getMemoryState(Context context, ActivityManager activityManager) {
        return DeviceInfoCollector.getMemoryState(context, activityManager);
    }

    public static String getTelephonyInfo(Context context, TelephonyManager telephonyManager) {
        return DeviceInfoCollector.getTelephonyInfo(context, telephonyManager);
    }

    public static String getActiveNetworkInfo(Context context, ConnectivityManager connectivityManager,
            WifiManager wifiManager) {
        return DeviceInfoCollector.getActiveNetworkInfo(context, connectivityManager, wifiManager);
    }

    public static String getConnectivityInfo(Context context, ConnectivityManager connectivityManager) {
        return DeviceInfoCollector.getConnectivityInfo(context, connectivityManager);
    }

    public static String getSensorList(SensorManager sensorManager, WindowManager windowManager) {
        return DeviceInfoCollector.getSensorList(sensorManager, windowManager);
    }

    public static String getNetworkAddresses(Context context, WifiManager wifiManager,
            ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return DeviceInfoCollector.getNetworkAddresses(context, wifiManager, connectivityManager, telephonyManager);
    }

    /*
     * The sensor values come from an optional provider looked up by name;
     * "[]" is returned when it is not registered.
     */
    public static String getSensorRecords() {
        SensorProvider provider = (SensorProvider) ComponentRegistry.find("com.telriren.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return provider != null ? provider.getRecords() : "[]";
    }

    public static String getSensorSummary() {
        SensorProvider provider = (SensorProvider) ComponentRegistry.find("com.telriren.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return provider != null ? provider.getSummary() : "[]";
    }

    public static String getSensorEvents() {
        SensorProvider provider = (SensorProvider) ComponentRegistry.find("com.telriren.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return provider != null ? provider.getEvents() : "[]";
    }

    public static String getSensorReadings() {
        SensorProvider provider = (SensorProvider) ComponentRegistry.find("com.telriren.android.sensor.g99q9ggq99qgq9gq9q_SN");
        return provider != null ? provider.getReadings() : "[]";
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static InfoBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (InfoBridge.class) {
                if (instance == null) {
                    instance = new InfoBridge(context);
                }
            }
        }
        return instance;
    }

    /**
     * Milliseconds since the given time; 1 if the clock went backwards.
     */
    public static Long elapsedSince(long creationTime) {
        Long result = System.currentTimeMillis() - creationTime;
        if (result < 0) {
            result = 1L;
        }
        return result;
    }

    /**
     * Private so getInstance is the only way to build one; the bag and SensorCollector are created
     * before the try, so a failing service lookup never leaves them null.
     */
    private InfoBridge(Context context) {
        this.context = context;
        propertyBag = new PropertyBag();
        sensorCollector = new SensorCollector();

        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The sensor service is fetched only when Config.crashReportEnabled is set; otherwise
            // getSensorManager returns null for the life of the singleton.
            if (Config.crashReportEnabled) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
        } catch (Exception e) {
            // Only a fixed warning is logged and the exception itself is dropped, so the failing
            // service is not recorded.
            ShellLog.log(ShellLog.Level.WARN, "get system service error");
        }
    }


    /**
     * Serializes readValue so the field report and the native read for one key run as a unit when
     * getDemotionString and getCompleteBytes are called from different threads.
     */
    private final Object lock = new Object();

    /**
     * Reports the fields for the key and reads the native result;
     * anything but "complete" is returned base64-encoded.
     */
    @Nullable
    private byte[] readValue(PropertyBag data, String key) throws Throwable {
        synchronized (lock) {
            // The bag's fields are reported under the key before the native call, and both steps
            // stay inside the lock so another key's report cannot run between them.
            FieldReporter.reportAnnotatedFields(data, key,null);

            // The boolean passed to native call 12 is true only for the "demotion" key; a null
            // result is returned as null without encoding.
            byte[] o = (byte[]) HelperJNI.invokeNative(12, new Object[]{("demotion".equals(key))});
            if (o != null) {
                boolean keyIsComplete = "complete".equals(key);
                if (keyIsComplete) {
                    return o;
                } else {
                    // URL-safe alphabet with no padding and no line breaks, so the output is plain
                    // ASCII; for example, 3 input bytes give 4 characters and 4 bytes give 6
                    // rather than 8, since the "==" padding is dropped.
                    return Base64.encode(o, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                }
            } else {
                return null;
            }
        }
    }


    /**
     * Runs the collection tasks; without a property bag only idLatch is released.
     */
    public void start(final TDOption option, CountDownLatch otherLatch, final CountDownLatch idLatch) {
        // With no bag, idLatch is counted all the way down so any thread waiting on it is released
        // at once; otherLatch is left untouched and no tasks run.
        if (propertyBag == null) {
            while (idLatch.getCount() > 0) {
                idLatch.countDown();
            }
            return;
        }
        // Recorded before any task is queued so flush() stamps the moment collection began, not
        // when it ended.
        startTime = System.currentTimeMillis();
        String partnerCode;
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to
        // Config.channelId.
        if (TextUtils.isEmpty(option.getPartnerCode())) {
            partnerCode = Config.channelId;
        } else {
            partnerCode = option.getPartnerCode();
        }
        // Native call 7 and the two resets run on the calling thread and complete before any task
        // is submitted, so every task starts from this prepared state.
        HelperJNI.invokeNative(7, null);
        ByteDecoder.prepare();
        SettingsValueReader.resetState();

        //只使用两个线程执行数据采集任务
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                2,
                2,
                0L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(1),
                new ProbeThreadFactory());
        // One CollectorManager is shared by InitTask2 and CollectorTask.
        CollectorManager collectorManager = CollectorManager.getInstance();
        // Only InitTask2 receives otherLatch; all three tasks receive idLatch.
        threadPoolExecutor.execute(new InitTask2(this, collectorManager, partnerCode, option, otherLatch, idLatch));
        threadPoolExecutor.execute(new DeviceProbeTask(this, partnerCode, option, idLatch));
        threadPoolExecutor.execute(new CollectorTask(this, partnerCode, option, collectorManager, idLatch));
        // shutdown() still lets the queued task run but refuses new ones, so the threads end after
        // the third task; start() returns without waiting.
        threadPoolExecutor.shutdown();
    }

    /**
     * Stores the encoded start time in the property bag.
     */
    public void flush() {
        if (propertyBag != null) {
            // Safe to call before start(), but then startTime is still 0 and that is what gets
            // encoded.
            propertyBag.setTimestamp(TimeEncoder.encode(startTime));
        }
    }

    /**
     * Returns the base64 text of the native result for "demotion", or null when native code
     * returns nothing or any step throws.
     */
    @Nullable
    public String getDemotionString() {
        try {
            byte[] rd = readValue(propertyBag, "demotion");
            if (rd != null) {
                // The bytes are base64 ASCII, so decoding them as UTF-8 keeps the text unchanged;
                // the UnsupportedEncodingException this overload declares is caught below with
                // everything else.
                return new String(rd, "utf-8");
            }
        } catch (Throwable t) {
            // Errors are logged as JSON and turned into a null return, so callers cannot tell a
            // failure from an empty native result.
            JSONObject throwableMsg = ShellLog.toJson(t);
            ShellLog.logJson(ShellLog.Level.ERROR, throwableMsg);
        }
        return null;
    }

    /**
     * Returns the raw, unencoded native bytes for "complete", or null on a null native result or
     * any exception, which is logged.
     */
    @Nullable
    public byte[] getCompleteBytes() {
        try {
            return readValue(propertyBag, "complete");
        } catch (Throwable t) {
            JSONObject throwableMsg = ShellLog.toJson(t);
            ShellLog.logJson(ShellLog.Level.ERROR, throwableMsg);
        }
        return null;
    }
}
