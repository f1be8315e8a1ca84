package cn.zenbedex.android.core.tuhu.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import common.support.text.builder.StringSupport;

import cn.zenbedex.android.core.tuhu.util.AddressUtils;
import cn.zenbedex.android.core.tuhu.device3.PermissionUtils;
import cn.zenbedex.android.core.tuhu.device3.SystemInfoUtils;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;
import cn.zenbedex.android.shell.tuhu.utils.BoxUtil;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DeviceInfo {
    // 提取apk文件尾部数据的md5值
    static String getApkTailMd5(Context context) {
        System.currentTimeMillis();

        String filePath = context.getPackageResourcePath();
        int apkTailLength = 256;
        byte[] tailData = new byte[apkTailLength];
        FileInputStream fis = null;
        try {
            File f = new File(filePath);
            fis = new FileInputStream(f);

            int fileLen = fis.available();
            if(fileLen < apkTailLength){
                apkTailLength = fileLen;
            }
            fis.skip(fileLen - apkTailLength);
            int c = fis.read(tailData, 0, apkTailLength);
            if(c == apkTailLength){
                String ret = HelperJNI.simplemd5(tailData);
                fis.close();
                return ret;
            }
            fis.close();

        } catch (Throwable e) {
            if(fis != null){
                try {
                    fis.close();
                } catch (Exception ee) {
                    
                }
            }
        }
        return "";
    }
    /**
     * 逐行读取当前进程对应的文件，收集匹配行的字段值并计算标志位
     */
    static int getProcessFileFlags() {
        int retcode = 0;
        try {
            String progress = decodeString("", 56) + android.os.Process.myPid()
                    + decodeString("", 52);
            HashSet<String> lines = new HashSet<>();

            BufferedReader r = new BufferedReader(new InputStreamReader(
                    new FileInputStream(progress), decodeString("", 56)));
            String line = null;
            while ((line = r.readLine()) != null) {
                if (line.endsWith(decodeString("", 41)) || line.endsWith(decodeString("", 60))) {
                    String keyValue = line.substring(line.lastIndexOf(decodeString("", 15)) + 1);
                    lines.add(keyValue);
                }
            }
            for (String l : lines) {
                String lower = l.toLowerCase();
                boolean i = lower.contains(decodeString("", 93)) || lower.contains(decodeString("", 29));
                if (i) {
                    retcode |= 8;
                }
                if (l.contains(decodeString("", 62))) {
                    retcode |= 0x800;
                }
            }
            r.close();
        } catch (Exception e) {
        }
        return retcode;
    }

    // 根据地址查找对应网络接口的硬件地址
    @TargetApi(9)
    static String getHardwareAddress(String host) {
        String address = "";
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(host));
            if (networkInterface != null) {
                address = AddressUtils.macToString(networkInterface.getHardwareAddress());
            }
        } catch (Exception e) {
        }
        return address;
    }

    /**
     * 获取设备基带信息
     */
    static String getBaseBand() {
        String baseband = "";

        try {
            String[] bbs = HelperJNI.getBaseBand().split(decodeString("", 98));
            if (bbs.length == 1) {
                baseband = bbs[0];
            } else if (bbs.length >= 2) {
                String bb0 = bbs[0];
                String bb1 = bbs[1];
                if (bb0.equals(bb1)) {
                    baseband = bb0;
                } else {
                    baseband = bb0 + decodeString("", 48) + bb1;
                }
            }
        } catch (Exception e) {

        }
        return baseband;
    }

    static String getDeviceFilesMd5() {

        StringBuilder files = new StringBuilder();
        File f = new File(decodeString("", 16));
        String sufflix = decodeString("", 63);

        String[] names = f.list();
        if (names == null) {
            return files.toString();
        }
        for (String s : names) {
            if (s == null) {
                continue;
            }
            if (s.endsWith(sufflix)) {
                String tmp = new String(s);
                if (files.length() > 0) {
                    files.append(decodeString("", 124));
                }
                files.append(tmp.substring(0, tmp.length() - 4));
            }
        }
        return HelperJNI.simplemd5(String.valueOf(files).getBytes());
    }

    static int getInstalledPackageFlags(Context context) {
        int appFlag = 0;
        String firstPackage = decodeString("", 0);

        String secondPackage = decodeString("", 103);
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo firstInfo = pm.getPackageInfo(firstPackage, 0);
            if (firstPackage.equals(firstInfo.packageName)) {
                appFlag |= 1;
            }

        } catch (PackageManager.NameNotFoundException e) {
        }

        try {
            PackageInfo secondInfo = pm.getPackageInfo(secondPackage, 0);
            if (secondPackage.equals(secondInfo.packageName)) {
                appFlag |= 0x100;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return appFlag;
    }

    static String getDnsAddresses(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        String dnsAddress = "";
        if (PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) && PermissionUtils.hasPermission(context,
                "")) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo == null) {
                        continue;
                    }
                    if (networkInfo.getType() == activeNetworkInfo.getType()) {
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                        for (InetAddress inetAddress : linkProperties.getDnsServers()) {
                            if (dnsAddress.length() > 0) {
                                dnsAddress = StringSupport.newBuilder(dnsAddress).append(decodeString("", 70)).toString();
                            }
                            dnsAddress = StringSupport.newBuilder(dnsAddress).append(inetAddress.getHostAddress()).toString();
                        }
                    }
                }
            }
        } else if (PermissionUtils.hasPermission(context, "") && wifiManager.isWifiEnabled()) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            dnsAddress = StringSupport.newBuilder(
                    StringSupport.newBuilder("")
                            .append(AddressUtils.intToIp(dhcpInfo.dns1))
                            .toString())
                    .append(decodeString("", 23))
                    .append(AddressUtils.intToIp(dhcpInfo.dns2))
                    .toString();
        } else {
            dnsAddress = StringSupport.newBuilder(
                    StringSupport.newBuilder("")
                            .append(SystemInfoUtils.getValue(decodeString("", 35)))
                            .toString())
                    .append(decodeString("", 34))
                    .append(SystemInfoUtils.getValue(decodeString("", 127)))
                    .toString();
        }
        return dnsAddress;
    }

    static String getReservedValue(Context context) {
        return
                "";
    }

    static int getBoxId() {
        return BoxUtil.box3(2333);
    }

    public static String getAppVersion(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            return packageName + decodeString("", 97) + packageInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getClassLoaderFlags() {
        String tag = decodeString("", 37);
        ClassLoader sysLoader = ClassLoader.getSystemClassLoader();

        int flags = 0;
        flags = scanClassLoader(sysLoader, tag);
        if (flags == 1) {
            return flags;
        }

        ClassLoader sysParent = sysLoader.getParent();
        flags = scanClassLoader(sysParent, tag);
        if (flags == 1) {
            return flags;
        }

        return 0;
    }

    static String getSettingOrBluetoothAddress(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), decodeString("", 104));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        if (PermissionUtils.hasPermission(context, "")) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                value = adapter.getAddress();
            }
            return value;
        }
        return "";
    }

    static Map getNetworkInfoMap(Context context, String... requestType) {
        Map<String, String> networkInfo = new HashMap<>();
        if (PermissionUtils.hasPermission(context, "")) {
            List<String> networkList = new ArrayList<>();
            String macList = "";
            String ipList = "";
            String addressList = "";
            try {
                List<NetworkInterface> interfaces = Collections.list(
                        NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf :
                        interfaces) {
                    String ethName = intf.getName();
                    networkList.add(ethName);

                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                    for (InetAddress addr :
                            addrs) {
                        if (!addr.isLoopbackAddress()) {
                            ipList = addr.getHostAddress();
                            if (AddressUtils.isIpAddress(
                                    ipList)) {
                                macList += ipList + decodeString("", 99);
                            }
                        }
                    }
                    if (DeviceInfoUtil.ETH_NAME.equals(ethName)) {
                        networkInfo.put(DeviceInfoUtil.ETH_KEY, getNetworkPrefixes(intf));
                        networkInfo.put(DeviceInfoUtil.ETH_NAME, ipList);
                    } else if (DeviceInfoUtil.WLAN_NAME.equals(ethName)) {
                        networkInfo.put(DeviceInfoUtil.WLAN_KEY, getNetworkPrefixes(intf));
                        networkInfo.put(DeviceInfoUtil.WLAN_NAME, ipList);
                    }
                }

                if (DeviceInfoUtil.IP_KEY.equals(requestType[0])) {
                    addressList = AddressUtils.isEmpty(macList) ? addressList : macList.substring(0, macList.length() - 1);
                    networkInfo.put(DeviceInfoUtil.IP_KEY, addressList);
                } else if (DeviceInfoUtil.LIST_KEY.equals(requestType[0])) {
                    macList = networkList.toString();
                    networkInfo.put(DeviceInfoUtil.LIST_KEY, macList.substring(1, macList.length() - 1));
                }
            } catch (SocketException e) {

            }
        }
        return networkInfo;
    }

    @TargetApi(9)
    private static String getNetworkPrefixes(NetworkInterface networkInterface) {
        String prefixes = "";
        for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
            if (AddressUtils.isIpAddress(address.getAddress()
                    .getHostAddress())) {
                short prefixLength = address.getNetworkPrefixLength();
                prefixes = StringSupport.newBuilder(prefixes)
                        .append(AddressUtils.toNetmask(prefixLength))
                        .append(decodeString("", 106)).toString();
            }
        }
        if (prefixes.length() > 1) {
            prefixes = StringSupport.cutEnd(prefixes, 1, 0);
        }
        return prefixes;
    }

    static String getSignatureMd5(Context context) {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature sig = packageInfo.signatures[0];
            byte[] sigBytes = sig.toByteArray();
            return HelperJNI.simplemd5(sigBytes);
        } catch (Throwable t) {

        }
        return "";
    }

    // 抛出并捕获异常，检查当前调用栈中的类名和方法名
    static int getStackFlags() {
        int retcode = 0;
        try {
            throw new Exception(decodeString("", 58));
        } catch (Exception e) {

            StackTraceElement[] stack = e.getStackTrace();
            int matchCount = 0;
            for (StackTraceElement se :
                    stack) {
                if (decodeString("", 109).equals(se.getClassName())
                        && decodeString("", 99).equals(se.getMethodName())) {
                    retcode |= 2;
                }
                if (decodeString("", 67).equals(se.getClassName())
                        && decodeString("", 59).equals(se.getMethodName())) {
                    retcode |= 4;
                }

                if (decodeString("", 52).equals(se.getClassName())) {
                    if (++matchCount == 2) {
                        retcode |= 0x200;
                    }
                }

                if (decodeString("", 70).equals(se.getClassName())
                        && decodeString("", 38).equals(se.getMethodName())) {
                    retcode |= 0x400;
                }
            }
        }
        return retcode;
    }

    private static int scanClassLoader(ClassLoader classLoader, String tag) {
        if (classLoader == null) {
            return 0;
        }
        if (!(classLoader instanceof BaseDexClassLoader)) {
            return 0;
        }

        try {
            Class<?> holderClass = Class.forName(decodeString("", 46));
            Method valueMethod = Class.forName(decodeString("", 58)).getMethod(decodeString("", 13));
            Field arrayField = holderClass.getDeclaredField(decodeString("", 91));

            arrayField.setAccessible(true);
            Field loaderField = BaseDexClassLoader.class.getDeclaredField(decodeString("", 77));
            loaderField.setAccessible(true);
            Object items = arrayField.get(loaderField.get(classLoader));
            if (Array.getLength(items) > 0) {
                String value = (String) valueMethod.invoke(Array.get(items, 0));
                if (value != null && value.contains(tag)) {
                    return 1;
                }
            }
            return 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String decodeString(String src, int key) {
        try {
            int strLen = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[strLen];
            for (int i = 0; i < strLen; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte k = (byte) (0x32 ^ key);
            bytes[0] = (byte) (bytes[0] ^ 0x3a);
            byte pre = bytes[0];
            for (int i = 1; i < strLen; i++) {
                byte t = (byte) (bytes[i] ^ pre ^ k);
                pre = bytes[i];
                bytes[i] = t;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
