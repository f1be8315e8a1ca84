package cn.zenbedex.android.core.collect;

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

/**
 * Registry of Android API methods checked for hooks, plus a per-key list of recorded ids.
 */
public class PayloadState {
	public static final List registry = new ArrayList();
	public int id;
	public String className;
	public String methodName;
	public Class[] paramTypes;
	private Map values = new HashMap();
	public static String trace = "";

	// Catalogue of API methods, keyed by id, that are checked for hooks.
	static {
		registry.add(new PayloadState(0, Settings.System.class.getName(), decodeText("", 77), new Class[] { ContentResolver.class, String.class }));
		registry.add(new PayloadState(1, SharedPreferences.Editor.class.getName(), decodeText("", 44), new Class[] { String.class, String.class }));
		registry.add(new PayloadState(3, TelephonyManager.class.getName(), decodeText("", 73), new Class[0]));
		registry.add(new PayloadState(4, TelephonyManager.class.getName(), decodeText("", 75), new Class[0]));
		registry.add(new PayloadState(5, TelephonyManager.class.getName(), decodeText("", 64), new Class[0]));
		registry.add(new PayloadState(6, TelephonyManager.class.getName(), decodeText("", 33), new Class[0]));
		registry.add(new PayloadState(7, TelephonyManager.class.getName(), decodeText("", 60), new Class[0]));
		registry.add(new PayloadState(8, TelephonyManager.class.getName(), decodeText("", 100), new Class[0]));
		registry.add(new PayloadState(9, TelephonyManager.class.getName(), decodeText("", 119), new Class[0]));
		registry.add(new PayloadState(10, TelephonyManager.class.getName(), decodeText("", 104), new Class[0]));
		registry.add(new PayloadState(11, TelephonyManager.class.getName(), decodeText("", 92), new Class[0]));
		registry.add(new PayloadState(12, TelephonyManager.class.getName(), decodeText("", 101), new Class[0]));
		registry.add(new PayloadState(13, TelephonyManager.class.getName(), decodeText("", 101), new Class[0]));
		registry.add(new PayloadState(14, TelephonyManager.class.getName(), decodeText("", 42), new Class[0]));
		registry.add(new PayloadState(15, WifiInfo.class.getName(), decodeText("", 85), new Class[0]));
		registry.add(new PayloadState(16, WifiInfo.class.getName(), decodeText("", 63), new Class[0]));
		registry.add(new PayloadState(17, WifiInfo.class.getName(), decodeText("", 36), new Class[0]));
		registry.add(new PayloadState(18, WifiInfo.class.getName(), decodeText("", 85), new Class[0]));
		registry.add(new PayloadState(19, WifiManager.class.getName(), decodeText("", 106), new Class[0]));
		registry.add(new PayloadState(20, WifiManager.class.getName(), decodeText("", 83), new Class[0]));
		registry.add(new PayloadState(21, WifiManager.class.getName(), decodeText("", 107), new Class[0]));
		registry.add(new PayloadState(22, NetworkInterface.class.getName(), decodeText("", 18), new Class[0]));
		registry.add(new PayloadState(23, Proxy.class.getName(), decodeText("", 103), new Class[] { Context.class }));
		registry.add(new PayloadState(24, Proxy.class.getName(), decodeText("", 51), new Class[] { Context.class }));
		registry.add(new PayloadState(25, System.class.getName(), decodeText("", 33), new Class[] { String.class }));
		registry.add(new PayloadState(26, PackageManager.class.getName(), decodeText("", 23), new Class[] { String.class }));
		registry.add(new PayloadState(27, PackageManager.class.getName(), decodeText("", 102), new Class[] { String.class, int.class }));
		registry.add(new PayloadState(28, PackageManager.class.getName(), decodeText("", 78), new Class[] { int.class }));
		registry.add(new PayloadState(29, File.class.getName(), decodeText("", 94), new Class[] {}));
		registry.add(new PayloadState(30, ActivityManager.class.getName(), decodeText("", 96), new Class[] { int.class }));
		registry.add(new PayloadState(31, ComponentName.class.getName(), decodeText("", 112), new Class[] {}));
		registry.add(new PayloadState(32, Modifier.class.getName(), decodeText("", 101), new Class[] { int.class }));
		registry.add(new PayloadState(33, Debug.class.getName(), decodeText("", 22), new Class[] {}));
		registry.add(new PayloadState(34, android.os.Process.class.getName(), decodeText("", 18), new Class[] {}));
		registry.add(new PayloadState(35, TimeZone.class.getName(), decodeText("", 118), new Class[] {}));
		registry.add(new PayloadState(36, TimeZone.class.getName(), decodeText("", 98), new Class[] {}));
		registry.add(new PayloadState(37, Locale.class.getName(), decodeText("", 25), new Class[] {}));
		registry.add(new PayloadState(38, Intent.class.getName(), decodeText("", 15), new Class[] { String.class }));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			registry.add(new PayloadState(39, Intent.class.getName(), decodeText("", 65), new Class[] { String.class }));
			registry.add(new PayloadState(2, decodeText("", 45), decodeText("", 70), new Class[] { String.class, String.class }));
			registry.add(new PayloadState(63, decodeText("", 53), decodeText("", 94), new Class[] { String.class }));
		}
		registry.add(new PayloadState(40, Intent.class.getName(), decodeText("", 8), new Class[] { String.class, Boolean.TYPE }));
		registry.add(new PayloadState(41, Intent.class.getName(), decodeText("", 53), new Class[] { String.class, Byte.TYPE }));
		registry.add(new PayloadState(42, Intent.class.getName(), decodeText("", 68), new Class[] { String.class, Short.TYPE }));
		registry.add(new PayloadState(43, Intent.class.getName(), decodeText("", 6), new Class[] { String.class, Character.TYPE }));
		registry.add(new PayloadState(44, Intent.class.getName(), decodeText("", 2), new Class[] { String.class, Integer.TYPE }));
		registry.add(new PayloadState(45, Intent.class.getName(), decodeText("", 92), new Class[] { String.class, Long.TYPE }));
		registry.add(new PayloadState(46, Intent.class.getName(), decodeText("", 89), new Class[] { String.class, Float.TYPE }));
		registry.add(new PayloadState(47, Intent.class.getName(), decodeText("", 11), new Class[] { String.class, Double.TYPE }));
		registry.add(new PayloadState(48, Intent.class.getName(), decodeText("", 69), new Class[] { String.class }));
		registry.add(new PayloadState(49, Display.class.getName(), decodeText("", 16), new Class[] {}));
		registry.add(new PayloadState(50, Display.class.getName(), decodeText("", 119), new Class[] {}));
		registry.add(new PayloadState(51, BluetoothAdapter.class.getName(), decodeText("", 74), new Class[] {}));
		registry.add(new PayloadState(52, Settings.Secure.class.getName(), decodeText("", 35), new Class[] { ContentResolver.class, String.class }));
		registry.add(new PayloadState(53, ActivityManager.class.getName(), decodeText("", 68), new Class[] { ActivityManager.MemoryInfo.class }));
		registry.add(new PayloadState(54, StatFs.class.getName(), decodeText("", 120), new Class[] {}));
		registry.add(new PayloadState(55, StatFs.class.getName(), decodeText("", 30), new Class[] {}));
		registry.add(new PayloadState(56, StatFs.class.getName(), decodeText("", 31), new Class[] {}));
		registry.add(new PayloadState(57, StatFs.class.getName(), decodeText("", 17), new Class[] {}));
		registry.add(new PayloadState(58, StatFs.class.getName(), decodeText("", 73), new Class[] {}));
		registry.add(new PayloadState(59, StatFs.class.getName(), decodeText("", 71), new Class[] {}));
		registry.add(new PayloadState(60, Location.class.getName(), decodeText("", 14), new Class[] {}));
		registry.add(new PayloadState(61, Location.class.getName(), decodeText("", 59), new Class[] {}));
		registry.add(new PayloadState(62, InetAddress.class.getName(), decodeText("", 73), new Class[] {}));
		registry.add(new PayloadState(64, LocationManager.class.getName(), decodeText("", 79), new Class[] { String.class }));
	}

	public PayloadState(final int id, final String className, final String methodName, final Class[] paramTypes) {
		this.id = id;
		this.className = className;
		this.methodName = methodName;
		this.paramTypes = paramTypes;
	}

	// Inspects native stack frames for suspicious tooling hooks and accumulates evidence.
	public static void recordNativeFrames() {
		StackTraceElement[] trace = StringUtils.getStackTraceElements();
		if (null != trace) {
			for (int i = 0; i < trace.length - 1; i++) {
				String methodName = trace[i].getMethodName();
				String className = trace[i].getClassName();
				if (null != methodName && methodName.equals(trace[i + 1].getMethodName()) && className.equals(trace[i + 1].getClassName()) && trace[i + 1].isNativeMethod() && !className.contains(decodeText("", 92))) {
					PayloadState.trace = PayloadState.trace + decodeText("", 53) + className + decodeText("", 10) + methodName;
				}
			}
		}
	}

	// Records registry methods that have become native, which suggests they are hooked.
	public static void checkNativeMethods() {
		try {
			for (Iterator i = PayloadState.registry.iterator(); i.hasNext();) {
				PayloadState sensorObj = (PayloadState) i.next();
				Method method = Class.forName(sensorObj.className).getDeclaredMethod(sensorObj.methodName, sensorObj.paramTypes);
				if ((256 & method.getModifiers()) != 0) {
					if (!decodeText("", 29).equals(sensorObj.methodName))
						PayloadState.trace += sensorObj.methodName + "";
				}
			}
		} catch (Exception e) {
		}
	}

	public void clear() {
		this.values.clear();
	}

	@Override
	public String toString() {
		JSONObject result = new JSONObject(this.values);
		return result.toString();
	}

	public void addValue(String key, int value) {
		if (this.values.containsKey(key)) {
			((List) this.values.get(key)).add(value);
		} else {
			List list = new ArrayList();
			list.add(value);
			this.values.put(key, list);
		}
	}

	public PayloadState() {
	}

	// Decodes an obfuscated string with the given seed key.
	public static String decodeText(final String encoded, final int seedKey) {
		try {
			final int length = encoded.length() / 2;
			final String charset = "";
			final char[] chars = encoded.toCharArray();
			final byte[] data = new byte[length];
			for (int i = 0; i < length; ++i) {
				data[i] = (byte) (charset.indexOf(chars[i * 2]) << 4 | charset.indexOf(chars[i * 2 + 1]));
			}
			final byte key = (byte) (seedKey ^ 0x66);
			data[0] ^= 0x3D;
			byte previous = data[0];
			for (int j = 1; j < length; ++j) {
				final byte current = data[j];
				data[j] ^= previous;
				final byte[] array = data;
				final int n = j;
				array[n] ^= key;
				previous = current;
			}
			return new String(data, charset);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String joinTypeNames(Class[] paramTypes) {
		StringBuilder builder = new StringBuilder();
		for (Class paramType : paramTypes) {
			if (builder.length() > 0) {
				builder.append(decodeText("", 86));
			}
			builder.append(paramType.getName());
		}
		return builder.toString();
	}

	public static int findId(String key) {
		for (Iterator i = PayloadState.registry.iterator(); i.hasNext();) {
			PayloadState sensorObj = (PayloadState) i.next();
			if (key.contains(sensorObj.className) && key.contains(sensorObj.methodName) && key.contains(joinTypeNames(sensorObj.paramTypes))) {
				return sensorObj.id;
			}
		}
		return -1;
	}
}
