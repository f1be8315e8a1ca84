package cn.zenbedex.android.core.tuhu.device2;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import cn.DorteMex.util.StringUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class ReflectionProbe {
    public int apiId;
    public String className;
    public String methodName;
    public Class[] paramTypes;

    public ReflectionProbe(int apiId, String className, String methodName, Class[] paramTypes) {
        this.apiId = apiId;
        this.className = className;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
    }

    private static String joinClassNames(Class[] clsArr) {
        StringBuilder sb = new StringBuilder();
        for (Class cls : clsArr) {
            if (sb.length() > 0) {
                sb.append(decryptString("", 117));
            }
            sb.append(cls.getName());
        }
        return sb.toString();
    }

    private Map valueMap = new HashMap<String, List<Integer>>();

    public void clear() {
        valueMap.clear();
    }

    public void addValue(String type, int value) {
        if (valueMap.containsKey(type)) {
            ((List<Integer>)valueMap.get(type)).add(value);
        } else {
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(value);
            valueMap.put(type, list);
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject(valueMap);
        return json.toString();
    }

    public static final List probes = new ArrayList<ReflectionProbe>();

    /**
     * 通过java反射调用的api
     */
    static {
        probes.add(new ReflectionProbe(0, Settings.System.class.getName(), decryptString("", 88), new Class[]{ContentResolver.class, String.class}));
        probes.add(new ReflectionProbe(1, SharedPreferences.Editor.class.getName(), decryptString("", 81), new Class[]{String.class, String.class}));
        probes.add(new ReflectionProbe(3, TelephonyManager.class.getName(), decryptString("", 30), new Class[]{}));
        probes.add(new ReflectionProbe(4, TelephonyManager.class.getName(), decryptString("", 26), new Class[]{}));
        probes.add(new ReflectionProbe(5, TelephonyManager.class.getName(), decryptString("", 65), new Class[]{}));
        probes.add(new ReflectionProbe(6, TelephonyManager.class.getName(), decryptString("", 58), new Class[]{}));
        probes.add(new ReflectionProbe(7, TelephonyManager.class.getName(), decryptString("", 15), new Class[]{}));
        probes.add(new ReflectionProbe(8, TelephonyManager.class.getName(), decryptString("", 62), new Class[]{}));
        probes.add(new ReflectionProbe(9, TelephonyManager.class.getName(), decryptString("", 112), new Class[]{}));
        probes.add(new ReflectionProbe(10, TelephonyManager.class.getName(), decryptString("", 75), new Class[]{}));
        probes.add(new ReflectionProbe(11, TelephonyManager.class.getName(), decryptString("", 57), new Class[]{}));
        probes.add(new ReflectionProbe(12, TelephonyManager.class.getName(), decryptString("", 30), new Class[]{}));
        probes.add(new ReflectionProbe(13, TelephonyManager.class.getName(), decryptString("", 10), new Class[]{}));
        probes.add(new ReflectionProbe(14, TelephonyManager.class.getName(), decryptString("", 14), new Class[]{}));
        probes.add(new ReflectionProbe(15, WifiInfo.class.getName(), decryptString("", 8), new Class[]{}));
        probes.add(new ReflectionProbe(16, WifiInfo.class.getName(), decryptString("", 123), new Class[]{}));
        probes.add(new ReflectionProbe(17, WifiInfo.class.getName(), decryptString("", 79), new Class[]{}));
        probes.add(new ReflectionProbe(18, WifiInfo.class.getName(), decryptString("", 83), new Class[]{}));
        probes.add(new ReflectionProbe(19, WifiManager.class.getName(), decryptString("", 48), new Class[]{}));
        probes.add(new ReflectionProbe(20, WifiManager.class.getName(), decryptString("", 80), new Class[]{}));
        probes.add(new ReflectionProbe(21, WifiManager.class.getName(), decryptString("", 10), new Class[]{}));
        probes.add(new ReflectionProbe(22, NetworkInterface.class.getName(), decryptString("", 70), new Class[]{}));
        probes.add(new ReflectionProbe(23, Proxy.class.getName(), decryptString("", 111), new Class[]{Context.class}));
        probes.add(new ReflectionProbe(24, Proxy.class.getName(), decryptString("", 82), new Class[]{Context.class}));
        probes.add(new ReflectionProbe(25, System.class.getName(), decryptString("", 5), new Class[]{String.class}));
        probes.add(new ReflectionProbe(26, PackageManager.class.getName(), decryptString("", 56), new Class[]{String.class}));
        probes.add(new ReflectionProbe(27, PackageManager.class.getName(), decryptString("", 63), new Class[]{String.class, int.class}));
        probes.add(new ReflectionProbe(28, PackageManager.class.getName(), decryptString("", 90), new Class[]{int.class}));
        probes.add(new ReflectionProbe(29, File.class.getName(), decryptString("", 108), new Class[]{}));
        probes.add(new ReflectionProbe(30, ActivityManager.class.getName(), decryptString("", 104), new Class[]{int.class}));
        probes.add(new ReflectionProbe(31, ComponentName.class.getName(), decryptString("", 86), new Class[]{}));
        probes.add(new ReflectionProbe(32, Modifier.class.getName(), decryptString("", 1), new Class[]{int.class}));
        probes.add(new ReflectionProbe(33, Debug.class.getName(), decryptString("", 60), new Class[]{}));
        probes.add(new ReflectionProbe(34, android.os.Process.class.getName(), decryptString("", 22), new Class[]{}));
        probes.add(new ReflectionProbe(35, TimeZone.class.getName(), decryptString("", 113), new Class[]{}));
        probes.add(new ReflectionProbe(36, TimeZone.class.getName(), decryptString("", 6), new Class[]{}));
        probes.add(new ReflectionProbe(37, Locale.class.getName(), decryptString("", 56), new Class[]{}));
        probes.add(new ReflectionProbe(38, Intent.class.getName(), decryptString("", 58), new Class[]{String.class}));
        // 以下三条只在9.0以下插入
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            probes.add(new ReflectionProbe(39, Intent.class.getName(), decryptString("", 61), new Class[]{String.class}));
            probes.add(new ReflectionProbe(2, decryptString("", 16), decryptString("", 88), new Class[]{String.class, String.class}));
            probes.add(new ReflectionProbe(63, decryptString("", 71), decryptString("", 24), new Class[]{String.class}));
        }
        probes.add(new ReflectionProbe(40, Intent.class.getName(), decryptString("", 83), new Class[]{String.class, boolean.class}));
        probes.add(new ReflectionProbe(41, Intent.class.getName(), decryptString("", 81), new Class[]{String.class, byte.class}));
        probes.add(new ReflectionProbe(42, Intent.class.getName(), decryptString("", 25), new Class[]{String.class, short.class}));
        probes.add(new ReflectionProbe(43, Intent.class.getName(), decryptString("", 81), new Class[]{String.class, char.class}));
        probes.add(new ReflectionProbe(44, Intent.class.getName(), decryptString("", 9), new Class[]{String.class, int.class}));
        probes.add(new ReflectionProbe(45, Intent.class.getName(), decryptString("", 67), new Class[]{String.class, long.class}));
        probes.add(new ReflectionProbe(46, Intent.class.getName(), decryptString("", 82), new Class[]{String.class, float.class}));
        probes.add(new ReflectionProbe(47, Intent.class.getName(), decryptString("", 89), new Class[]{String.class, double.class}));
        probes.add(new ReflectionProbe(48, Intent.class.getName(), decryptString("", 62), new Class[]{String.class}));
        probes.add(new ReflectionProbe(49, Display.class.getName(), decryptString("", 45), new Class[]{}));
        probes.add(new ReflectionProbe(50, Display.class.getName(), decryptString("", 3), new Class[]{}));
        probes.add(new ReflectionProbe(51, BluetoothAdapter.class.getName(), decryptString("", 80), new Class[]{}));
        probes.add(new ReflectionProbe(52, Settings.Secure.class.getName(), decryptString("", 30), new Class[]{ContentResolver.class, String.class}));
        probes.add(new ReflectionProbe(53, ActivityManager.class.getName(), decryptString("", 85), new Class[]{ActivityManager.MemoryInfo.class}));
        probes.add(new ReflectionProbe(54, StatFs.class.getName(), decryptString("", 51), new Class[]{}));
        probes.add(new ReflectionProbe(55, StatFs.class.getName(), decryptString("", 5), new Class[]{}));
        probes.add(new ReflectionProbe(56, StatFs.class.getName(), decryptString("", 2), new Class[]{}));
        probes.add(new ReflectionProbe(57, StatFs.class.getName(), decryptString("", 19), new Class[]{}));
        probes.add(new ReflectionProbe(58, StatFs.class.getName(), decryptString("", 20), new Class[]{}));
        probes.add(new ReflectionProbe(59, StatFs.class.getName(), decryptString("", 116), new Class[]{}));
        probes.add(new ReflectionProbe(60, Location.class.getName(), decryptString("", 88), new Class[]{}));
        probes.add(new ReflectionProbe(61, Location.class.getName(), decryptString("", 44), new Class[]{}));
        probes.add(new ReflectionProbe(62, InetAddress.class.getName(), decryptString("", 11), new Class[]{}));
        probes.add(new ReflectionProbe(64, LocationManager.class.getName(), decryptString("", 91), new Class[]{String.class}));
    }

    /**
     * 记录变成通过native调用的api
     */
    public static String nativeReport = "";

    // Reports two consecutive identical frames where the second one is native
    public static void scanNativeFrames() {
        StackTraceElement[] stackElements = StringUtils.currentStackTrace();
        if (stackElements != null) {
            for (int i = 0; i < stackElements.length - 1; i++) {
                String methodName = stackElements[i].getMethodName();
                String className = stackElements[i].getClassName();
                if (methodName != null) {
                    if ((methodName.equals(stackElements[i + 1].getMethodName()))
                            && (className.equals(stackElements[i + 1].getClassName()))
                            && stackElements[i + 1].isNativeMethod() && !className.contains(decryptString("", 13)))
                    {
                        nativeReport += decryptString("", 31) + className + decryptString("", 57) + methodName;
                    }
                }
            }
        }
    }

    public static void scanNativeMethods() {
        try {
            for (Iterator it = probes.iterator(); it.hasNext(); ) {
                ReflectionProbe probe = (ReflectionProbe) it.next();
                Class class1 = Class.forName(probe.className);
                Method rfxMethod = class1.getDeclaredMethod(probe.methodName, probe.paramTypes);
                int modifiers = rfxMethod.getModifiers();
                if ((modifiers & Modifier.NATIVE) != 0 && !decryptString("", 61).equals(probe.methodName)) {
                    nativeReport += probe.methodName + "";
                }
            }
        } catch (Exception e) {
        }
    }

    public static int indexOfProbe(String svals) {
        for (Iterator it = probes.iterator(); it.hasNext(); ) {
            ReflectionProbe probe = (ReflectionProbe) it.next();
            if (svals.contains(probe.className) && svals.contains(probe.methodName) &&
                    svals.contains(joinClassNames(probe.paramTypes))) {
                return probe.apiId;
            }
        }
        return -1;
    }

    public ReflectionProbe() {

    }


    // Decodes an obfuscated hex string
    public static String decryptString(String hexData, int key) {
        String result = "";
        try {
            String decryptString = "";
            int length = hexData.length()/2;
            char[] hexChars = hexData.toCharArray();
            byte[] rawBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                rawBytes[i] = (byte) ((decryptString.indexOf(hexChars[pos]) << 4) | decryptString.indexOf(hexChars[pos + 1]));
            }

            byte k = (byte) (0x46 ^ key);
            rawBytes[0] ^= 0x2e;
            byte previs = rawBytes[0];
            for (int i = 1; i < length; i++) {
                byte curractis = rawBytes[i];
                rawBytes[i] = (byte) (previs ^ rawBytes[i] ^ k);
                previs = curractis;
            }
            result = new String(rawBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
