package cn.zenbedex.android.core.device2;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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

import cn.zenbedex.android.core.SdkConfig;
import cn.zenbedex.android.core.config.AppConfig;
import cn.zenbedex.android.core.device.DeviceChecker;
import cn.zenbedex.android.core.device.EmulatorChecker;
import cn.zenbedex.android.core.device.FileUtils;
import cn.zenbedex.android.core.device.HotspotNameChecker;
import cn.zenbedex.android.core.device.PackageChecker;
import cn.zenbedex.android.core.device.PackageListSupplier;
import cn.zenbedex.android.core.device.PermissionUtils;
import cn.zenbedex.android.core.device.PrefsUtils;
import cn.zenbedex.android.core.device.ProxyAppChecker;
import cn.zenbedex.android.core.device.SerialSupplier;
import cn.zenbedex.android.core.device.StringHelper;
import cn.zenbedex.android.core.device.SystemUtils2;
import cn.zenbedex.android.core.collect.EventListPayload;
import cn.zenbedex.android.core.collect.PayloadState;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.utils.BoxUtil;
import cn.zenbedex.android.shell.utils.LogUtil;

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
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector2 {

    private static final String prefix = decode("", 0x30);
    private static final String separator = decode("", 0x3c);
    public static final String keyFirst = decode("", 0x46);
    public static final String keySecond = decode("", 0x6d);
    public static final String keyProxy = decode("", 0x28);
    public static final String keyNetwork = decode("", 0x3a);
    public static final String keyCarrier = decode("", 0x70);
    public static final String keyFallback = decode("", 0);

    private static final String keyLocale = decode("", 6);
    private static final String keyTimeZone = decode("", 0x72);
    private static final String keyStorage = decode("", 0x63);
    private static final String keySim = decode("", 0x19);
    private static final String keyCpu = decode("", 0x61);
    private static final String keyAdb = decode("", 0x6a);
    private static final String keyBox = decode("", 0x7d);
    private static final String keyTraffic = decode("", 0x24);

    public static String cachedPath = null;
    private static final String[] rootProbePaths = new String[]{
            decode("", 0x1c),
            decode("", 0),
            decode("", 0xf),
            decode("", 0x2f),
            decode("", 0x6a),
            decode("", 0x5f),
            decode("", 0x10),
            decode("", 0x39)
    };

    private static final String actionFilter = decode("", 0x62);
    public static int riskFlags = 0;
    private static final int risk_flag_switch_tab = 0x0001;

    static Boolean isAdbEnabled(Context context) {
        int adbEnabled = (Settings.Secure.getInt(context.getContentResolver(), "", 0));
        return adbEnabled != 0;
    }

    static String getFpic(Context context) {
        return HelperJNI.fpic5(context);
    }

    static String getSimSummary(Context context) {
        String key1 = keyFirst;
        String key2 = keySecond;
        String carrier = "";
        String s1;
        String s2;

        Map<String, String> networkInfo = DeviceIdProvider2.getNetworkInfoMap(context, new String[]{key1, key2});
        if (networkInfo != null && !networkInfo.isEmpty()) {
            s1 = networkInfo.get(key1);
            s2 = networkInfo.get(key2);
        } else {
            s1 = "";
            s2 = "";
        }
        if (s1 != null || s2 != null) {
            if (StringHelper.isBlank(s1)) {
                s1 = "";
            }
            if (!StringHelper.isBlank(s1)) {
                s2 = StringUtils.newBuilderString(s1)
                        .append(StringHelper.isBlank(s2) ? "" : decode("", 74) + s2).toString();
            } else if (StringHelper.isBlank(s2)) {
                s2 = "";
            }
        } else {
            s2 = "";
        }
        if (!StringHelper.isBlank(s2)) {
            String s5 = networkInfo.get(keyCarrier);
            String s6 = networkInfo.get(keyFallback);
            if (StringHelper.isBlank(s5)) {
                s5 = "";
            }
            if (StringHelper.isBlank(s6)) {
                s6 = "";
            }
            StringBuilder builder = StringUtils.newBuilderString(s5);
            if (StringHelper.isBlank(s5)) {
                carrier = s6;
            } else if (!StringHelper.isBlank(s6)) {
                carrier = decode("", 0x10) + s6;
            }
            carrier = builder.append(carrier).toString();
        }
        return join(new Object[]{});
    }

    static String getEmptyDeviceInfo() {
        return join(new Object[]{});
    }

    static String getTrafficStats() {
        long mobileRx = TrafficStats.getMobileRxBytes();
        long mobileTx = TrafficStats.getMobileTxBytes();
        long totalTx = TrafficStats.getTotalTxBytes();
        long totalRx = TrafficStats.getTotalRxBytes();
        return String.format(decode("", 0x37), mobileRx, mobileTx, totalTx, totalRx);
    }

    static String getBoxId() {
        String box = BoxUtil.box7();
        if (box != null && box.length() > 0) {
            return StringUtils.substringFrom(box, -1, 0);
        }
        return "";
    }

    static String getInstallerIndexes(Context context) {
        String[] pkg = new String[]{
                decode("", 50),
                decode("", 14),
                decode("", 45),
                decode("", 75),
                decode("", 70),
                decode("", 51),
                decode("", 3),
                decode("", 82),
                decode("", 13),
                decode("", 119),
                decode("", 61),
                decode("", 88),
                decode("", 19),
                decode("", 116),
                decode("", 79),
                decode("", 100),
                decode("", 93),
                decode("", 86),
                decode("", 34),
                decode("", 38),
                decode("", 92),
                decode("", 13),
                decode("", 52),
                decode("", 46),
                decode("", 118),
                decode("", 23),
                decode("", 70),
                decode("", 113),
                decode("", 110),
                decode("", 37),
                decode("", 70),
                decode("", 4),
                decode("", 68),
                decode("", 19),
                decode("", 37),
                decode("", 126),
                decode("", 76),
                decode("", 43),
                decode("", 63),
                decode("", 101),
                decode("", 18),
                decode("", 19),
                decode("", 40),
                decode("", 97),
                decode("", 0),
                decode("", 52),
                decode("", 31),
                decode("", 30),
                decode("", 54),
                decode("", 59),
                decode("", 81),
                decode("", 66),
                decode("", 25),
                decode("", 71),
                decode("", 92),
                decode("", 95),
                decode("", 108),
                decode("", 111)
        };
        List<Integer> hits = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < pkg.length; i++) {
            try {
                // the lookup throws for packages that are not installed
                pm.getInstallerPackageName(pkg[i]);
                hits.add(i);
            } catch (IllegalArgumentException e) {
            }
        }
        if (hits.isEmpty()) {
            return "";
        }
        if (hits.size() > 10) {
            riskFlags |= risk_flag_switch_tab;
            return "";
        }
        return hits.toString();
    }

    static Integer getDebugFlags() {
        HelperJNI.exprot(8, 0);
        String debugFlagsText = SdkConfig.debugFlagsText;
        int flags = 0;
        if (debugFlagsText != null) {
            flags = Integer.parseInt(debugFlagsText);
        }
        if (Debug.isDebuggerConnected()) {
            flags |= 0x20;
        }
        if (AppConfig.killOnDebugger && flags != 0) {
            HelperJNI.exprot(9, 0);
            int pid = android.os.Process.myPid();
            LogUtil.err(decode("", 0x4b) + pid + decode("", 0x3f));
            android.os.Process.killProcess(pid);
            System.exit(0);
        }
        return flags;
    }

    static String getRuntimeFlags() {
        String[] lineKeys = new String[]{decode("", 0x58), decode("", 0x6b)};
        List<String> lineList = new ArrayList<>();
        Collections.addAll(lineList, lineKeys);
        Map<String, String> lineInfo = FileUtils.readMatchedLines(decode("", 0x71), lineList, decode("", 0x17));
        String wellResult = FileUtils.readFileText(decode("", 0x1c));
        return !lineInfo.isEmpty() && lineInfo.size() == 2 ?
                join(new Object[]{wellResult, lineInfo.get(lineKeys[0]), lineInfo.get(lineKeys[1])}) :
                join(new Object[]{wellResult, null, null});
    }

    static String getClassLoaderHooks() throws Throwable {
        String results = "";
        try {
            Class<?> hooksImp = ClassLoader.getSystemClassLoader().loadClass(decode("", 0x46));
            Field[] fields = hooksImp.getDeclaredFields();
            Field field = null;
            boolean isArm = false;
            for (Field temp : fields) {
                if (decode("", 0x14).equals(temp.getName())) {
                    field = hooksImp.getDeclaredField(decode("", 53));
                    break;
                } else if (decode("", 0x5e).equals(temp.getName())) {
                    isArm = true;
                    field = hooksImp.getDeclaredField(decode("", 29));
                    break;
                }
            }

            if (field != null) {
                field.setAccessible(true);
            }
            Map<Member, Object> hookMaps = (Map<Member, Object>) field.get(null);
            Class<?> artMethodClz = null;
            Method artMethodArraysMd = null;
            if (!isArm) {
                artMethodClz = ClassLoader.getSystemClassLoader().loadClass(decode("", 0x9));
                artMethodArraysMd = artMethodClz.getDeclaredMethod(decode("", 0x4b));
            }

            PayloadState state = new PayloadState();
            state.begin();
            for (Map.Entry<Member, Object> entry : hookMaps.entrySet()) {
                Member method = entry.getKey();
                Object callback = entry.getValue();
                int tmpIndex = PayloadState.typeIdOf(method.toString());
                if (tmpIndex == -1) {
                    continue;
                }
                Object[] callbackItems;
                if (artMethodClz != null && artMethodClz.isInstance(callback)) {
                    callbackItems = (Object[]) artMethodArraysMd.invoke(callback);
                } else if (TreeSet.class.isInstance(callback)) {
                    callbackItems = ((TreeSet<?>) callback).toArray();
                } else {
                    callbackItems = null;
                }
                int itemCount = callbackItems.length;
                for (int i = 0; i < itemCount; ++i) {
                    Object item = callbackItems[i];
                    String clzName = item.getClass().getName();
                    String data = (item.getClass().getClassLoader()).toString();
                    String quote = new String(new byte[]{0x22});
                    if (data.split(quote).length > 1) {
                        String dexValue = data.split(quote)[1];
                        String dexName = dexValue.split(decode("", 11))[dexValue.split(decode("", 85)).length - 1];
                        state.record(dexValue, tmpIndex);
                    }
                }

            }
            results = state.toString();
        } catch (Exception ex) {
        }
        if (results == null || "".equals(results)) {
            PayloadState.clear();
        }
        return results;
    }

    static String getSdkToken() {
        HelperJNI.exprot(6, 1);
        return SdkConfig.sdkToken;
    }

    static String getDeviceId(Context context) {
        return DeviceIdProvider2.getAppVersion(context);
    }

    @TargetApi(14)
    static String getAccessibilityServices(Context context) {
        List<String> results = new ArrayList<>();
        AccessibilityManager sm = (AccessibilityManager)context.getSystemService("");
        PackageManager pm = context.getPackageManager();
        Object svcResults = "";
        if (sm != null) {
            List<AccessibilityServiceInfo> infos = sm.getEnabledAccessibilityServiceList(-1);
            if (infos != null && infos.size() != 0) {
                List<String> serviceResults = new ArrayList<>();
                Set<String> cycleDetector = new HashSet<>();
                for (AccessibilityServiceInfo info : infos) {
                    ResolveInfo resolveInfo = info.getResolveInfo();
                    if (resolveInfo == null)
                        continue;
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    if (serviceInfo == null)
                        continue;
                    String servicePackageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if (!TextUtils.isEmpty(serviceName) && !cycleDetector.contains(serviceName)) {
                        cycleDetector.add(serviceName);
                        String serviceInfoName = "";
                        if (pm != null)
                            serviceInfoName = resolveInfo.loadLabel(pm).toString();
                        List<String> serviceResult = new ArrayList<>();
                        serviceResult.add(servicePackageName);
                        serviceResult.add(serviceName);
                        serviceResult.add(serviceInfoName);
                        serviceResults.add(serviceResult.toString());
                    }
                }
                svcResults = serviceResults.toString();
            }
        }
        return (String)svcResults;
    }

    static String getProxyAddress(Context context) {
        String key = keyProxy;
        String proxyAddress = "";
        Map<String, String> proxyInfo = DeviceIdProvider2.getNetworkInfoMap(context, new String[]{key});
        if (proxyInfo != null && !proxyInfo.isEmpty()) {
            proxyAddress = proxyInfo.get(key);
        }
        return proxyAddress;
    }

    public static String getSimStates(Context context) {
        String simCardCountNum = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("");
        String simStates = "";
        if (PermissionUtils.isApiAtLeast(23)) {
            int simMaxSize = telephonyManager.getPhoneCount();
            String permissionSim = PermissionUtils.hasPermission(context, "")
                    ? String.valueOf(SubscriptionManager.from(context).getActiveSubscriptionInfoCount())
                    : decode("", 0x64);
            simCardCountNum = simMaxSize + decode("", 0x56) + permissionSim;
            JSONArray simStatusList = new JSONArray();
            if (simMaxSize == 2) {
                int firstSimStatus = -1;
                int secondSimStatus = -1;
                try {
                    firstSimStatus = telephonyManager.getSimState(0);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                try {
                    secondSimStatus = telephonyManager.getSimState(1);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                simStatusList.put(firstSimStatus);
                simStatusList.put(secondSimStatus);
                simStates = simStatusList.toString();
            } else if (simMaxSize == 1) {
                int singleSimStatus = -1;
                try {
                    singleSimStatus = telephonyManager.getSimState();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                simStatusList.put(singleSimStatus);
                simStates = simStatusList.toString();
            } else {
                simStates = simStatusList.put(decode("", 60)).toString();
            }
        } else {
            simCardCountNum = decode("", 65);
        }
        return join(new Object[]{});
    }

    static String getIpv6Address(Context context) {
        String ipv6Address = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            String interfaceName;
            do {
                if (!interfaces.hasMoreElements()) {
                    return ipv6Address;
                }
                interfaceName = interfaces.nextElement().getName();
            } while (interfaceName == null || !decode("", 0x73).equals(interfaceName));
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            if (networkInterface != null) {
                Enumeration<InetAddress> inetAddressEnumeration = networkInterface.getInetAddresses();

                while (inetAddressEnumeration.hasMoreElements()) {
                    InetAddress inetAddress = inetAddressEnumeration.nextElement();
                    if (!(inetAddress instanceof Inet6Address)) {
                        continue;
                    }

                    String hostAddress = inetAddress.getHostAddress();
                    if (hostAddress.contains(decode("", 0x1b))) {
                        ipv6Address = hostAddress.substring(0, hostAddress.length() - 6);
                    }
                }
            }
        } catch (Exception e) {
        }

        return ipv6Address;
    }

    static String getDeviceSerial(Context context) {
        return SerialSupplier.getInstance().getSerial(context);
    }

    static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "");
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    static String getProxyInfo(Context context) {
        String proxyInfo = "";
        String host;
        int port;
        if (PermissionUtils.isApiAtLeast(14)) {
            host = System.getProperty(decode("", 0x3d));
            String portStr = System.getProperty(decode("", 3));
            port = Integer.parseInt(portStr == null || "".equals(portStr) ? decode("", 80) : portStr);
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }

        if (!StringHelper.isBlank(host)) {
            proxyInfo = StringUtils.newBuilderString(host).append(decode("", 0x17)).append(port).toString();
        }
        return proxyInfo;
    }

    static String getFilesDirPath(Context context) {
        if (context.getFilesDir() != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        return decode("", 28);
    }

    static int getRiskFlagsFor(Context context)
    {
        int flagHookTag = DeviceIdProvider2.getBoxCode();
        if ((riskFlags&risk_flag_switch_tab) == risk_flag_switch_tab) {
            return flagHookTag;
        }

        int flags = DeviceIdProvider2.getRootPackageFlags(context);
        int stackFlags = DeviceIdProvider2.getStackFlags();
        int flagRiskPackages = DeviceIdProvider2.getMapsFlags();
        if ((flagRiskPackages&8) == 0 && DeviceIdProvider2.checkDexClassLoader() == 1) {
            flagRiskPackages |= 8;
        }
        return flags | stackFlags | flagRiskPackages | flagHookTag;
    }

    static String getBuildProps(Context context) {
        int androidAPILevel = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        if (model != null && model.length() > 30) {
            model = model.substring(0, 30);
        }

        String product = Build.PRODUCT;
        String brand = Build.BRAND;
        if (brand != null && brand.length() > 30) {
            brand = brand.substring(0, 30);
        }

        String permissionForAllCase = androidAPILevel > Build.VERSION_CODES.O
                ? androidAPILevel >= Build.VERSION_CODES.Q ? decode("", 0x18)
                : PermissionUtils.hasPermission(context, "") ? Build.getSerial() : Build.SERIAL
                : Build.SERIAL;

        String display = Build.DISPLAY;
        String host = Build.HOST;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        if (hardware != null && hardware.length() > 30) {
            hardware = hardware.substring(0, 30);
        }

        String tagsStr = Build.TAGS;
        String fingerprint = Build.FINGERPRINT;

        return join(new Object[]{
                androidAPILevel,
                release,
                model,
                product,
                brand,
                permissionForAllCase,
                display,
                host,
                device,
                hardware,
                tagsStr,
                fingerprint
        });
    }

    static String getStorageSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = 0L;
        long freeBlock = 0L;
        long totalBlock = 0L;
        if (PermissionUtils.isApiBelow(18)) {
            blockSize = (long)stat.getBlockSize();
            freeBlock = (long)stat.getAvailableBlocks();
            totalBlock = (long)stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            freeBlock = stat.getAvailableBlocksLong();
            totalBlock = stat.getBlockCountLong();
        }

        return join(new Object[]{totalBlock * blockSize, freeBlock * blockSize});
    }

    static String getSensorListInfo() {
        String sensorListInfo = SensorListener.getSensorSummary();
        if (sensorListInfo == null) {
            sensorListInfo = decode("", 12);
        }
        return sensorListInfo;
    }

    static String getDefaultInfo(Context context) {
        return join(new Object[]{
        });
    }

    static String readCpuSerial() {
        String rnt = "";

        try {
            BufferedReader reader = new BufferedReader(new FileReader(decode("", 0x59)));
            int row = 0;
            String line = "";

            while(true) {
                String rawLine = reader.readLine();
                if (rawLine == null) {
                    break;
                }

                try {
                    String trimmed = rawLine.trim();
                    if (trimmed.length() < 63 || trimmed.toUpperCase(Locale.US).contains(decode("", 0x5f))) {
                        continue;
                    }

                    String address = trimmed.substring(0, 17).trim();
                    trimmed.substring(29, 32).trim();
                    String dexStat = trimmed.substring(41, 63).trim();
                    if (dexStat.contains(decode("", 0x69))) {
                        continue;
                    }
                    ++row;
                    line = line + dexStat.replace(decode("", 0x5c), "") + address + decode("", 0x6);
                    if (row < 20) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
                break;
            }

            reader.close();

            return line.substring(0, line.length() - 1);
        } catch (Exception e) {
        }

        return rnt;
    }

    static String getHelperTag() {
        return HelperJNI.bigtitanx(1);
    }

    static String getTelephonyInfo(Context context, TelephonyManager telephonyManager) {
        if (!PermissionUtils.hasPermission(context, "") && (String) PrefsUtils.getDefaultValue(context, decode("", 0x7d), "") == "") {
            try {
                Thread.sleep(500);
                PrefsUtils.saveString(context, decode("", 0x33), decode("", 1));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        String dvStr = "";
        if (PermissionUtils.hasPermission(context, "")) {
            dvStr = telephonyManager.getDeviceSoftwareVersion();
            Map<String, String> infoList = TelephonyInfo.getTelephonyInfo(context, telephonyManager);
            return join(new Object[]{
                    infoList.get(TelephonyInfo.telephonyKeys[1]),
                    infoList.get(TelephonyInfo.telephonyKeys[2]),
                    infoList.get(TelephonyInfo.telephonyKeys[3]),
                    infoList.get(TelephonyInfo.telephonyKeys[4]),
                    infoList.get(TelephonyInfo.telephonyKeys[5]),
                    infoList.get(TelephonyInfo.telephonyKeys[6]),
                    infoList.get(TelephonyInfo.telephonyKeys[7]),
                    infoList.get(TelephonyInfo.telephonyKeys[8]),
                    infoList.get(TelephonyInfo.telephonyKeys[9]),
                    infoList.get(TelephonyInfo.telephonyKeys[10]),
                    infoList.get(TelephonyInfo.telephonyKeys[11]),
                    infoList.get(TelephonyInfo.telephonyKeys[12]),
                    dvStr
            });
        } else {
            return join(new Object[]{
                    "", "", "", "", TelephonyInfo.getSimSerialInfo(context, telephonyManager), "", "", "", "", "", "", "", ""
            });
        }
    }

    static String getDeviceValues(Context context) {
        return join(new Object[]{
                DeviceIdProvider2.getPrimaryDeviceValue(context),
                DeviceIdProvider2.getSecondaryDeviceValue(context),
                DeviceIdProvider2.getTertiaryDeviceValue(context)
        });
    }

    static String getExtendedInfo(Context context) {
        String info = ExtendedInfoSupplier.getInstance().getInfo(context);
        return info != null && info.length() <= 70 ? null : info;
    }

    static String getBoxKeyA() {
        return SdkConfig.boxKeyA;
    }

    static String getBoxKeyB() {
        return SdkConfig.boxKeyB;
    }

    static String getExtraInfo(Context context) {
        return ExtraInfoSupplier.getInstance().getInfo(context);
    }

    static String getExportedInfo() {
        HelperJNI.exprot(5, 1);
        return SdkConfig.exportedInfo;
    }

    public static String getPackageListInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return PackageListSupplier.getInstance().getInfo(packageManager);
    }

    static String getTimeInfo() {
        long elapsedRealtimeResult = SystemClock.elapsedRealtime();
        long realTimeResult = SystemClock.uptimeMillis();
        return join(new Object[]{System.currentTimeMillis(), elapsedRealtimeResult, realTimeResult});
    }

    public static String getChannelName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channelName = applicationInfo.metaData.getString(decode("", 0x32));
            return channelName;
        } catch (Exception e) {
        }
        return null;
    }

    static String getTimeZoneInfo(Context context) {
        String timezoneInfo = "";
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
            int rawOffset = tz.getRawOffset() / '\uea60';
            int savings = tz.getDSTSavings() / '\uea60';
            timezoneInfo = decode("", 0x71) + savings + decode("", 0x28) + rawOffset;
        }

        String locale = Locale.getDefault().getLanguage();
        ContentResolver contentResolver = context.getContentResolver();
        int timezoneCode = 0;
        try {
            timezoneCode = Settings.System.getInt(contentResolver, "");
        } catch (Settings.SettingNotFoundException e) {
        }
        if (timezoneCode < 0) {
            timezoneCode = -1;
        } else if (timezoneCode > 255) {
            timezoneCode = 256;
        }
        return join(new Object[]{timezoneInfo, locale, timezoneCode});
    }

    static Integer getWifiConnectionType(Context context, WifiManager wifiManager) {
        Integer wifiType = new Integer(-1);
        String wifiSsidOriginal = "";
        if (!AppConfig.debugMode) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            wifiSsidOriginal = wifiInfo.getSSID();
        }

        PackageManager packageManager = context.getPackageManager();
        if(SystemUtils2.getPackageInfo(packageManager, decode("", 0x52)) != null){
            wifiType = 1;
        }
        else if(!TextUtils.isEmpty(wifiSsidOriginal) && wifiSsidOriginal.contains(decode("", 1)))
        {
            wifiType = 2;
        }
        else if(SystemUtils2.getPackageInfo(packageManager, decode("", 0x24)) != null || SystemUtils2.getPackageInfo(packageManager, decode("", 0x49)) != null)
        {
            wifiType = 3;
        }
        else if(PackageChecker.isSuspicious(packageManager, wifiSsidOriginal))
        {
            wifiType = 4;
        }
        else if(ProxyAppChecker.hasProxyApp(packageManager))
        {
            wifiType = 5;
        }
        else if(HotspotNameChecker.isHotspot(wifiSsidOriginal))
        {
            wifiType = 6;
        }
        else if(EmulatorChecker.isEmulator(context, wifiSsidOriginal))
        {
            wifiType = 7;
        }
        else if(DeviceChecker.isEmulator())
        {
            wifiType = 8;
        }

        return wifiType;
    }

    static boolean hasSuBinary() {
        String[] paths = new String[]{
                decode("", 0x34),
                decode("", 0x6c),
                decode("", 0xf),
                decode("", 0x32),
                decode("", 0xc),
                decode("", 0x5c),
                decode("", 0x38),
                decode("", 0x5a),
                decode("", 0x72),
                decode("", 0x3e)
        };

        boolean hasSu = false;
        for (int idx = 0; idx < paths.length; ++idx) {
            String path = paths[idx];
            File file = new File(path);
            if (file.exists() && !file.isDirectory() && file.canExecute()) {
                hasSu = true;
                break;
            }
        }

        if (!hasSu) {
            try {
                hasSu = HelperJNI.well();
            } catch (Throwable e) {
            }
        }

        return hasSu;
    }

    static String getRootFiles() {
        String rootFiles = "";
        for (int idx = 0; idx < rootProbePaths.length; ++idx) {
            String rootPath = rootProbePaths[idx];
            File rootFile = new File(rootPath);
            if (rootFile.exists()) {
                if (idx != rootProbePaths.length-1) {
                    rootFiles = StringUtils.newBuilderString(rootFiles).append(rootFiles.length() > 0 ? decode("", 0x54) + idx : idx).toString();
                }
            } else if (idx == rootProbePaths.length-1) {
                rootFiles = StringUtils.newBuilderString(rootFiles).append(rootFiles.length() > 0 ? decode("", 0x40) + idx : idx).toString();
            }
        }
        return rootFiles;
    }

    static String getDefaultSummary() {
        return join(new Object[]{
        });
    }

    static String getWifiInfo(Context context, WifiManager wifiManager) {
        String addr = "";
        String bbsid = "";
        String mac = "";
        int gateway = 0;
        int netmask = 0;
        String wifiSsidOriginal = "";
        WifiInfo wifiInfo;
        DhcpInfo dhcpInfo;
        String filePath = "";
        String dataStr = "";
        if (PermissionUtils.hasPermission(context, "") && wifiManager.isWifiEnabled()) {
            if (!AppConfig.debugMode) {
                wifiInfo = wifiManager.getConnectionInfo();
                addr = StringHelper.intToIp(wifiInfo.getIpAddress());
                if (PermissionUtils.isApiBelow(23)) {
                    mac = wifiInfo.getMacAddress();
                } else {
                    mac = DeviceIdProvider2.getMacByIp(addr);
                }
                wifiSsidOriginal = wifiInfo.getSSID();
                bbsid = wifiInfo.getBSSID();
            }

            dhcpInfo = wifiManager.getDhcpInfo();
            gateway = dhcpInfo.gateway;
            netmask = dhcpInfo.netmask;
        }

        if (StringHelper.isBlank(mac)) {
            filePath = decode("", 0x1f);
            dataStr = decode("", 0x72);
            mac = FileUtils.readFileText(filePath);
            if (StringHelper.isBlank(mac)) {
                mac = FileUtils.readFileText(dataStr);
            }
        }
        return join(new Object[]{addr, TextUtils.isEmpty(mac) ? SystemUtils2.getMacAddress() : mac, wifiSsidOriginal, bbsid, gateway, netmask});
    }

    static EventListPayload getWifiScanResults(Context context, WifiManager wifiManager) {
        if (!AppConfig.debugMode && PermissionUtils.hasAnyPermission(context, "", ""))
        {
            try {
                List<ScanResult> result = wifiManager.getScanResults();
                int resultSize = result.size();
                if (resultSize == 0) {
                    return new EventListPayload();
                } else {
                    if (resultSize > 10) {
                        resultSize = 10;
                    }

                    EventListPayload scanPayload = new EventListPayload();
                    for (int idx = 0; idx < resultSize; ++idx) {
                        scanPayload.addEntry(result.get(idx).BSSID, result.get(idx).SSID, result.get(idx).level);
                    }
                    return scanPayload;
                }
            } catch (Exception ex) {
                return null;
            }
        } else {
            return null;
        }
    }

    static String getBatteryInfo(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(actionFilter));
        int batteryStatusNum = batteryStatus.getIntExtra(decode("", 0x73), 0);
        int batteryLevel = batteryStatus.getIntExtra(decode("", 0x11), 0);
        int batteryPlug = batteryStatus.getIntExtra(decode("", 0x5b), 0);
        String batteryStatusStr = decode("", 0x1e);
        switch (batteryStatusNum) {
            case 1: {
                batteryStatusStr = decode("", 0x3e);
                break;
            }
            case 2: {
                batteryStatusStr = decode("", 0x17);
                break;
            }
            case 3: {
                batteryStatusStr = decode("", 0x39);
                break;
            }
            case 4: {
                batteryStatusStr = decode("", 0x21);
                break;
            }
            case 5: {
                batteryStatusStr = decode("", 0x4e);
                break;
            }
            default:
                break;
        }
        return join(new Object[]{batteryLevel, batteryStatusStr, batteryPlug});
    }

    static Integer getLocationFlags(Context context, LocationManager locationManger) {
        Integer locTypes = 0;
        boolean gpsProviderExists = false;
        boolean naviProviderExists = false;
        if (!AppConfig.debugMode) {
            boolean hasLocPermission = PermissionUtils.hasPermission(context, "");
            if (hasLocPermission) {
                gpsProviderExists = locationManger.isProviderEnabled(LocationManager.GPS_PROVIDER);
                naviProviderExists = locationManger.isProviderEnabled("");
            }
            if (gpsProviderExists || naviProviderExists) {
                locTypes |= 1;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                locTypes |= 2;
            }
            else {
                if (hasLocPermission) {
                    locTypes |= 2;
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && PermissionUtils.hasPermission(context, decode("", 80)))
                {
                    locTypes |= 4;
                }
            }
        }
        return locTypes;
    }

    static String getConnectionInfo(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return DeviceIdProvider2.getDnsServers2(context, connectivityManager, wifiManager);
    }

    static String getNetworkType(Context context, ConnectivityManager connectivityManager) {
        String networkTypeName = "";
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if (network != null) {
            if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                String key = keyNetwork;
                String networkTypeNumber = "";

                Map<String, String> networkInfo = DeviceIdProvider2.getNetworkInfoMap(context, new String[]{key});
                if (networkInfo != null && !networkInfo.isEmpty()) {
                    networkTypeNumber = networkInfo.get(key);
                }
                switch(network.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case 17:
                        networkTypeName = decode("", 0x36);
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkTypeName = decode("", 0x13);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkTypeName = decode("", 0x78);
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkTypeName = decode("", 0x4f);
                        break;
                    default:
                        networkTypeName = decode("", 0x58);
                }
            }
            else {
                networkTypeName = network.getTypeName();
            }
        }
        else {
            networkTypeName = "";
        }
        return join(new Object[]{});
    }

    static String getSensorAndDisplay(Context context, SensorManager sensorManager, WindowManager wManager) {
        String displayScreen = null;
        String sensorsListStr = "";
        StringBuilder sensorsSb = new StringBuilder();
        long start = new Date().getTime();
        if (AppConfig.enableLog && sensorManager != null) {
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            for (Sensor s : sensors) {
                if (sensorsSb.length() > 0) {
                    sensorsSb.append(decode("", 0x2d));
                }
                sensorsSb.append(String.valueOf(s.getType()));
            }
            sensorsListStr = sensorsSb.toString();
        }
        else {
            sensorsListStr = "";
        }

        Display display = wManager.getDefaultDisplay();
        Resources res = context.getResources();
        if(hasNavigationBar(context, display))
        {
            int navBarHeight = res.getDimensionPixelSize(res.getIdentifier(decode("", 0x4d), decode("", 0x62), decode("", 0x24)));
            if (navBarHeight > 0) {
                displayScreen = display.getWidth()+decode("", 0x7)+(display.getHeight() + navBarHeight);
            }
        }
        else {
            displayScreen = display.getWidth()+decode("", 0x42)+display.getHeight();
        }
        String cpuData = DeviceIdProvider2.getCpuInfoMd5();
        String btAddress = DeviceIdProvider2.getBluetoothAddress(context);
        String enablePsw = Settings.Secure.getString(context.getContentResolver(), "");
        String baseBandVersion = DeviceIdProvider2.getBaseBandVersion();
        String kernelVersion = FileUtils.readFileText(decode("", 0));
        return join(new Object[]{sensorsListStr, displayScreen, cpuData, btAddress, enablePsw, baseBandVersion, kernelVersion});
    }

    static String getPackageFingerprint() {
        return SdkConfig.boxKeyC;
    }

    public static boolean hasNavigationBar(Context context, Display display)
    {
        Point point1 = new Point();
        Point point2 = new Point();
        display.getSize(point1);
        display.getRealSize(point2);
        return point2.y != point1.y;
    }

    static String getMemoryInfo(Context context, ActivityManager activityManager) {
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        long sysAvailMemData = outInfo.availMem;
        long sysTotalMemData = -1;

        if(PermissionUtils.isApiAtLeast(16))
        {
            sysTotalMemData = outInfo.totalMem;
        }
        else
        {
            String procMemFile = decode("", 2);
            String totalMemKey = decode("", 19);
            String counterByte = decode("", 73);
            List<String> totalMemList = new ArrayList<>();
            totalMemList.add(totalMemKey);
            Map<String, String> totalMemInfo = FileUtils.readMatchedLines(procMemFile, totalMemList, counterByte);
            if(!totalMemInfo.isEmpty())
            {
                if(totalMemInfo.get("") != null && !"".equals(totalMemInfo.get("")))
                {
                    long unit = 1024;
                    String totalRamStr = totalMemInfo.get("");
                    sysTotalMemData = Long.parseLong(totalRamStr.replaceAll("", "")) * unit;
                }
            }else{
                sysTotalMemData = 0;
            }
        }

        return join(new Object[]{sysTotalMemData, sysAvailMemData});
    }

    private static String join(Object ...items)
    {
        int size = items.length;
        if(size == 0)
            return "";

        StringBuilder res = new StringBuilder();
        for (int i = 0; i < size; i++)
        {
            Object item = items[i] != null ? items[i] : "";
            if (i == 0)
                res.append(item);
            else
                res.append(separator).append(item);
        }

        return res.toString();
    }

    static String getLocationInfo(Context context, LocationManager locManager) {
        Location lastLoc = null;
        if (!AppConfig.debugMode)
        {
            LocationFixListener[] locListeners = new LocationFixListener[] {
                    new LocationFixListener(),
                    new LocationFixListener()
            };

            Looper.prepare();
            if (PermissionUtils.hasPermission(context, ""))
            {
                List<String> providerList = locManager.getAllProviders();
                if (providerList != null)
                {
                    if (providerList.contains(LocationManager.GPS_PROVIDER))
                        locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1000.0F, locListeners[0]);
                    if (providerList.contains(""))
                        locManager.requestLocationUpdates("", 1000L, 1.0F, locListeners[1]);
                }
            }

            if (PermissionUtils.hasPermission(context, ""))
            {
                JSONObject result = new JSONObject();
                if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    lastLoc = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastLoc != null)
                    {
                        try
                        {
                            result.put(decode("", 91), decode("", 5));
                            result.put(decode("", 86), lastLoc.getLatitude());
                            result.put(decode("", 109), lastLoc.getLongitude());
                            result.put(decode("", 43), lastLoc.getAccuracy());
                        }
                        catch (JSONException e)
                        {
                        }
                    }
                }
                if (result.length() == 0 && locManager.isProviderEnabled("")){
                    lastLoc = locManager.getLastKnownLocation("");
                    if (lastLoc != null)
                    {
                        try
                        {
                            result.put(decode("", 104), decode("", 103));
                            result.put(decode("", 10), lastLoc.getLatitude());
                            result.put(decode("", 43), lastLoc.getLongitude());
                            result.put(decode("", 118), lastLoc.getAccuracy());
                        }
                        catch (JSONException e)
                        {
                        }
                    }
                }
                if (result.length() == 0 && locManager.isProviderEnabled(""))
                {
                    lastLoc = locManager.getLastKnownLocation("");
                    if (lastLoc != null)
                    {
                        try
                        {
                            result.put(decode("", 27), decode("", 30));
                            result.put(decode("", 26), lastLoc.getLatitude());
                            result.put(decode("", 62), lastLoc.getLongitude());
                            result.put(decode("", 95), lastLoc.getAccuracy());
                        }
                        catch (JSONException e)
                        {
                        }
                    }
                }
                locManager.removeUpdates(locListeners[0]);
                locManager.removeUpdates(locListeners[1]);
                if (result.length() == 0)
                    return "";
                else
                    return result.toString();
            }
        }
        return "";
    }

    public static String decode(String encoded, int seed) {
        String result = null;
        try {
            int N = encoded.length() / 2;
            char[] c = encoded.toCharArray();
            byte[] b = new byte[N];
            for (int i = 0; i < N; i++) {
                b[i] = (byte) (
                        "".indexOf(c[ 2 * i ]) << 4 | "".indexOf(c[ 2 * i + 1 ]));
            }
            byte key = (byte) (0x59 ^ (byte) seed) ;
            b[0] = (byte) (b[0] ^ 0x28) ;
            byte oldB = b[0];
            for (int i = 1; i < b.length; i++) {
                byte newB = b[i];
                b[i] = (byte) (oldB^b[i]^key);
                oldB = newB;
            }
            result = new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
