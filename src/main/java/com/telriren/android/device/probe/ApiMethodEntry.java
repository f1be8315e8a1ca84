package com.telriren.android.device.probe;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class ApiMethodEntry {
    public int index; // 方法ID
    public String className; // 方法所在的类
    public String methodName; // 方法名
    public Class[] paramTypes; // 方法的形参列表

    @Override
    public String toString() {
        return new JSONObject(indexesByKey).toString();
    }

    public static final List<ApiMethodEntry> entries = new ArrayList<ApiMethodEntry>();

    static {
        entries.add(new ApiMethodEntry(0,
                Settings.System.class.getName(),
                decodeString("", 51),
                new Class[] {ContentResolver.class, String.class}
        ));
        entries.add(new ApiMethodEntry(1,
                SharedPreferences.Editor.class.getName(),
                decodeString("", 62),
                new Class[] {String.class, String.class}
        ));
        entries.add(new ApiMethodEntry( 3,
            TelephonyManager.class.getName(),
                decodeString("", 102),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 4,
            TelephonyManager.class.getName(),
                decodeString("", 65),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 5,
            TelephonyManager.class.getName(),
                decodeString("", 122),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 6,
            TelephonyManager.class.getName(),
                decodeString("", 50),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 7,
            TelephonyManager.class.getName(),
                decodeString("", 87),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 8,
            TelephonyManager.class.getName(),
                decodeString("", 30),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 9,
            TelephonyManager.class.getName(),
                decodeString("", 57),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 10,
                TelephonyManager.class.getName(),
                decodeString("", 5),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 11,
            TelephonyManager.class.getName(),
                decodeString("", 110),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 12,
                TelephonyManager.class.getName(),
                decodeString("", 63),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 13,
                TelephonyManager.class.getName(),
                decodeString("", 11),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 14,
            TelephonyManager.class.getName(),
                decodeString("", 64),
                new Class[] {}
        ));

        entries.add(new ApiMethodEntry(15,
            WifiInfo.class.getName(),
                decodeString("", 50),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(16,
            WifiInfo.class.getName(),
                decodeString("", 88),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(17,
            WifiInfo.class.getName(),
                decodeString("", 58),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(18,
            WifiInfo.class.getName(),
                decodeString("", 4),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(19,
            WifiManager.class.getName(),
                decodeString("", 21),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(20,
            WifiManager.class.getName(),
                decodeString("", 67),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(21,
            WifiManager.class.getName(),
                decodeString("", 21),
                new Class[] {}
        ));

        entries.add(new ApiMethodEntry(22,
            NetworkInterface.class.getName(),
                decodeString("", 29),
                new Class[] {}
        ));
        
        entries.add(new ApiMethodEntry(23,
            Proxy.class.getName(),
                decodeString("", 27),
                new Class[] {Context.class}
        ));
        entries.add(new ApiMethodEntry(24,
            Proxy.class.getName(),
                decodeString("", 108),
                new Class[] {Context.class}
        ));
        entries.add(new ApiMethodEntry(25,
            System.class.getName(),
                decodeString("", 53),
                new Class[] {String.class}
        ));
        entries.add(new ApiMethodEntry( 26,
            PackageManager.class.getName(),
                decodeString("", 112),
                new Class[] {String.class}
        ));
        entries.add(new ApiMethodEntry( 27,
            PackageManager.class.getName(),
                decodeString("", 0),
                new Class[] {String.class, int.class}
        ));
        entries.add(new ApiMethodEntry( 28,
            PackageManager.class.getName(),
                decodeString("", 86),
                new Class[] {int.class}
        ));
        entries.add(new ApiMethodEntry( 29,
            File.class.getName(),
                decodeString("", 44),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 30,
            ActivityManager.class.getName(),
                decodeString("", 121),
                new Class[] {int.class}
        ));
        entries.add(new ApiMethodEntry( 31,
            ComponentName.class.getName(),
                decodeString("", 76),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 32,
            Modifier.class.getName(),
                decodeString("", 22),
                new Class[] {int.class}
        ));
        entries.add(new ApiMethodEntry( 33,
            Debug.class.getName(),
                decodeString("", 60),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 34,
            android.os.Process.class.getName(),
                decodeString("", 125),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 35,
            TimeZone.class.getName(),
                decodeString("", 71),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 36,
            TimeZone.class.getName(),
                decodeString("", 64),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 37,
            Locale.class.getName(),
                decodeString("", 48),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 38,
            Intent.class.getName(),
                decodeString("", 97),
                new Class[] {String.class}
        ));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            entries.add(new ApiMethodEntry(39,
                    Intent.class.getName(),
                    decodeString("", 21),
                    new Class[]{String.class}
            ));
            entries.add(new ApiMethodEntry(2,
                    decodeString("", 5),
                    decodeString("", 3),
                    new Class[]{String.class, String.class}
            ));
            entries.add(new ApiMethodEntry(63,
                    decodeString("", 91),
                    decodeString("", 57),
                    new Class[] {String.class}
            ));
        }
        entries.add(new ApiMethodEntry( 40,
            Intent.class.getName(),
                decodeString("", 84),
                new Class[] {String.class, boolean.class}
        ));
        entries.add(new ApiMethodEntry( 41,
            Intent.class.getName(),
                decodeString("", 96),
                new Class[] {String.class, byte.class}
        ));
        entries.add(new ApiMethodEntry( 42 ,
            Intent.class.getName(),
                decodeString("", 6),
                new Class[] {String.class, short.class}
        ));
        entries.add(new ApiMethodEntry( 43 ,
            Intent.class.getName(),
                decodeString("", 30),
                new Class[] {String.class, char.class}
        ));
        entries.add(new ApiMethodEntry( 44,
            Intent.class.getName(),
                decodeString("", 47),
                new Class[] {String.class, int.class}
        ));
        entries.add(new ApiMethodEntry( 45,
            Intent.class.getName(),
                decodeString("", 24),
                new Class[] {String.class, long.class}
        ));
        entries.add(new ApiMethodEntry( 46,
            Intent.class.getName(),
                decodeString("", 102),
                new Class[] {String.class, float.class}
        ));
        entries.add(new ApiMethodEntry( 47,
            Intent.class.getName(),
                decodeString("", 108),
                new Class[] {String.class, double.class}
        ));
        entries.add(new ApiMethodEntry( 48,
            Intent.class.getName(),
                decodeString("", 28),
                new Class[] {String.class}
        ));
        entries.add(new ApiMethodEntry( 49,
            Display.class.getName(),
                decodeString("", 5),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry( 50,
            Display.class.getName(),
                decodeString("", 46),
                new Class[] {}
        ));

        entries.add(new ApiMethodEntry(51,
            BluetoothAdapter.class.getName(),
                decodeString("", 102),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(52,
            Settings.Secure.class.getName(),
                decodeString("", 34),
                new Class[] {ContentResolver.class, String.class}
        ));
        entries.add(new ApiMethodEntry(53,
            ActivityManager.class.getName(),
                decodeString("", 37),
                new Class[] {ActivityManager.MemoryInfo.class}
        ));
        entries.add(new ApiMethodEntry(54,
            StatFs.class.getName(),
                decodeString("", 40),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(55,
            StatFs.class.getName(),
                decodeString("", 49),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(56,
            StatFs.class.getName(),
                decodeString("", 2),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(57,
            StatFs.class.getName(),
                decodeString("", 30),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(58,
            StatFs.class.getName(),
                decodeString("", 46),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(59,
            StatFs.class.getName(),
                decodeString("", 22),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(60,
            Location.class.getName(),
                decodeString("", 90),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(61,
            Location.class.getName(),
                decodeString("", 121),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(62,
            InetAddress.class.getName(),
                decodeString("", 30),
                new Class[] {}
        ));

        entries.add(new ApiMethodEntry(64,
                LocationManager.class.getName(),
                decodeString("", 38),
                new Class[] {String.class}
        ));

        // camera
        entries.add(new ApiMethodEntry(65,
                Camera.class.getName(),
                decodeString("", 56),
                new Class[] {SurfaceTexture.class}
        ));
        entries.add(new ApiMethodEntry(66,
                Camera.class.getName(),
                decodeString("", 58),
                new Class[] {Camera.PreviewCallback.class}
        ));
        entries.add(new ApiMethodEntry(67,
                Camera.class.getName(),
                decodeString("", 94),
                new Class[] {byte[].class}
        ));
        entries.add(new ApiMethodEntry(68,
                Camera.class.getName(),
                decodeString("", 31),
                new Class[] {Camera.PreviewCallback.class}
        ));
        entries.add(new ApiMethodEntry(69,
                Camera.class.getName(),
                decodeString("", 49),
                new Class[] {Camera.PreviewCallback.class}
        ));
        entries.add(new ApiMethodEntry(70,
                Camera.class.getName(),
                decodeString("", 38),
                new Class[] {Camera.ShutterCallback.class}
        ));
        entries.add(new ApiMethodEntry(71,
                Camera.class.getName(),
                decodeString("", 35),
                new Class[] {}
        ));
        entries.add(new ApiMethodEntry(72,
                Camera.class.getName(),
                decodeString("", 82),
                new Class[] {SurfaceHolder.class}
        ));
        entries.add(new ApiMethodEntry(73,
                CameraManager.class.getName(),
                decodeString("", 4),
                new Class[] {String.class, CameraDevice.StateCallback.class, Handler.class}
        ));
        entries.add(new ApiMethodEntry(74,
                CameraManager.class.getName(),
                decodeString("", 109),
                new Class[] {String.class, Executor.class, CameraDevice.StateCallback.class}
        ));
        entries.add(new ApiMethodEntry(75,
                CaptureRequest.Builder.class.getName(),
                decodeString("", 64),
                new Class[] {Surface.class}
        ));
        entries.add(new ApiMethodEntry(76,
                CaptureRequest.Builder.class.getName(),
                decodeString("", 43),
                new Class[] {}
        ));
        
    }

    public ApiMethodEntry() {
    }

    public ApiMethodEntry(int index, String className, String methodName, Class[] parameterTypes) {
        this.index = index;
        this.className = className;
        this.methodName = methodName;
        this.paramTypes = parameterTypes;
    }

    // 检测指定字符串中是否包含API信息，返回匹配的方法ID，未匹配返回-1
    public static int findIndex(String apiString) {
        for (ApiMethodEntry entry : entries) {
            if (apiString.contains(entry.className)
                && apiString.contains(entry.methodName)
                && apiString.contains(joinTypeNames(entry.paramTypes))
            ) {
                return entry.index;
            }
        }
        return -1;
    }

    private static String joinTypeNames(Class[] parameterTypes) {
        StringBuilder b = new StringBuilder();
        for (Class paramType : parameterTypes) {
            if (b.length() > 0) {
                b.append(decodeString("", 17));
            }
            b.append(paramType.getName());
        }
        return b.toString();
    }

    private static String decodeString(String inputString, int symbolIndex) {
        try {
            final String K = "";
            byte[] out = new byte[inputString.length() / 2];
            char[] inCArray = inputString.toCharArray();
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte)((K.indexOf(inCArray[i * 2]) << 4) | K.indexOf(inCArray[(i * 2) + 1]));
            }

            byte keyXor = (byte)(symbolIndex ^ 0x58);
            byte front = (byte)(out[0] ^ 0x44);
            out[0] = front;
            for (int i = 1; i < out.length; i++) {
                front = (byte)(front ^ out[i] ^ keyXor);
                out[i] = front;
            }
            return new String(out, K);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void clear() {
        indexesByKey.clear();
    }

    private Map indexesByKey = new HashMap<String, Set>(); // 键到API方法ID集合

    // 向指定键的集合中加入一个方法ID
    public void addIndex(String hash, int methodId) {
        if (indexesByKey.containsKey(hash)) {
            Set index = (Set)indexesByKey.get(hash);
            if (index != null) {
                index.add(methodId);
            }
        } else {
            Set index = new HashSet();
            index.add(methodId);
            indexesByKey.put(hash, index);
        }
    }
}
