package com.telriren.android.device.probe2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.telriren.android.device.info.DeviceInfo;
import com.telriren.android.device.info.ValueHandler;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.sensor.info.handler.HandlerRegistry;
import com.telriren.android.async.device.Collector;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.shell.inter.InvokeHandler;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Reads device settings through native helpers, loading them once from the settings providers.
 */
public class SettingsValueReader {

    private static final HashSet registeredNames = new HashSet();

    public static final String[] primaryLookupNames = {
        decodeString("", 66),
        decodeString("", 93),
        decodeString("", 106),
        decodeString("", 38),
    };

    public static final String[] secondaryLookupNames = {
        decodeString("", 49),
        decodeString("", 25),
        decodeString("", 32),
        decodeString("", 92),
        decodeString("", 81),
        decodeString("", 12),
        decodeString("", 76),
        decodeString("", 48),
        decodeString("", 34),
        decodeString("", 71),
        decodeString("", 18),
        decodeString("", 107),
        decodeString("", 64),
    };

    public static final String[] tertiaryLookupNames = {
        decodeString("", 30),
    };

    public static final String[] quaternaryLookupNames = {
        decodeString("", 75),
    };

    public static final String[] defaultLookupNames = {
        decodeString("", 33),
        decodeString("", 77),
    };

    public static final String[] fallbackLookupNames = {
        decodeString("", 43),
        decodeString("", 68),
    };

    private static boolean settingsLoaded = false;

    public static final String[] settingKeys = {
        decodeString("", 47),
        decodeString("", 1),
        decodeString("", 46),
        decodeString("", 7),
        decodeString("", 10),
    };

    static {
        registerNames(primaryLookupNames);
        registerNames(secondaryLookupNames);
        registerNames(tertiaryLookupNames);
        registerNames(quaternaryLookupNames);
        registerNames(defaultLookupNames);
        registerNames(fallbackLookupNames);
        registerNames(settingKeys);
    }

    // Hex-decodes the input, then undoes a chained XOR derived from the key.
    private static String decodeString(String encoded, int key) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2])) << 4 | ("".indexOf(chars[i * 2 + 1])));
            }
            byte k = (byte) (key ^ 0x22);
            byte d0 = (byte) (bytes[0] ^ 0x2a);
            bytes[0] = d0;
            for (int j = 1; j < len; j++) {
                d0 = (byte) (d0 ^ bytes[j] ^ k);
                bytes[j] = d0;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Object invokeDefault(String what, InvokeHandler hook) {
        return invokeIfListed(primaryLookupNames, what, hook);
    }

    public static Object invokeDefaultNames(String what, InvokeHandler hook) {
        return invokeIfListed(secondaryLookupNames, what, hook);
    }

    public static Object invokeSecondary(String source, InvokeHandler hook) {
        return invokeIfListed(fallbackLookupNames, source, hook);
    }

    public static Object invokeTertiary(String reason, InvokeHandler hook) {
        return invokeIfListed(quaternaryLookupNames, reason, hook);
    }

    /** Calls into native code only when the value is one of the given names. */
    private static Object invokeIfListed(String[] list, String value, InvokeHandler hook) {
        Object result = null;
        if (!containsName(list, value)) {
            return result;
        }
        Method[] hookMethods = InvokeHandler.class.getMethods();
        if (hookMethods.length > 0 && !TextUtils.isEmpty(value) && hook != null) {
            Object ret = HelperJNI.invokeNative(43, new Object[] {});
            if (ret != null) {
                return ret;
            }
        }
        return result;
    }

    public static Object invokeQuaternary(String arg, InvokeHandler hook) {
        return invokeIfListed(defaultLookupNames, arg, hook);
    }

    public static synchronized String getSecureSetting(Context context, String key) {
        if (settingsLoaded) {
            return (String) readJniValue(key);
        }

        HashSet uris = new HashSet();
        uris.add(Settings.Secure.CONTENT_URI);
        uris.add(Settings.System.CONTENT_URI);
        uris.add(Settings.Global.CONTENT_URI);
        Iterator iLoop = uris.iterator();
        HashSet seenKeys = new HashSet();
        while (iLoop.hasNext()) {
            Uri uri = (Uri) iLoop.next();
            ContentResolver resolver = context.getContentResolver();

            for (int k = 0; k < settingKeys.length; k++) {
                Cursor cursor = null;
                try {
                    String settingKey = settingKeys[k];
                    if (!Config.statsEnabled && decodeString("", 119).equals(settingKey)) {
                        continue;
                    }
                    if (seenKeys.contains(settingKey)) {
                        continue;
                    }
                    cursor = resolver.query(uri,
                            new String[]{decodeString("", 77), decodeString("", 80)},
                            decodeString("", 28),
                            new String[]{settingKey}, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(cursor.getColumnIndex(decodeString("", 123)));
                            String value = cursor.getString(cursor.getColumnIndex(decodeString("", 99)));
                            if (!TextUtils.isEmpty(value)) {
                                seenKeys.add(name);
                                isEnabled(name, value);
                            }
                        }
                    }
                } catch (Throwable th) {
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable th3) {
                        }
                    }
                }
            }
            settingsLoaded = true;
        }

        return (String) readJniValue(key);
    }

    public static boolean isEnabled(String key, Object context) {
        if (TextUtils.isEmpty(key) || context == null) {
            return false;
        }
        Object result = HelperJNI.invokeNative(48, new Object[] {});
        return result != null ? (Boolean) result : false;
    }

    public static String getSettingOrDefault(Context context, String key, String defaultValue) {
        String value = getSecureSetting(context, key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    private static Object readJniValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object result = HelperJNI.invokeNative(49, new Object[] {});
        return result != null ? result : null;
    }

    /** Resets the loaded settings state and the related caches and collectors. */
    public static void resetState() {
        HelperJNI.invokeNative(44, null);
        settingsLoaded = false;
        DeviceInfo.clearCache();

        List<Collector> collectors = HandlerRegistry.getAll();
        if (collectors != null) {
            for (Collector collector : collectors) {
                collector.collect();
            }
        }
        ValueHandler.clearCache();
    }

    private static void registerNames(String[] arr) {
        for (int i = 0; i < arr.length; i++) {
            registeredNames.add(arr[i]);
        }
    }

    private static boolean containsName(String[] list, String value) {
        boolean found = false;
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(value)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
