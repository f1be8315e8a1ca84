package com.telriren.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.telriren.android.device.probe2.ByteDecoder;
import com.telriren.android.device.probe2.PermissionChecker;
import com.telriren.android.device.probe2.SettingsValueReader;
import com.telriren.android.async.device.SystemInfoCollector;
import com.telriren.android.sensor.info.handler.HandlerRegistry;
import com.telriren.android.shell.common.HelperJNI;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class DeviceInfo {

    private static final Map<String, String> cache = new HashMap<>();

    public static int getNativeStatus() {
        Integer status = (Integer) HelperJNI.invokeNative(31, new Object[0]);
        return status != null ? status : 0;
    }

    public static int detectClassLoaderHook() {
        String marker = decodeString("", 57);
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        if (scanLoaderForMarker(loader, marker) == 1) return 1;
        if (scanLoaderForMarker(loader.getParent(), marker) == 1) return 1;
        return 0;
    }

    // Reads the first entry held by the loader through reflection and checks its value for the marker.
    private static int scanLoaderForMarker(ClassLoader loader, String marker) {
        if (loader != null && (loader instanceof BaseDexClassLoader)) {
            try {
                Object listHolder = null;
                Object entries = null;
                Class holderClass = Class.forName(decodeString("", 0));
                Class entryClass = Class.forName(decodeString("", 63));
                Class loaderClass = BaseDexClassLoader.class;
                Method valueGetter = entryClass.getMethod(decodeString("", 29));
                Field entriesField = holderClass.getDeclaredField(decodeString("", 5));
                entriesField.setAccessible(true);
                Field holderField = loaderClass.getDeclaredField(decodeString("", 65));
                holderField.setAccessible(true);
                listHolder = holderField.get(loader);
                entries = entriesField.get(listHolder);
                if (Array.getLength(entries) > 0) {
                    String entryValue = (String) valueGetter.invoke(Array.get(entries, 0));
                    if (entryValue != null && entryValue.contains(marker)) return 1;
                }
            } catch (Throwable e) {
            }
        }
        return 0;
    }

    public static String getSignatureHash(Context context) {
        String pkg = context.getPackageName();
        try {
            Signature[] signArray = null;
            PackageInfo packageInfo = (PackageInfo) SettingsValueReader.invokeQuaternary(
                    SettingsValueReader.defaultLookupNames[1], new PackageSignatureHandler(context, pkg));
            signArray = packageInfo.signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageManager pm;
                pm = context.getPackageManager();
                PackageInfo pi;
                pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = pi.signingInfo;
                if (signingInfo != null) {
                    Signature[] signArray2 = signingInfo.getApkContentsSigners();
                    if (signArray2 != null) {
                        String key = (String) HelperJNI.invokeNative(73, new Object[0]);
                        if (!TextUtils.isEmpty(key)) {
                            HelperJNI.invokeNative(72, new Object[0]);
                        }
                    }
                }
            }
            return (String) HelperJNI.invokeNative(73, new Object[0]);
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getNetworkIdentity(Context context, ConnectivityManager cm, WifiManager wm) {
        return "";
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from type.
    private static String decodeString(String a, int type) {
        try {
            int length = a.length() / 2;
            char[] array = a.toCharArray();
            byte[] dest = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                dest[i] = (byte) ("".indexOf(array[pos]) << 4 | "".indexOf(array[pos + 1]));
            }
            byte b = (byte) (type ^ 111);
            byte b2 = (byte) (dest[0] ^ 102);
            dest[0] = b2;
            for (int i2 = 1; i2 < length; i2++) {
                b2 = (byte) ((dest[i2] ^ b2) ^ b);
                dest[i2] = b2;
            }
            return new String(dest, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static synchronized ArrayList collectClassEntries(Class type, boolean flag) {
        ArrayList<Object> result = null;
        Object[][] array = null;
        try {
            Class<?> clazz = Class.forName(decodeString("", 112));
            Method method = clazz.getDeclaredMethod(decodeString("", 108), Class[].class, boolean.class);
            array = (Object[][]) method.invoke(null, new Class[]{type}, flag);
            if (array == null) return result;
            result = new ArrayList();
            for (Object[] item : array) {
                result.addAll(Arrays.asList(item));
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static Map getInterfaceNames(Context context, String k) {
        String key = decodeString("", 55);
        if (!key.equals(k)) return cache;
        if (cache.containsKey(k)) return cache;
        if (!PermissionChecker.hasPermission(context, decodeString("", 96)))
            return cache;
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            Iterator it = Collections.list(
                    NetworkInterface.getNetworkInterfaces())
                    .iterator();
            while (it.hasNext()) {
                arrayList.add(((NetworkInterface) it.next()).getName());
            }
            String interfaceNames = arrayList.toString();
            cache.put(decodeString("", 107),
                    interfaceNames.substring(1, interfaceNames.length() - 1));
        } catch (SocketException e) {
        }
        return cache;
    }

    public static void clearCache() {
        cache.clear();
    }

    public static int getSuspiciousFileFlags() {
        int flags = 0;
        try {
            HashSet<String> seen = new HashSet<>();
            Iterator entries = ByteDecoder.getEntries().iterator();
            if (entries != null) {
                decodeString("", 121);
                decodeString("", 107);
                decodeString("", 111);
                decodeString("", 72);
                decodeString("", 115);
                decodeString("", 0);
                decodeString("", 107);
                while (entries.hasNext()) {
                    String entry = (String) entries.next();
                    if (TextUtils.isEmpty(entry)
                            || (!entry.endsWith(decodeString("", 117)) && !entry.endsWith(decodeString("", 35))))
                        continue;
                    int idx = entry.lastIndexOf(decodeString("", 104));
                    seen.add(entry.substring(idx + 1));
                }
                Iterator iter = seen.iterator();
                while (iter.hasNext()) {
                    String name = (String) iter.next();
                    String lower = name.toLowerCase();
                    if (lower.contains(decodeString("", 40)) || lower.contains(decodeString("", 104)))
                        flags |= 8;
                    if (name.contains(decodeString("", 18))) flags |= 0x800;
                    if (name.contains(decodeString("", 55))) flags |= 0x20;
                }
            }
        } catch (Exception ignored) {
        }
        return flags;
    }

    public static String getPackageVersion(Context context) {
        try {
            String pkg = context.getPackageName();
            String version = null;
            PackageInfo pkgInfo = (PackageInfo) SettingsValueReader.invokeQuaternary(
                    SettingsValueReader.defaultLookupNames[0],
                    new PackageInfoHandler2(context, pkg));
            version = pkgInfo.versionName;
            return pkg + decodeString("", 38) + version;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getBuildTag() {
        try {
            String raw = (String) HelperJNI.invokeNative(22, null);
            String marker = decodeString("", 88);
            String[] parts = raw.split(marker);
            if (parts.length == 1) return parts[0];
            if (parts.length >= 2) {
                if (parts[0].equals(parts[1])) return parts[0];
                return parts[0] + decodeString("", 36) + parts[1];
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    // Inspects the frames of the current call stack.
    public static int getStackTraceFlags() {
        String message = decodeString("", 122);
        int flags = 0;
        try {
            throw new Exception(message);
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            int count = 0;
            for (StackTraceElement elem : elements) {
                String cls = elem.getClassName();
                String method = elem.getMethodName();
                if (decodeString("", 57).equals(cls) && decodeString("", 96).equals(method))
                    flags |= 2;
                if (decodeString("", 58).equals(cls) && decodeString("", 117).equals(method))
                    flags |= 4;
                if (decodeString("", 15).equals(cls)) {
                    count++;
                    if (count == 2) flags |= 0x200;
                }
                if (decodeString("", 94).equals(cls)
                        && decodeString("", 81).equals(method))
                    flags |= 0x400;
            }
        }
        return flags;
    }

    public static int getInstalledPackageFlags(Context context) {
        decodeString("", 108);
        decodeString("", 18);
        PackageManager pm = context.getPackageManager();
        int result = 0;

        try {
            SystemInfoCollector collector = (SystemInfoCollector) HandlerRegistry.get(decodeString("", 126));
            if (collector != null) {
                PackageInfo info1 = collector.getPackageInfo(pm, decodeString("", 52));
                if (info1 != null && decodeString("", 54).equals(info1.packageName)) {
                    result = 1;
                }
                PackageInfo info2 = collector.getPackageInfo(pm, decodeString("", 98));
                if (info2 != null && decodeString("", 106).equals(info2.packageName)) {
                    result |= 0x100;
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static boolean isHookClassPresent() {
        String className = decodeString("", 83);
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.O) {
                try {
                    ArrayList loaders = collectClassEntries(InMemoryDexClassLoader.class, true);
                    int i = 0;
                    while (i < loaders.size()) {
                        InMemoryDexClassLoader loader = (InMemoryDexClassLoader) loaders.get(i);
                        try {
                            Class.forName(decodeString("", 99), false, loader);
                            return true;
                        } catch (Throwable inner) {
                            i++;
                        }
                    }
                } catch (Throwable ignore) {
                }
            }
            return false;
        }
    }

    public static String listSuspiciousFiles() {
        StringBuilder sb = new StringBuilder();
        File directory = new File(decodeString("", 4));
        String suffix = decodeString("", 98);
        String[] names = directory.list();
        if (names == null) return sb.toString();
        for (String name : names) {
            if (name != null && name.endsWith(suffix)) {
                if (sb.length() > 0) sb.append(decodeString("", 61));
                sb.append(name.substring(0, name.length() - 4));
            }
        }
        return (String) HelperJNI.invokeNative(74, new Object[0]);
    }
}
