package cn.zenbedex.android.core.tuhu.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import cn.DorteMex.util.StringUtils;

import cn.zenbedex.android.core.tuhu.SessionState;
import cn.zenbedex.android.core.tuhu.settings.CollectorState;
import cn.zenbedex.android.core.tuhu.model.LoadedClassCollector;
import cn.zenbedex.android.core.tuhu.model.WifiScanCollector;
import cn.zenbedex.android.core.tuhu.session.ResultHolder;
import cn.zenbedex.android.core.tuhu.util.AppListCollector;
import cn.zenbedex.android.core.tuhu.util.ContextSsidCheck;
import cn.zenbedex.android.core.tuhu.util.DeviceProbe;
import cn.zenbedex.android.core.tuhu.util.JsSignatureCollector;
import cn.zenbedex.android.core.tuhu.util.PackageCheck;
import cn.zenbedex.android.core.tuhu.util.PackageSsidCheck;
import cn.zenbedex.android.core.tuhu.util.RuntimeCheck;
import cn.zenbedex.android.core.tuhu.util.SharedPrefsUtil;
import cn.zenbedex.android.core.tuhu.util.SsidCheck;
import cn.zenbedex.android.core.tuhu.util.SystemCompat;
import cn.zenbedex.android.core.tuhu.util.SystemInfoReader;
import cn.zenbedex.android.core.tuhu.util.TextUtil;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;
import cn.zenbedex.android.shell.tuhu.utils.BoxUtil;
import cn.zenbedex.android.shell.tuhu.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil {

    private static final String JOIN_SEPARATOR = decodeString("", 45);
    public static final String KEY_PRIMARY = decodeString("", 88);
    public static final String KEY_SECONDARY = decodeString("", 37);
    public static final String proxyKey = decodeString("", 114);
    public static final String KEY_REPORT = decodeString("", 58);
    public static final String KEY_FIRST_PART = decodeString("", 50);
    public static final String KEY_SECOND_PART = decodeString("", 117);

    public static String cachedValue = null;
    public static int riskFlags = 0;

    static String collectLoadedClassInfo() throws Throwable {
        String ret = "";

        try {
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Class<?> clBase = loader.loadClass(decodeString("", 50));
            boolean isOldClassLoader = false;
            Field fLoadedClass = null;
            Field[] declaredFields = clBase.getDeclaredFields();
            int len = declaredFields.length;
            for (int i = 0; i < len; i++) {
                Field field = declaredFields[i];
                if (decodeString("", 107).equals(field.getName())) {
                    fLoadedClass = clBase.getDeclaredField(decodeString("", 56));
                    break;
                } else if (decodeString("", 6).equals(field.getName())) {
                    isOldClassLoader = true;
                    fLoadedClass = clBase.getDeclaredField(decodeString("", 54));
                    break;
                }
            }
            if (null != fLoadedClass) {
                fLoadedClass.setAccessible(true);
            }
            @SuppressWarnings("unchecked")
            Map<Member, Object> classesMap = (Map) fLoadedClass.get(null);
            Class<?> clhm = null;
            Method mvalue = null;
            if (!isOldClassLoader) {
                clhm = loader.loadClass(decodeString("", 120));
                mvalue = clhm.getDeclaredMethod(decodeString("", 19));
            }
            LoadedClassCollector rc = new LoadedClassCollector();
            rc.init();
            for (Map.Entry<Member, Object> entry : classesMap.entrySet()) {
                Member cls = entry.getKey();
                Object clsValue = entry.getValue();
                int isAndroid = LoadedClassCollector.classify(cls.toString());
                if (isAndroid != -1) {
                    Object[] valuesArray = null;
                    if (clhm != null && clhm.isInstance(clsValue)) {
                        valuesArray = (Object[]) mvalue.invoke(clsValue);
                    } else if (TreeSet.class.isInstance(clsValue)) {
                        valuesArray = ((TreeSet<?>) clsValue).toArray();
                    }

                    int tlen = valuesArray.length;
                    for (int s = 0; s < tlen; s++) {
                        Object dex = valuesArray[s];
                        String classLoaderName = dex.getClass().getName();
                        classLoaderName = dex.getClass().getClassLoader().toString();
                        String[] splits = classLoaderName
                                .split(new String(new byte[]{34}));
                        if (splits.length > 1) {
                            classLoaderName = classLoaderName
                                    .split(new String(new byte[]{34}))[1];
                            String[] arr = classLoaderName.split(decodeString("", 82));
                            String dexFile = arr[classLoaderName.split(decodeString("", 42)).length - 1];

                            rc.add(classLoaderName, isAndroid);
                        }
                    }
                }
            }
            ret = rc.toString();
        } catch (Exception e) {
            //do nothing
        }
        if (null == ret || "".equals(ret)) {
            LoadedClassCollector.markEmpty();
        }
        return ret;
    }

    private static final String TEXT_43 = decodeString("", 43);
    private static final String TEXT_63 = decodeString("", 63);
    private static final String TEXT_92 = decodeString("", 92);
    private static final String TEXT_118 = decodeString("", 118);
    private static final String TEXT_56 = decodeString("", 56);

    static Integer checkDebugState() {
        HelperJNI.exprot(8, 0);
        String flags = SessionState.detectFlags;
        int state;
        if (flags != null) {
            state = Integer.parseInt(flags);
        } else {
            state = 0;
        }
        if (Debug.isDebuggerConnected()) {
            state |= 0x20;
        }
        if (CollectorState.killOnTamper && state != 0) {
            HelperJNI.exprot(9, 0);
            int myPid = android.os.Process.myPid();
            LogUtil.err(decodeString("", 44) + myPid
                    + decodeString("", 37));
            android.os.Process.killProcess(myPid);
            System.exit(0);
        }
        return state;
    }

    static String getFilesPath(Context context) {
        if (context.getFilesDir() != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        return decodeString("", 22);
    }

    static String getIpProxy(Context context) {
        int port = 0;
        String host = null;
        if (SystemCompat.isSdkAtLeast(14)) {
            host = System.getProperty(decodeString("", 77));
            String proxyPort = System.getProperty(decodeString("", 76));
            if (null == proxyPort || "".equals(proxyPort)) {
                proxyPort = decodeString("", 37);
            }
            port = Integer.parseInt(proxyPort);
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        if (!TextUtil.isEmpty(host)) {
            return StringUtils.newBuilderString(host).append(decodeString("", 32)).append(port).toString();
        }
        return "";
    }

    static String getDiskInfo() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        long totalBlocks;
        if (SystemCompat.isSdkBelow(18)) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            totalBlocks = stat.getBlockCountLong();
        }
        return joinValues(totalBlocks * blockSize, availableBlocks * blockSize);
    }

    static String getInstalledApp(Context context) {
        return DeviceHelper.getInstalledApps(context);
    }

    private static final String TEXT_12 = decodeString("", 12);
    private static final String TEXT_63_2 = decodeString("", 63);

    static String getBuildInfo(Context context) {
        int OSRuntime = Build.VERSION.SDK_INT;
        String OSVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        if (null != phoneModel && phoneModel.length() > 30) {
            phoneModel = phoneModel.substring(0, 30);
        }
        String product = Build.PRODUCT;
        String manufacturer = Build.BRAND;
        if (null != manufacturer && manufacturer.length() > 30) {
            manufacturer = manufacturer.substring(0, 30);
        }
        String serialNumber = "";
        if (OSRuntime <= Build.VERSION_CODES.O) {
            serialNumber = Build.SERIAL;
        } else if (OSRuntime <= Build.VERSION_CODES.P) {
            serialNumber = SystemCompat.hasPermission(context, "") ? Build.getSerial() : Build.SERIAL;
        } else {
            serialNumber = decodeString("", 127);
        }
        String buildId = Build.DISPLAY;
        String buildHost = Build.HOST;
        String buildDevice = Build.DEVICE;
        String buildHardware = Build.HARDWARE;
        if (null != buildHardware && buildHardware.length() > 30) {
            buildHardware = buildHardware.substring(0, 30);
        }
        String buildTags = Build.TAGS;
        String buildFinger = Build.FINGERPRINT;

        return joinValues(OSRuntime, OSVersion, phoneModel, product, manufacturer, serialNumber, buildId,
                buildHost, buildDevice, buildHardware, buildTags, buildFinger);
    }

    static String getBizId() {
        HelperJNI.exprot(6, 1);
        return SessionState.bizId;
    }

    static String joinNoValues() {
        return joinValues();
    }

    static Integer getGlobalSetting(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "", 0);
    }

    // getInstallerPackageName throws for packages that are not installed
    static String probeInstalledPackages(Context context) {
        String[] packageNames = {decodeString("", 125),
                decodeString("", 90),
                decodeString("", 95),
                decodeString("", 33),
                decodeString("", 19),
                decodeString("", 61),
                decodeString("", 105),
                decodeString("", 31),
                decodeString("", 38),
                decodeString("", 73),
                decodeString("", 0),
                decodeString("", 33),
                decodeString("", 38),
                decodeString("", 88),
                decodeString("", 95),
                decodeString("", 9),
                decodeString("", 32),
                decodeString("", 103),
                decodeString("", 126),
                decodeString("", 59),
                decodeString("", 109),
                decodeString("", 13),
                decodeString("", 124),
                decodeString("", 95),
                decodeString("", 85),
                decodeString("", 24),
                decodeString("", 25),
                decodeString("", 9),
                decodeString("", 96),
                decodeString("", 12),
                decodeString("", 99),
                decodeString("", 9),
                decodeString("", 31),
                decodeString("", 88),
                decodeString("", 40),
                decodeString("", 118),
                decodeString("", 5),
                decodeString("", 101),
                decodeString("", 35),
                decodeString("", 37),
                decodeString("", 86),
                decodeString("", 77),
                decodeString("", 38),
                decodeString("", 35),
                decodeString("", 56),
                decodeString("", 112),
                decodeString("", 89),
                decodeString("", 107),
                decodeString("", 90),
                decodeString("", 69),
                decodeString("", 44),
                decodeString("", 105),
                decodeString("", 60),
                decodeString("", 24),
                decodeString("", 125),
                decodeString("", 12),
                decodeString("", 53),
                decodeString("", 82)};
        List<Integer> found = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < 58; i++) {
            try {
                pm.getInstallerPackageName(packageNames[i]);
                found.add(Integer.valueOf(i));
            } catch (IllegalArgumentException e) {
                //do nothing
            }
        }
        if (found.isEmpty()) {
            return "";
        }
        if (found.size() > 10) {
            riskFlags |= 1;
            return "";
        }
        return found.toString();
    }

    private static final String TEXT_2 = decodeString("", 2);

    public static String getMetaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle.getString(decodeString("", 2));
        } catch (Exception e) {
            return null;
        }
    }

    static String getTimeInfo(Context context) {
        TimeZone tz = TimeZone.getDefault();
        String timeInfo = "";
        if (tz != null) {
            int zoneOffset = tz.getRawOffset() / (1000 * 60);
            int dstOffset = tz.getDSTSavings() / (1000 * 60);
            timeInfo = decodeString("", 32) + dstOffset + decodeString("", 38) + zoneOffset;
        }
        String locale = Locale.getDefault().getLanguage();
        int settingScreenBright = -1;
        ContentResolver cr = context.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(cr, "");
        } catch (Settings.SettingNotFoundException e) {
            //do nothing
        }
        if (brightness < 0) {
            settingScreenBright = -1;
        } else if (brightness > 255) {
            settingScreenBright = 256;
        } else {
            settingScreenBright = brightness;
        }
        return joinValues(timeInfo, locale, settingScreenBright);
    }

    static Integer getSatelliteWifiLevel(Context context, WifiManager wifi) {
        int satelliteWifiLevel = -1;
        String bssid = "";
        if (!CollectorState.debugMode) {
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            bssid = wifiInfo.getSSID();
        }
        PackageManager pm = context.getPackageManager();
        Object className = DeviceProbe.findPackage(pm, decodeString("", 19));

        if (className != null) {
            satelliteWifiLevel = 1;
        } else if (!TextUtils.isEmpty(bssid) && bssid.contains(decodeString("", 39))) {
            satelliteWifiLevel = 2;
        } else {
            className = DeviceProbe.findPackage(pm, decodeString("", 80));
            if (className != null) {
                satelliteWifiLevel = 3;
            } else {
                className = DeviceProbe.findPackage(pm, decodeString("", 118));
                if (className != null) {
                    satelliteWifiLevel = 3;
                } else if (PackageSsidCheck.matches(pm, bssid)) {
                    satelliteWifiLevel = 4;
                } else if (PackageCheck.matches(pm)) {
                    satelliteWifiLevel = 5;
                } else if (SsidCheck.matches(bssid)) {
                    satelliteWifiLevel = 6;
                } else if (ContextSsidCheck.matches(context, bssid)) {
                    satelliteWifiLevel = 7;
                } else if (RuntimeCheck.matches()) {
                    satelliteWifiLevel = 8;
                }
            }
        }
        return satelliteWifiLevel;
    }

    static String getLauncherClass(Context context) {
        String launcherClass = null;
        try {
            Class<?> biggerProps = Class.forName(decodeString("", 29));
            Method m1 = biggerProps.getMethod(decodeString("", 24), Context.class);
            launcherClass = (String) m1.invoke(null, context);
        } catch (Throwable e) {
            //do nothing
        }
        return launcherClass;
    }

    static String getEmulatorFeature() {
        return HelperJNI.bigtitanx(1);
    }

    static boolean getXposedNoProbe() {
        File f = null;
        String[] mStrings = {decodeString("", 78), decodeString("", 64), decodeString("", 53),
                decodeString("", 62), decodeString("", 98), decodeString("", 77), decodeString("", 78),
                decodeString("", 102), decodeString("", 108), decodeString("", 95)};
        boolean found = false;
        for (int i = 0; i < mStrings.length; i++) {
            f = new File(mStrings[i]);
            if (f.exists() && !f.isDirectory() && f.canExecute()) {
                found = true;
                break;
            }
        }
        if (!found) {
            try {
                found = HelperJNI.well();
            } catch (Throwable e) {
                //do nothing
            }
        }

        return found;
    }

    private static final String[] fileProbePaths = {decodeString("", 104), decodeString("", 65), decodeString("", 112),
            decodeString("", 63), decodeString("", 4), decodeString("", 68), decodeString("", 56), decodeString("", 88)};

    // the last path is reported when it is missing, all others when present
    static String getRemoteProbe() {
        String ret = "";
        for (int i = 0; i < fileProbePaths.length; i++) {
            if (new File(fileProbePaths[i]).exists()) {
                if (i != 7) {
                    ret = StringUtils.newBuilderString(ret).append(ret.length() > 0 ? decodeString("", 112) + i : i).toString();
                }
            } else {
                if (i == 7) {
                    ret = StringUtils.newBuilderString(ret).append(ret.length() > 0 ? decodeString("", 104) + i : i).toString();
                }
            }
        }
        return ret;
    }

    static String getWifiInfo(Context context, WifiManager wifi) {
        boolean readPermission = SystemCompat.hasPermission(context, "");
        String ip = "";
        String mac = "";
        String ssid = "";
        String bssid = "";
        int dhcpGwInt = 0;
        int dhcpMaskInt = 0;
        if (readPermission && wifi.isWifiEnabled()) {
            if (!CollectorState.debugMode) {
                WifiInfo info = wifi.getConnectionInfo();
                int ipInt = info.getIpAddress();
                ip = TextUtil.ipToString(ipInt);
                mac = SystemCompat.isSdkBelow(23) ? info.getMacAddress() : DeviceHelper.macFromIp(ip);
                ssid = info.getSSID();
                bssid = info.getBSSID();
            }
            DhcpInfo dhcpInfo = wifi.getDhcpInfo();
            dhcpGwInt = dhcpInfo.gateway;
            dhcpMaskInt = dhcpInfo.netmask;
        }
        if (TextUtil.isEmpty(mac)) {
            String firstKey = decodeString("", 99);
            String secondKey = decodeString("", 68);
            mac = SystemInfoReader.getProperty(firstKey);
            if (TextUtil.isEmpty(mac)) {
                mac = SystemInfoReader.getProperty(secondKey);
            }
        }
        return joinValues(ip,
                (TextUtils.isEmpty(mac) ? DeviceProbe.fallbackMac() : mac),
                ssid, bssid, dhcpGwInt, dhcpMaskInt);
    }

    static String getPlaceholder() {
        return null;
    }

    static WifiScanCollector getWifiScanList(Context context, WifiManager wifi) {
        if (!CollectorState.debugMode && SystemCompat.hasPermissions(context, "", "")) {
            try {
                List<ScanResult> files = wifi.getScanResults();
                int size = files.size();
                if (size == 0) {
                    return new WifiScanCollector();
                } else {

                    if (size > 10) {
                        size = 10;
                    }
                    WifiScanCollector rc = new WifiScanCollector();
                    for (int i = 0; i < size; i++) {
                        rc.add(files.get(i).BSSID, files.get(i).SSID, files.get(i).level);
                    }
                    return rc;
                }

            } catch (Exception e) {
                return null;
            }
        }
        return null;

    }

    public static String getSimInfo(Context context) {
        String simCount = "";
        String simState = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService("");
        int simCount2 = 0;
        String realSimCount = "";
        if (SystemCompat.isSdkAtLeast(23)) {
            int simcount = tm.getPhoneCount();
            simCount2 = simcount;
            realSimCount = SystemCompat.hasPermission(context, "")
                    ? String.valueOf(
                    SubscriptionManager.from(context).getActiveSubscriptionInfoCount())
                    : decodeString("", 109);
            simCount = simCount2 + decodeString("", 47) + realSimCount;
            JSONArray array = new JSONArray();
            if (simCount2 == 2) {
                int sim1 = -1;
                int sim2 = -1;
                try {
                    sim1 = tm.getSimState(0);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    sim2 = tm.getSimState(1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                array.put(sim1);
                array.put(sim2);
                simState = array.toString();
            } else if (simCount2 == 1) {
                int sim = -1;
                try {
                    sim = tm.getSimState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                array.put(sim);
                simState = array.toString();
            } else {
                array.put(decodeString("", 121));
                simState = array.toString();
            }
        } else {
            simCount = decodeString("", 48);
            simState = "";
        }
        return joinValues();
    }

    static Boolean isSecureSettingEnabled(Context context) {
        int settingValue = Settings.Secure.getInt(context.getContentResolver(), "", 0);
        return settingValue != 0;
    }

    static String readAddressTable() {
        String data = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(decodeString("", 37)));
            String line = "";
            int count = 0;
            do {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                try {
                    String macline = line.trim();
                    if (macline.length() < 63) {
                        continue;
                    }
                    String upmacline = macline.toUpperCase(Locale.US);
                    if (upmacline.contains(decodeString("", 125))) {
                        continue;
                    }
                    String name = macline.substring(0, 17).trim();
                    String channel = macline.substring(29, 32).trim();
                    String mac = macline.substring(41, 63).trim();

                    if (mac.contains(decodeString("", 22))) {
                        continue;
                    }
                    count += 1;
                    data = data + mac.replace(decodeString("", 124), "") + name + decodeString("", 74);
                    if (count >= 20) {
                        break;
                    }
                } catch (Exception ex) {
                    // ignore
                }
            }
            while (true);
            reader.close();
            data = data.substring(0, data.length() - 1);
        } catch (Exception ex) {
            data = "";
        }
        return data;
    }

    static String getEmptyValue(Context context) {
        return joinValues();
    }

    static String getSensorSnapshot() {
        String value = SensorCollector.getAccelerometerValues();
        if (value == null) {
            value = decodeString("", 123);
        }
        return value;
    }

    static String getBatteryAndCpu(Context context) {
        return joinValues(DeviceHelper.getCpuInfo(context), DeviceHelper.getCpuLoad(context),
                DeviceHelper.getMemUsage(context));
    }

    static String getIpv6Address(Context context) {
        String ip6addr = "";
        try {
            Enumeration<NetworkInterface> netEnum = NetworkInterface.getNetworkInterfaces();
            while (netEnum.hasMoreElements()) {
                NetworkInterface netIF = netEnum.nextElement();
                String name = netIF.getName();
                if (name == null || !decodeString("", 41).equals(name)) {
                    continue;
                }
                NetworkInterface ni = NetworkInterface.getByName(name);
                if (ni != null) {
                    Enumeration<InetAddress> nin = ni.getInetAddresses();
                    while (nin.hasMoreElements()) {
                        InetAddress ip = nin.nextElement();
                        if (ip instanceof Inet6Address) {
                            String addr = ip.getHostAddress();
                            if (addr.contains(decodeString("", 94))) {
                                ip6addr = addr.substring(0, addr.length() - 6);
                            }
                        }
                    }
                }
                break;
            }
        } catch (Exception e) {
            // do nothing
        }

        return ip6addr;
    }

    static String getProxyProperty(Context context) {
        String[] keys = new String[]{proxyKey};
        Map props = DeviceHelper.readProperties(context, keys);
        if (props != null && !props.isEmpty()) {
            return (String) props.get(proxyKey);
        }
        return "";
    }

    static String getHardwareInfo() {
        String[] keys = {decodeString("", 63), decodeString("", 86)};
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, keys);
        Map values = SystemInfoReader.readKeyValues(decodeString("", 24), list, decodeString("", 45));
        String property = SystemInfoReader.getProperty(decodeString("", 105));
        return !values.isEmpty() && values.size() == 2 ? joinValues(property, values.get(keys[0]), values.get(keys[1]))
                : joinValues(property, null, null);
    }

    static String getTrafficStats() {
        long mobileRxBytes = TrafficStats.getMobileRxBytes();
        long mobileTxBytes = TrafficStats.getMobileTxBytes();
        long totalTxBytes = TrafficStats.getTotalTxBytes();
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        return String.format(decodeString("", 72), Long.valueOf(mobileRxBytes),
                Long.valueOf(mobileTxBytes), Long.valueOf(totalTxBytes), Long.valueOf(totalRxBytes));
    }

    static String getSatelliteWifi(Context context, ConnectivityManager cm,
                                   WifiManager wifi) {
        String wifi_android_log = DeviceHelper.getNetworkSummary(context, cm, wifi);

        return wifi_android_log;
    }

    private static final String TEXT_65 = decodeString("", 65);

    private static final String BATTERY_ACTION = decodeString("", 67);

    static String getBatteryInfo(Context context) {
        IntentFilter batteryFilter = new IntentFilter(BATTERY_ACTION);
        Intent batteryStatus = context.registerReceiver(null, batteryFilter);
        int status = batteryStatus.getIntExtra(decodeString("", 10), 0);
        int level = batteryStatus.getIntExtra(decodeString("", 124), 0);
        int scale = batteryStatus.getIntExtra(decodeString("", 88), 0);
        String statusPlus = decodeString("", 66);
        switch (status) {
            case 1:
                statusPlus = decodeString("", 66);
                break;
            case 2:
                statusPlus = decodeString("", 99);
                break;
            case 3:
                statusPlus = decodeString("", 118);
                break;
            case 4:
                statusPlus = decodeString("", 56);
                break;
            case 5:
                statusPlus = decodeString("", 25);
                break;
        }
        return joinValues(level, statusPlus, scale);
    }

    static int getRiskFlags(Context context) {
        int baseFlags = DeviceHelper.checkBaseFlags();
        // too many probe packages were found: only the base flags count
        if ((riskFlags & 1) == 1) {
            return baseFlags;
        }
        int contextFlags = DeviceHelper.checkContextFlags(context);
        int runtimeFlags = DeviceHelper.checkRuntimeFlags();
        int fileFlags = DeviceHelper.checkFileFlags();
        return contextFlags | runtimeFlags | ((fileFlags & 8) == 0 && DeviceHelper.checkSystemState() == 1
                ? fileFlags | 8 : fileFlags) | baseFlags;
    }

    static String getBoxId() {
        String boxId = BoxUtil.box7();
        if (boxId != null && boxId.length() > 0) {
            boxId = StringUtils.substringFrom(boxId, -1, 0);
        } else {
            boxId = "";
        }
        return boxId;
    }

    static String getBoxTag() {
        String boxTag = BoxUtil.box16();
        if (boxTag != null && boxTag.length() > 0) {
            boxTag = StringUtils.substringFrom(boxTag, -1, 0);
        } else {
            boxTag = "";
        }
        return boxTag;
    }

    static String getBootTime() {
        long upTime = SystemClock.elapsedRealtime();
        long uuTime = SystemClock.uptimeMillis();
        long current_t = System.currentTimeMillis();
        return joinValues(current_t, upTime, uuTime);
    }

    static String getDeviceJsInfo(Context context) {
        String devicesInfoFromDeviceJS = DeviceJsCollector.getInstance().collect(context);
        if (devicesInfoFromDeviceJS != null && devicesInfoFromDeviceJS.length() <= 70) {
            devicesInfoFromDeviceJS = null;
        }
        return devicesInfoFromDeviceJS;
    }

    static String getDeviceJsSignature(Context context) {
        return JsSignatureCollector.getInstance().collect(context);
    }

    static String getFpIC5(Context context) {
        return HelperJNI.fpic5(context);
    }

    static String getNativeReport() {
        HelperJNI.exprot(5, 1);
        return SessionState.nativeReport;
    }

    public static String getAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        return AppListCollector.getInstance().collect(pm);
    }

    static String getSecureSetting(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), "");
        if (value == null) {
            value = "";
        }
        return value;
    }

    @TargetApi(14)
    static String getAccessibilityServices(Context context) {
        new ArrayList<>();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("");
        PackageManager pm = context.getPackageManager();
        if (accessibilityManager == null) {
            return "";
        }
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(-1);
        if (enabledServices != null && enabledServices.size() != 0) {
            List<String> services = new ArrayList<>();
            HashSet<String> seenNames = new HashSet<>();
            for (AccessibilityServiceInfo info : enabledServices) {
                ResolveInfo resolveInfo = info.getResolveInfo();
                if (resolveInfo != null) {
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    if (serviceInfo == null) {
                        continue;
                    }
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if (!TextUtils.isEmpty(name) && !seenNames.contains(name)) {
                        seenNames.add(name);
                        String label = pm != null ? resolveInfo.loadLabel(pm).toString() : "";
                        List<String> entry = new ArrayList<>();
                        entry.add(packageName);
                        entry.add(name);
                        entry.add(label);
                        services.add(entry.toString());
                    }
                }
            }
            return services.toString();
        }
        return "";
    }

    static String getRenderTouch() {
        return SessionState.renderTouch;
    }

    static String getSessionTag() {
        return SessionState.sessionTag;
    }

    static String getEmptyInfo() {
        return joinValues();
    }

    static String getLocationInfo(Context context, LocationManager myLocationManager) {
        if (!CollectorState.debugMode) {
            SimpleLocationListener gpsLocationListener = new SimpleLocationListener();
            SimpleLocationListener networkLocationListener = new SimpleLocationListener();
            Looper.prepare();
            if (SystemCompat.hasPermission(context, "")) {
                List<String> list = myLocationManager.getAllProviders();
                if (list != null) {
                    if (list.contains(LocationManager.GPS_PROVIDER))
                        myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1000.0F, gpsLocationListener);
                    if (list.contains(""))
                        myLocationManager.requestLocationUpdates("", 1000L, 1.0F, networkLocationListener);
                }
            }
            if (SystemCompat.hasPermission(context, "")) {
                JSONObject locationInfo = new JSONObject();
                Location loc;
                if (myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    loc = myLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (loc != null) {
                        try {
                            locationInfo.put(decodeString("", 90), decodeString("", 9));
                            locationInfo.put(decodeString("", 60), loc.getLatitude());
                            locationInfo.put(decodeString("", 24), loc.getLongitude());
                            locationInfo.put(decodeString("", 1), loc.getAccuracy());
                        } catch (JSONException e) {/*do nothing*/}
                    }
                }
                if (locationInfo.length() == 0 && myLocationManager.isProviderEnabled("")) {
                    loc = myLocationManager.getLastKnownLocation("");
                    if (loc != null) {
                        try {
                            locationInfo.put(decodeString("", 64), decodeString("", 119));
                            locationInfo.put(decodeString("", 119), loc.getLatitude());
                            locationInfo.put(decodeString("", 124), loc.getLongitude());
                            locationInfo.put(decodeString("", 125), loc.getAccuracy());
                        } catch (JSONException e) {/*do nothing*/}
                    }
                }
                if (locationInfo.length() == 0 && myLocationManager.isProviderEnabled("")) {
                    loc = myLocationManager.getLastKnownLocation("");
                    if (loc != null) {
                        try {
                            locationInfo.put(decodeString("", 75), decodeString("", 19));
                            locationInfo.put(decodeString("", 90), loc.getLatitude());
                            locationInfo.put(decodeString("", 33), loc.getLongitude());
                            locationInfo.put(decodeString("", 100), loc.getAccuracy());
                        } catch (JSONException e) {/*do nothing*/}
                    }
                }

                myLocationManager.removeUpdates(gpsLocationListener);
                myLocationManager.removeUpdates(networkLocationListener);
                if (locationInfo.length() == 0) {
                    return "";
                }
                return locationInfo.toString();
            }
        }
        return "";
    }

    static Integer getLocationState(Context context, LocationManager myLocationManager) {
        boolean debugMode = CollectorState.debugMode;
        boolean gpsEnabled = false;
        int state = 0;
        if (!debugMode) {
            boolean locatePermission = SystemCompat.hasPermission(context, "");
            boolean networkEnabled;
            if (locatePermission) {
                gpsEnabled = myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = myLocationManager.isProviderEnabled("");
            } else {
                networkEnabled = false;
            }
            if (gpsEnabled || networkEnabled) {
                state = state | 1;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            int result;
            if (sdkInt < Build.VERSION_CODES.M) {
                result = state | 2;
            } else {
                if (locatePermission) {
                    state = state | 2;
                }
                result = sdkInt > Build.VERSION_CODES.P && SystemCompat.hasPermission(context, decodeString("", 41))
                        ? state | 4 : state;
            }
            return result;
        }
        return state;
    }

    static String getMainMem(Context context, ActivityManager activityManager) {
        String mRunMem = "";
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        long availMemory = info.availMem;
        long totalMem = 0;
        if (SystemCompat.isSdkAtLeast(16)) {
            totalMem = info.totalMem;
        } else {
            ArrayList<String> list = new ArrayList<String>();
            list.add(decodeString("", 19));
            Map catMem = SystemInfoReader.readKeyValues(
                    decodeString("", 115), list, decodeString("", 57));
            if (!catMem.isEmpty()) {
                if (catMem.get("") == null
                        || "".equals(catMem.get(""))) {
                    totalMem = -1;
                } else {
                    totalMem = Long.parseLong(((String) catMem.get("")).replaceAll("", ""));
                    totalMem *= 1024;
                }
            }
        }
        mRunMem = joinValues(totalMem, availMemory);

        return mRunMem;
    }

    static String getDeviceTag() {
        return SessionState.deviceTag;
    }

    public static boolean hasNavigationBar(Context context,
                                           Display display) {
        Point outPoint = new Point();
        Point realPoint = new Point();
        display.getSize(outPoint);
        display.getRealSize(realPoint);
        return realPoint.y != outPoint.y;
    }

    private static String joinValues(Object... values) {
        int dataLen = values.length;
        if (dataLen == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataLen; i++) {
            Object value = values[i] == null ? "" : values[i];
            if (i == 0) {
                builder.append(value);
            } else {
                builder.append(JOIN_SEPARATOR).append(value);
            }
        }
        return builder.toString();
    }

    static String getSensorAndDisplayInfo(Context context, SensorManager sm, WindowManager windowManager) {
        StringBuilder sb = new StringBuilder();
        String GetSensor = "";
        long sensorInterval = new Date().getTime();
        if (CollectorState.enableLog && sm != null) {
            List<Sensor> sl = sm.getSensorList(Sensor.TYPE_ALL);
            for (Sensor sensor : sl) {
                if (sb.length() > 0) {
                    sb.append(decodeString("", 42));
                }
                sb.append(String.valueOf(sensor.getType()));
            }
            GetSensor = sb.toString();
        }
        Display mDisplay = windowManager.getDefaultDisplay();
        String resolution = null;
        Resources resources = context.getResources();
        if (hasNavigationBar(context, mDisplay)) {
            int resourceId = resources.getIdentifier(decodeString("", 112), decodeString("", 100),
                    decodeString("", 80));
            int result = resources.getDimensionPixelSize(resourceId);
            if (result > 0) {
                resolution = mDisplay.getWidth()
                        + decodeString("", 13)
                        + (mDisplay.getHeight() + result);
            }
        } else {
            resolution = mDisplay.getWidth()
                    + decodeString("", 12)
                    + mDisplay.getHeight();
        }
        String deviceIma = DeviceHelper.getDeviceIma();
        String deviceImsi = DeviceHelper.getDeviceImsi(context);
        String secureValue = Settings.Secure.getString(context.getContentResolver(), "");
        String mac = DeviceHelper.getMac();
        String os = SystemInfoReader.getProperty(decodeString("",
                73));
        return joinValues(GetSensor, resolution,
                deviceIma, deviceImsi, secureValue, mac, os);
    }

    static String getTelephonyInfo(Context context, TelephonyManager phone) {
        if (!SystemCompat.hasPermission(context, "")
                && (String) SharedPrefsUtil.get(context,
                decodeString("", 117), (Object) "") == "") {
            try {
                Thread.sleep(500L);
                SharedPrefsUtil.put(context, decodeString("", 3),
                        decodeString("", 62));
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        if (SystemCompat.hasPermission(context, "")) {
            String deviceSoftwareVersion = phone.getDeviceSoftwareVersion();
            Map androidNetworkInfo = TelephonyCollector.collect(context, phone);
            String[] keys = TelephonyCollector.mapKeys;
            return joinValues(androidNetworkInfo.get(keys[1]),
                    androidNetworkInfo.get(keys[2]),
                    androidNetworkInfo.get(keys[3]),
                    androidNetworkInfo.get(keys[4]),
                    androidNetworkInfo.get(keys[5]),
                    androidNetworkInfo.get(keys[6]),
                    androidNetworkInfo.get(keys[7]),
                    androidNetworkInfo.get(keys[8]),
                    androidNetworkInfo.get(keys[9]),
                    androidNetworkInfo.get(keys[10]),
                    androidNetworkInfo.get(keys[11]),
                    androidNetworkInfo.get(keys[12]),
                    deviceSoftwareVersion);
        }
        return joinValues("", "", "", "", TelephonyCollector.getSimState(context, phone),
                "", "", "", "", "", "", "", "");
    }

    static String getNetworkType(Context context, ConnectivityManager cm) {

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String name = "";
        String proxy = "";
        if (activeNetwork != null) {
            int nAc = activeNetwork.getType();
            if (nAc == ConnectivityManager.TYPE_MOBILE) {
                String[] keys = new String[]{KEY_REPORT};
                Map props = DeviceHelper.readProperties(context, keys);
                if (props != null && !props.isEmpty()) {
                    proxy = (String) props.get(KEY_REPORT);

                }
                switch (activeNetwork.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 11:
                    case 16:
                    case 17:
                        name = decodeString("", 52);
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        name = decodeString("", 24);
                        break;
                    case 13:
                        name = decodeString("", 101);
                        break;
                    case 18:
                        name = decodeString("", 84);
                        break;
                    case 20:
                        name = decodeString("", 36);
                        break;
                    default:
                        name = decodeString("", 83);
                }
            } else {
                name = activeNetwork.getTypeName();
            }
        }
        return joinValues();
    }

    public static String getResultString(ResultHolder holder) {
        return holder.getResponse().getPayload().toString();
    }

    // hex pairs are turned into bytes, then each byte is XORed with the previous encoded byte and the key
    public static String decodeString(String encoded, int key) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] b = new byte[len];
            int index;
            for (int i = 0; i < len; i++) {
                index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                int low = "".indexOf(chars[index + 1]);
                b[i] = (byte) (high | low);
            }
            byte mask = (byte) (key ^ 0x55);
            b[0] ^= 0x77;
            byte previous = b[0];
            for (int i = 1; i < len; i++) {
                byte temp = b[i];
                b[i] = (byte) (previous ^ b[i] ^ mask);
                previous = temp;
            }
            return new String(b, "");

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    static String getPropertyIds(Context context) {
        String str[] = new String[2];
        str[0] = KEY_PRIMARY;
        str[1] = KEY_SECONDARY;
        Map props = DeviceHelper.readProperties(context, str);
        String combined = "";
        String androidId = "";
        String easyGameId = "";
        if (props != null && !props.isEmpty()) {
            androidId = (String) props.get(KEY_PRIMARY);
            easyGameId = (String) props.get(KEY_SECONDARY);
        }
        if (androidId != null || easyGameId != null) {
            if (TextUtil.isEmpty(androidId)) {
                androidId = "";
            }
            if (!TextUtil.isEmpty(androidId)) {
                easyGameId = StringUtils
                        .newBuilderString(androidId)
                        .append(TextUtil.isEmpty(easyGameId) ? ""
                                : decodeString("", 120) + easyGameId).toString();
            } else {
                if (TextUtil.isEmpty(easyGameId)) {
                    easyGameId = "";
                }
            }
        } else {
            easyGameId = "";
        }


        if (!TextUtil.isEmpty(easyGameId)) {
            String firstPartId = (String) props.get(KEY_FIRST_PART);
            String secPartId = (String) props.get(KEY_SECOND_PART);
            if (TextUtil.isEmpty(firstPartId)) {
                firstPartId = "";
            }
            if (TextUtil.isEmpty(secPartId)) {
                secPartId = "";
            }
            StringBuilder builder = StringUtils.newBuilderString(firstPartId);
            if (TextUtil.isEmpty(firstPartId)) {
                combined = secPartId;
            } else if (!TextUtil.isEmpty(secPartId)) {
                combined = decodeString("", 120) + secPartId;
            }
            combined = builder.append(combined).toString();
        }

        return joinValues();
    }
}
