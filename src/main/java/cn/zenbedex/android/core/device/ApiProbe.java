package cn.zenbedex.android.core.device;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class ApiProbe {
    public static final List probes = new ArrayList();
    public static String nativeTrace = "";

    static {
        probes.add(new ApiProbe(0, Settings.System.class.getName(), decodeString("", 87),
            new Class[]{ContentResolver.class, String.class}));
        probes.add(new ApiProbe(1, SharedPreferences.Editor.class.getName(), decodeString("", 91),
            new Class[]{String.class, String.class}));
        probes.add(new ApiProbe(3, TelephonyManager.class.getName(), decodeString("", 22), new Class[0]));
        probes.add(new ApiProbe(4, TelephonyManager.class.getName(), decodeString("", 98), new Class[0]));
        probes.add(new ApiProbe(5, TelephonyManager.class.getName(), decodeString("", 40), new Class[0]));
        probes.add(new ApiProbe(6, TelephonyManager.class.getName(), decodeString("", 86), new Class[0]));
        probes.add(new ApiProbe(7, TelephonyManager.class.getName(), decodeString("", 48), new Class[0]));
        probes.add(new ApiProbe(8, TelephonyManager.class.getName(), decodeString("", 10), new Class[0]));
        probes.add(new ApiProbe(9, TelephonyManager.class.getName(), decodeString("", 74), new Class[0]));
        probes.add(new ApiProbe(10, TelephonyManager.class.getName(), decodeString("", 53), new Class[0]));
        probes.add(new ApiProbe(11, TelephonyManager.class.getName(), decodeString("", 40), new Class[0]));
        probes.add(new ApiProbe(12, TelephonyManager.class.getName(), decodeString("", 61), new Class[0]));
        probes.add(new ApiProbe(13, TelephonyManager.class.getName(), decodeString("", 51), new Class[0]));
        probes.add(new ApiProbe(14, TelephonyManager.class.getName(), decodeString("", 16), new Class[0]));
        probes.add(new ApiProbe(15, WifiInfo.class.getName(), decodeString("", 25), new Class[0]));
        probes.add(new ApiProbe(16, WifiInfo.class.getName(), decodeString("", 2), new Class[0]));
        probes.add(new ApiProbe(17, WifiInfo.class.getName(), decodeString("", 22), new Class[0]));
        probes.add(new ApiProbe(18, WifiInfo.class.getName(), decodeString("", 10), new Class[0]));
        probes.add(new ApiProbe(19, WifiManager.class.getName(), decodeString("", 48), new Class[0]));
        probes.add(new ApiProbe(20, WifiManager.class.getName(), decodeString("", 57), new Class[0]));
        probes.add(new ApiProbe(21, WifiManager.class.getName(), decodeString("", 48), new Class[0]));
        probes.add(new ApiProbe(22, NetworkInterface.class.getName(), decodeString("", 63), new Class[0]));
        probes.add(new ApiProbe(23, Proxy.class.getName(), decodeString("", 28), new Class[]{Context.class}));
        probes.add(new ApiProbe(24, Proxy.class.getName(), decodeString("", 62), new Class[]{Context.class}));
        probes.add(new ApiProbe(25, System.class.getName(), decodeString("", 2), new Class[]{String.class}));
        probes.add(new ApiProbe(26, PackageManager.class.getName(), decodeString("", 18), new Class[]{String.class}));
        probes.add(new ApiProbe(27, PackageManager.class.getName(), decodeString("", 22),
            new Class[]{String.class, Integer.TYPE}));
        probes.add(new ApiProbe(28, PackageManager.class.getName(), decodeString("", 21), new Class[]{Integer.TYPE}));
        probes.add(new ApiProbe(29, File.class.getName(), decodeString("", 101), new Class[0]));
        probes.add(new ApiProbe(30, ActivityManager.class.getName(), decodeString("", 78), new Class[]{Integer.TYPE}));
        probes.add(new ApiProbe(31, ComponentName.class.getName(), decodeString("", 94), new Class[0]));
        probes.add(new ApiProbe(32, Modifier.class.getName(), decodeString("", 87), new Class[]{Integer.TYPE}));
        probes.add(new ApiProbe(33, Debug.class.getName(), decodeString("", 118), new Class[0]));
        probes.add(new ApiProbe(34, android.os.Process.class.getName(), decodeString("", 46), new Class[0]));
        probes.add(new ApiProbe(35, TimeZone.class.getName(), decodeString("", 127), new Class[0]));
        probes.add(new ApiProbe(36, TimeZone.class.getName(), decodeString("", 45), new Class[0]));
        probes.add(new ApiProbe(37, Locale.class.getName(), decodeString("", 69), new Class[0]));
        probes.add(new ApiProbe(38, Intent.class.getName(), decodeString("", 36), new Class[]{String.class}));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !Build.VERSION.RELEASE.equals(decodeString("", 118))) {
            probes.add(new ApiProbe(39, Intent.class.getName(), decodeString("", 63), new Class[]{String.class}));
            probes.add(new ApiProbe(2, decodeString("", 41), decodeString("", 116),
                new Class[]{String.class, String.class}));
            probes.add(new ApiProbe(63, decodeString("", 32), decodeString("", 66), new Class[]{String.class}));
        }
        probes.add(new ApiProbe(40, Intent.class.getName(), decodeString("", 32),
            new Class[]{String.class, Boolean.TYPE}));
        probes.add(new ApiProbe(41, Intent.class.getName(), decodeString("", 13),
            new Class[]{String.class, Byte.TYPE}));
        probes.add(new ApiProbe(42, Intent.class.getName(), decodeString("", 66),
            new Class[]{String.class, Short.TYPE}));
        probes.add(new ApiProbe(43, Intent.class.getName(), decodeString("", 54),
            new Class[]{String.class, Character.TYPE}));
        probes.add(new ApiProbe(44, Intent.class.getName(), decodeString("", 63),
            new Class[]{String.class, Integer.TYPE}));
        probes.add(new ApiProbe(45, Intent.class.getName(), decodeString("", 69),
            new Class[]{String.class, Long.TYPE}));
        probes.add(new ApiProbe(46, Intent.class.getName(), decodeString("", 114),
            new Class[]{String.class, Float.TYPE}));
        probes.add(new ApiProbe(47, Intent.class.getName(), decodeString("", 40),
            new Class[]{String.class, Double.TYPE}));
        probes.add(new ApiProbe(48, Intent.class.getName(), decodeString("", 57), new Class[]{String.class}));
        probes.add(new ApiProbe(49, Display.class.getName(), decodeString("", 41), new Class[0]));
        probes.add(new ApiProbe(50, Display.class.getName(), decodeString("", 94), new Class[0]));
        probes.add(new ApiProbe(51, BluetoothAdapter.class.getName(), decodeString("", 64), new Class[0]));
        probes.add(new ApiProbe(52, Settings.Secure.class.getName(), decodeString("", 91), new Class[]{ContentResolver.class, String.class}));
        probes.add(new ApiProbe(53, ActivityManager.class.getName(), decodeString("", 73), new Class[]{ActivityManager.MemoryInfo.class}));
        probes.add(new ApiProbe(54, StatFs.class.getName(), decodeString("", 67), new Class[0]));
        probes.add(new ApiProbe(55, StatFs.class.getName(), decodeString("", 65), new Class[0]));
        probes.add(new ApiProbe(56, StatFs.class.getName(), decodeString("", 61), new Class[0]));
        probes.add(new ApiProbe(57, StatFs.class.getName(), decodeString("", 104), new Class[0]));
        probes.add(new ApiProbe(58, StatFs.class.getName(), decodeString("", 97), new Class[0]));
        probes.add(new ApiProbe(59, StatFs.class.getName(), decodeString("", 77), new Class[0]));
        probes.add(new ApiProbe(60, Location.class.getName(), decodeString("", 67), new Class[0]));
        probes.add(new ApiProbe(61, Location.class.getName(), decodeString("", 100), new Class[0]));
        probes.add(new ApiProbe(62, InetAddress.class.getName(), decodeString("", 2), new Class[0]));
    }

    private Map records = new HashMap();
    public int index;
    public String className;
    public String methodName;
    public Class[] paramTypes;

    // Records frames where a method directly follows a native frame of the same name and class.
    public static void collectNativeFrames() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace != null) {
            for (int i = 0; i < stackTrace.length - 1; i++) {
                String methodName = stackTrace[i].getMethodName();
                String className = stackTrace[i].getClassName();
                if (methodName != null) {
                    String methodName2 = stackTrace[i + 1].getMethodName();
                    String className2 = stackTrace[i + 1].getClassName();
                    if (methodName.equals(methodName2)) {
                        if (className.equals(className2)) {
                            if (stackTrace[i + 1].isNativeMethod() && !className.contains(decodeString("", 7))) {
                                nativeTrace += decodeString("", 60) + className + decodeString("", 31) + methodName;
                            }
                        }
                    }
                }
            }
        }
    }

    // Flags probed methods whose modifiers carry the native bit (0x100).
    public static void scanHookedMethods() {
        try {
            for (ApiProbe apiProbe : (List<ApiProbe>) probes) {
                if ((Class.forName(apiProbe.className)
                    .getDeclaredMethod(apiProbe.methodName, apiProbe.paramTypes)
                    .getModifiers() & 256) != 0) {
                    if (!decodeString("", 77).equals(apiProbe.methodName)) {
                        nativeTrace += apiProbe.methodName + "";
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        return new JSONObject(this.records).toString();
    }

    public void clear() {
        this.records.clear();
    }

    public void addRecord(String str, int i) {
        if (this.records.containsKey(str)) {
            ((List) this.records.get(str)).add(Integer.valueOf(i));
            return;
        }
        List arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(i));
        this.records.put(str, arrayList);
    }

    public ApiProbe() {
    }

    // Hex-decodes the input and undoes a chained XOR keyed by the given number.
    public static String decodeString(String Hexstring, int i) {
        try {
            int length = Hexstring.length() / 2;
            char[] charArray = Hexstring.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int charIndex = i2 * 2;
                bArr[i2] = (byte) (( "".indexOf(charArray[charIndex]) << 4)
                    |  "".indexOf(charArray[charIndex + 1]));
            }
            byte b = (byte) (i ^ 56);
            int length2 = bArr.length;
            bArr[0] = (byte) (bArr[0] ^ 4);
            byte b2 = bArr[0];
            int i4 = 1;
            while (i4 < length2) {
                byte b3 = bArr[i4];
                bArr[i4] = (byte) ((b2 ^ b3) ^ b);
                i4++;
                b2 = b3;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int indexOfProbe(String signature) {
        for (ApiProbe apiProbe : (List<ApiProbe>) probes) {
            if (signature.contains(apiProbe.className)
                && signature.contains(apiProbe.methodName)
                && signature.contains(paramSignature(apiProbe.paramTypes))) {
                return apiProbe.index;
            }
        }
        return -1;
    }

    private static String paramSignature(Class[] clsArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Class cls : clsArr) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(decodeString("", 95));
            }
            stringBuilder.append(cls.getName());
        }
        return stringBuilder.toString();
    }

    public ApiProbe(int i, String str, String str2, Class[] clsArr) {
        this.index = i;
        this.className = str;
        this.methodName = str2;
        this.paramTypes = clsArr;
    }
}
