/*
 * Gathers device, app, network and telephony attributes from the Android platform and joins them
 * into one string. getDeviceInfo is the entry point: it calls the other helpers in a fixed order,
 * puts a separator from decodeString between each pair of fields, and finally XORs every character
 * with the caller's key through xorDecode. Literal text here is held in encoded form and turned
 * back into strings by decodeString, in the static constants when the class loads and inline at
 * each use. Most helpers catch their own exceptions and return an error message, a marker or an
 * empty value, so one failing source does not stop the rest of the string from being built.
 */
package cn.zenbedex.android.shell.tuhu.common;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import cn.zenbedex.android.core.tuhu.device3.FileUtils;
import cn.zenbedex.android.core.tuhu.device3.PermissionUtils;
import cn.zenbedex.android.core.tuhu.device3.StringUtils;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.tuhu.utils.NetworkInfoUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfo {

    /**
     * Decodes a hex-encoded, XOR-chained string.
     */
    public static String decodeString(String encoded, int key) {
        // Each pair of input characters becomes one byte: the position of the first character in
        // the lookup table is the high nibble and the position of the second is the low nibble, so
        // len is half the input length and an odd last character is ignored.
        try {
            int i = 0;
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            String hexTable = "";
            byte[] data = new byte[len];

            while (i < len) {
                data[i] = (byte) ((hexTable.indexOf(chars[2 * i]) << 4) | hexTable.indexOf(chars[2 * i + 1]));
                i++;
            }

            // The key and a fixed mask give k. For key 3, k = 3 ^ 0x6e = 0x6d. The first byte is
            // unmasked with 0x3a alone, and each later byte is XORed with k and with the byte
            // before it.
            byte k = (byte) (key ^ 0x6e);
            data[0] ^= 0x3a;
            // previousByte starts as the decoded first byte, but inside the loop it is updated
            // from currentByte, which is saved before the overwrite, so bytes from index 2 onward
            // chain on the still-encoded byte before them. For example, with bytes 0x10, 0x20,
            // 0x30 and k = 0x6d the output is 0x2a, then 0x2a^0x20^0x6d = 0x67, then
            // 0x20^0x30^0x6d = 0x7d.
            byte previousByte = data[0];
            for (int j = 1; j < len; j++) {
                byte currentByte = data[j];
                data[j] = (byte) (previousByte ^ data[j] ^ k);
                previousByte = currentByte;
            }
            // Any failure, such as a bad index or an unsupported charset name, is printed and
            // turned into an empty result.
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These constants are decoded once, when the class loads. The two method names are looked up
     * by reflection in getTelephonyIdPair and getSingleTelephonyId, with the choice made by
     * whether SDK_INT is at least P.
     */
    public static final String defaultValue = decodeString("", 3);
    public static final String api28MethodName = decodeString("", 94);
    public static final String preApi28MethodName = decodeString("", 39);

    private static final String telephonyManagerClassName = decodeString("", 106);
    private static final String telephonyFallbackClassName = decodeString("", 101);

    /**
     * Returns one value from up to three strategies. On API 23 and later it uses the platform
     * TelephonyManager. Below that it first builds a reflectively named manager class through its
     * Context constructor, then tries a second class, and as a last resort asks the platform
     * manager for a single id.
     */
    private static String getTelephonyId(Context context) {
        Object telephonyId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService("");

        // getPhoneCount only exists from API 23, so it is called only inside this branch. A count
        // of exactly two asks for both slot ids; any other count asks for one.
        if (PermissionUtils.isSdkAtLeast(23)) {
            if (tm.getPhoneCount() == 2) {
                telephonyId = getTelephonyIdPair(context, tm, tm.getClass());
            } else {
                telephonyId = getSingleTelephonyId(context, tm, tm.getClass());
            }
        } else {
            boolean flag = false;

            try {
                Class managerClass = Class.forName(telephonyManagerClassName);
                Object telephonyManager1 = managerClass.getConstructor(Context.class).newInstance(context);
                telephonyId = getTelephonyIdPair(context, telephonyManager1, managerClass);
            } catch (Exception e) {
                flag = true;
            }

            if (flag) {
                try {
                    Class managerClass = Class.forName(telephonyFallbackClassName);
                    Object telephonyManager2 = context.getSystemService(decodeString("", 95));
                    if (telephonyManager2 == null) {
                        // If the system service is missing, the static no-argument method on the
                        // second class is invoked instead, and whatever invokeToString returns is
                        // used as the reflection target.
                        telephonyManager2 = invokeToString(null, managerClass, decodeString("", 27));
                    }
                    telephonyId = getTelephonyIdPair(context, telephonyManager2, managerClass);
                } catch (Exception e) {
                    telephonyId = getSingleTelephonyId(context, tm, tm.getClass());
                }
            }
        }
        // Every branch stores a String or null, so this cast holds. A null from invokeToString
        // passes through as null.
        return (String) telephonyId;
    }

    /**
     * Returns a bitmask of the entry names from the filter list that appear in the app's own APK,
     * together with a list of stripped file names that start and end with two markers. A null
     * context gives a marker and an empty second value.
     */
    private static Pair getApkEntryInfo(Context context) {
        if (context == null) {
            return (new Pair(decodeString("", 109), ""));
        }

        String apkPath = context.getPackageCodePath();
        StringBuilder namesString = new StringBuilder();

        String[] nameFilters = new String[]{decodeString("", 22),
                decodeString("", 103),
                decodeString("", 109),
                decodeString("", 33),
                decodeString("", 125)};
        int flag = 0;
        try {
            ZipFile zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> files = zipFile.entries();

            HashSet<String> matchedNames = new HashSet<>();

            while (files.hasMoreElements()) {
                ZipEntry zipEntry = files.nextElement();

                for (int i = 0; i < nameFilters.length; i++) {
                    if (zipEntry.getName().equals(nameFilters[i])) {
                        // Each entry adds the bit for the first filter whose name matches it
                        // exactly. For example, if entries match filters 0 and 3, flag = 1 + 8 =
                        // 9.
                        flag += (1 << i);
                        break;
                    }
                }

                // Only the last path segment is tested, so entries in any directory can match.
                String[] names = zipEntry.getName().split(File.separator);
                String fileName = names[names.length - 1];

                // 去掉前3个和后3个字符后记录
                if (fileName.startsWith(decodeString("", 84)) && fileName.endsWith(decodeString("", 105))) {
                    // Three characters are cut from each end. For example, a nine-character name
                    // keeps only its middle three characters. The HashSet drops duplicates, so the
                    // joined order is not defined.
                    fileName = fileName.substring(3);
                    fileName = fileName.substring(0, fileName.length() - 3);
                    matchedNames.add(fileName);
                }
            }

            Iterator<String> iterator = matchedNames.iterator();
            while (iterator.hasNext()) {
                namesString.append(iterator.next());
                if (iterator.hasNext()) {
                    // The separator is added only between names, never after the last one.
                    namesString.append(decodeString("", 23));
                }
            }
        } catch (IOException e) {
            // On an I/O error the exception text, after a replacement, takes the place of the
            // bitmask, and the name list is empty.
            return new Pair(e.toString().replace(decodeString("", 20), decodeString("", 26)), "");
        }

        return new Pair(Integer.toString(flag), namesString.toString());
    }

    @TargetApi(9)
    static String getMacByIp(String ip) {
        String macAddress = "";
        try {
            // 根据ip地址查找接口实例
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            if (networkInterface != null) {
                // 获取物理地址（mac地址）并转换为16进制
                byte[] macArr = networkInterface.getHardwareAddress();
                macAddress = StringUtils.bytesToHex(macArr);
            }
        } catch (Exception e) {
            CollectorError.catchErr(e);
        }
        return macAddress;
    }

    /**
     * 获取mac 地址
     */
    static String getMacAddress(Context context) {
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService("");
        boolean hasWifiPermission = PermissionUtils.hasPermission(context, "");
        // The Wi-Fi source is tried only with the permission and with Wi-Fi on. Below M it reads
        // WifiInfo directly; from M it looks up the interface by address.
        if (hasWifiPermission && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (PermissionUtils.isSdkBelow(Build.VERSION_CODES.M)) {
                macAddress = wifiInfo.getMacAddress();
            } else {
                String mac = getMacByIp("");
                macAddress = mac;
            }
        }
        // When the Wi-Fi stage gives nothing, two file paths are read in order, and after that the
        // interface scan runs. Each step runs only if everything before it came back empty.
        if (StringUtils.isEmpty(macAddress)) {
            String filePath = decodeString("", 42);
            String filePath2 = decodeString("", 5);
            macAddress = FileUtils.readFileText(filePath);
            if (StringUtils.isEmpty(macAddress)) {
                macAddress = FileUtils.readFileText(filePath2);
            }
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = getInterfaceMacAddress();
        }
        return macAddress;
    }

    static String getSignatureDigest(Context context) {
        if (context == null) {
            return "";
        }
        // 包名
        String pkgName = context.getPackageName();

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed. Any failure, including a missing
            // package, an empty signatures array or a missing digest algorithm, returns the
            // exception message in place of the hex digest.
            return digestHex(pkgInfo.signatures[0].toByteArray());
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    //app的版本

    public static String getAppVersionInfo(Context context) {
        if (context == null) {
            return "";
        }

        String packageName = null;
        String packageVersion = null;
        try {

            packageName = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            packageVersion = info.versionName;
            // Gives the package name and versionName joined by a separator. Any failure gives an
            // empty string.
            return packageName + decodeString("", 91) + packageVersion;
        } catch (Exception e) {
            return "";
        }
    }

    //系统的信息

    private static String getSystemSettingString(Context context) {

        try {
            return Settings.System.getString(context.getContentResolver(), "");
        } catch (Throwable t) {
            // The Throwable message takes the value's place, so errors show up as text in the
            // device string.
            return t.getMessage();
        }
    }

    //读取应用的meta-data值

    public static String getMetaDataValue(Context context) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metaData bundle throws NullPointerException, which is swallowed, so the
            // result is null both in that case and when the key is absent. getMetaDataString works
            // the same way with a different key.
            value = info.metaData.getString(decodeString("", 88));
        } catch (Exception e) {

        }
        return value;
    }

    public static String getMetaDataString(Context context) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString(decodeString("", 44));
        } catch (Exception e) {

        }
        return value;
    }

    private static String getClassLoaderInfo(Context context) {
        String resultString = "";
        try {
            String propertyName = decodeString("", 96);
            String propertyValue = System.getProperty(propertyName);
            // If the property is absent, resultString becomes null, and the later concatenations
            // put the text "null" in front.
            resultString = propertyValue;
        } catch (Exception e) {
            e.printStackTrace();
            resultString += decodeString("", 94);
        }
        try {
            String className = decodeString("", 20);
            ClassLoader loader = context.getClassLoader();
            Class<?> activeThreadClass = ClassLoader.class;
            // 通过反射调用ClassLoader上接受String参数的方法
            Method declaredMethod = activeThreadClass.getDeclaredMethod(decodeString("", 106), String.class);
            // A ClassLoader method that takes a String is looked up by name and called with the
            // encoded class name on the context's loader. A non-null result is appended after the
            // property. A null result returns only a marker, without the property. An exception
            // appends its message to the property.
            Object invokeResult = declaredMethod.invoke(loader, className);
            if (invokeResult != null) {
                return resultString + decodeString("", 73) + invokeResult.toString();
            } else {
                return decodeString("", 19);
            }
        } catch (Exception e) {
            return resultString + e.getMessage();
        }
    }

    @TargetApi(23)
    public static String getInterfaceMacAddress() {
        List<NetworkInterface> networkInterfaceList;
        String defaultValue = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());

                for (NetworkInterface nif : networkInterfaceList) {
                    if (nif.getName().equalsIgnoreCase(decodeString("", 82))) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte bt : macBytes) {
                            // Each byte is formatted with a trailing separator; the last character
                            // is then deleted so the result has no trailing separator. A null
                            // hardware address, no matching interface or any exception all give an
                            // empty string.
                            stringBuilder.append(String.format(decodeString("", 121), bt));
                        }
                        if (stringBuilder.length() > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        defaultValue = stringBuilder.toString().toLowerCase();
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }

        return defaultValue;
    }

    /**
     * Calls a declared method on clazz. The no-argument path is taken only when both params and
     * paramClazz are null. A null result gives one marker, any Throwable gives another, and an
     * empty toString gives an empty string, so this method never throws to its callers.
     */
    private static String invokeStringMethod(Object object, Class clazz, String method, Class paramClazz, Object... params) {
        try {
            //Get the method id
            Method declaredMethod = clazz.getDeclaredMethod(method, paramClazz);
            Object invokeObject;
            if (params == null && paramClazz == null) {
                invokeObject = declaredMethod.invoke(object);
            } else {
                invokeObject = declaredMethod.invoke(object, params);
            }
            if (invokeObject == null) {
                return decodeString("", 101);
            } else {
                if (invokeObject.toString().isEmpty()) {
                    return "";
                }
                return invokeObject.toString();
            }
        } catch (Throwable t) {
            return decodeString("", 117);
        }
    }

    /**
     * Calls a declared no-argument method on object, or a static method when object is null. Any
     * failure, including a null return value, gives null rather than a marker.
     */
    private static String invokeToString(Object object, Class clazz, String method) {
        try {
            //Get the method id
            Method declaredMethod = clazz.getDeclaredMethod(method);
            //Get the object to return to the method
            Object invokeObject = declaredMethod.invoke(object);
            //Return string
            return invokeObject.toString();
        } catch (Throwable t) {
            //If an exception occurs, return null
            return null;
        }
    }

    /**
     * Reads the ids of slot 0 and slot 1 through reflection and joins them.
     */
    private static String getTelephonyIdPair(Context context, Object telephonyManagerObject, Class telephonyManagerClass) {
        // Both slots start as markers, so a missing permission gives a joined pair of markers
        // instead of real ids. Slot indexes 0 and 1 are passed as the int argument of the method,
        // whose name depends on the API level.
        String telephonyId0 = decodeString("", 10), telephonyId1 = decodeString("", 15);
        if (!PermissionUtils.hasPermission(context, "")) {
            return telephonyId0 + decodeString("", 56) + telephonyId1;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                telephonyId0 = invokeStringMethod(telephonyManagerObject, telephonyManagerClass, DeviceInfo.api28MethodName, int.class, 0);
                telephonyId1 = invokeStringMethod(telephonyManagerObject, telephonyManagerClass, DeviceInfo.api28MethodName, int.class, 1);
            } else {
                telephonyId0 = invokeStringMethod(telephonyManagerObject, telephonyManagerClass, DeviceInfo.preApi28MethodName, int.class, 0);
                telephonyId1 = invokeStringMethod(telephonyManagerObject, telephonyManagerClass, DeviceInfo.preApi28MethodName, int.class, 1);
            }
        } catch (Exception e) {
            return e.getMessage();
        }

        return telephonyId0 + decodeString("", 56) + telephonyId1;
    }

    private static String getSingleTelephonyId(Context context, Object tm, Class tmClz) {
        // The marker is kept only when the permission is missing. Once invokeToString has run, its
        // null on failure replaces the marker.
        String result = decodeString("", 6);
        if (PermissionUtils.hasPermission(context, "")) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    result = invokeToString(tm, tmClz, api28MethodName);
                } else {
                    result = invokeToString(tm, tmClz, preApi28MethodName);
                }
            } catch (Exception e) {
                return e.getMessage();
            }
        }
        return result;
    }

    private static String getSerialNumber(Context context) {
        try {
            // API 26 and below use Build.SERIAL. API 27 and 28 call Build.getSerial when the
            // permission is granted and fall back to Build.SERIAL otherwise. API 29 and above
            // return a fixed marker without reading any serial.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return decodeString("", 97);
                } else {
                    if (PermissionUtils.hasPermission(context, "")) {
                        return Build.getSerial();
                    } else {
                        return Build.SERIAL;
                    }
                }
            } else {
                return Build.SERIAL;
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    private static String getNativeStatus() {
        // Chooses one of two markers from the FMAgent.nativeok flag.
        return FMAgent.nativeok ? decodeString("", 27) : decodeString("", 20);
    }

    private static Pair getPackagePathInfo(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        File dataDir = new File(info.dataDir);
        File libDir = new File(info.nativeLibraryDir);
        List<String> onlySymlinks = new ArrayList<>();
        List<String> notSymlinks = new ArrayList<>();

        // notSymlinks is passed before onlySymlinks, so the two lists must stay in this argument
        // order for the pair fields to keep their meaning.
        new FileScanner(dataDir, libDir, notSymlinks, onlySymlinks).run();

        StringBuilder s1 = new StringBuilder();
        // Every element except the last is followed by a separator, and the last is appended bare.
        // For example, three items give a, sep, b, sep, c, and an empty list gives an empty
        // string. The same join is used for notSymlinks.
        for (int i = 0; i < onlySymlinks.size() - 1; i++) {
            String symlink = onlySymlinks.get(i);
            s1.append(symlink);
            s1.append(decodeString("", 46));
        }
        if (onlySymlinks.size() >= 1) {
            s1.append(onlySymlinks.get(onlySymlinks.size() - 1));
        }

        StringBuilder s2 = new StringBuilder();
        for (int i = 0; i < notSymlinks.size() - 1; i++) {
            String symlink = notSymlinks.get(i);
            s2.append(symlink);
            s2.append(decodeString("", 46));
        }
        if (notSymlinks.size() >= 1) {
            s2.append(notSymlinks.get(notSymlinks.size() - 1));
        }

        return new Pair(s1.toString(), s2.toString());
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();

        List<ActivityManager.RunningAppProcessInfo> processInfoList;

        ActivityManager am = (ActivityManager) context.getSystemService("");

        processInfoList = am.getRunningAppProcesses();

        String defaultValue = "";

        try {
            // Matches this process's pid against the running processes. A null list throws inside
            // the try, and that case, like no match, gives an empty string.
            for (ActivityManager.RunningAppProcessInfo procInfo : processInfoList) {
                if (procInfo.pid == pid) {
                    defaultValue = procInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    private static String getNativeLibDirName(Context context) {
        try {
            String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
            // Keeps the text after the last separator character. If there is none, lastIndexOf
            // gives -1 and the whole path is kept.
            return nativeLibraryDir.substring(nativeLibraryDir.lastIndexOf(decodeString("", 39)) + 1, nativeLibraryDir.length());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    public static String getDeviceInfo(Context context, long sf) {
        // SUPPORTED_ABIS exists only from Lollipop; older devices list CPU_ABI and CPU_ABI2.
        // Arrays.toString gives the bracketed, comma-separated form in both cases.
        String abis = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Arrays.toString(new String[]{Build.CPU_ABI,
                Build.CPU_ABI2}) :
                Arrays.toString(Build.SUPPORTED_ABIS);
        Pair pair = getPackagePathInfo(context);
        Pair pair2 = getApkEntryInfo(context);
        String deviceInfo = Build.BRAND + decodeString("", 102) + Build.MODEL + decodeString("", 63) + Build.VERSION.SDK_INT + decodeString("", 42)
                + getSignatureDigest(context) + decodeString("", 88) + abis + decodeString("", 61)
                + NetworkInfoUtils.getNetworkType(context) + decodeString("", 124)
                + NetworkInfoUtils.getIpAddress() + decodeString("", 24)
                + Build.FINGERPRINT + decodeString("", 113)
                + NetworkInfoUtils.getNetworkOperator(context);
        // The order of fields and separators fixes the layout of the result, so inserting or
        // moving a field shifts every field after it. Each Pair element is concatenated through
        // its toString.
        deviceInfo += decodeString("", 20) + pair.first
                + decodeString("", 73) + pair.second
                + decodeString("", 0) + pair2.first
                + decodeString("", 20) + getNativeStatus()
                + decodeString("", 28) + getClassLoaderInfo(context)
                + decodeString("", 109) + getNativeLibDirName(context)
                + decodeString("", 97) + pair2.second
                + decodeString("", 25) + DeviceInfo.getMacAddress(context)
                + decodeString("", 117) + getTelephonyId(context)
                + decodeString("", 1) + getSystemSettingString(context)
                + decodeString("", 54) + getSerialNumber(context);

        return xorDecode(deviceInfo, sf);
    }

    /**
     * Throws NoSuchAlgorithmException to the caller when the encoded algorithm is not available;
     * getSignatureDigest turns that into a message. A null input gives an empty string.
     */
    public static String digestHex(byte[] bytes) throws NoSuchAlgorithmException {
        if (bytes == null) {
            return "";
        }

        MessageDigest digest = MessageDigest.getInstance(decodeString("", 126));
        digest.reset();
        digest.update(bytes);

        byte[] x = digest.digest();

        // BigInteger with signum 1 reads the digest as unsigned, and toString(16) drops leading
        // zero nibbles. The loop restores them up to 32 characters: for example, a digest whose
        // first byte is 0x0f gives 31 characters and gets one pad character.
        String digestStr = new BigInteger(1, x).toString(16).toLowerCase();
        while (digestStr.length() < 32) {
            digestStr = decodeString("", 94) + digestStr;
        }
        return digestStr;
    }

    public static String xorDecode(String data, long sf) {
        char[] charArray = data.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // char XOR long widens to long, and the cast keeps only the low 16 bits, so higher
            // bits of sf have no effect. For example, 'A' (0x41) with sf 0x20 becomes 'a' (0x61),
            // and applying the same sf again restores the input.
            charArray[i] = (char) (charArray[i] ^ sf);
        }
        return new String(charArray);
    }

}
