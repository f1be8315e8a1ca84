package com.telriren.android.device.info;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telriren.android.device.probe2.VersionGate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ValueHandler {
    private static HashMap valueCache = null;
    public static final String[] infoKeys;
    private static final String lookupKeyA = decodeString("", 54);
    private static final String lookupKeyB = decodeString("", 100);
    public static final String[] keyNames;

    static {
        keyNames = new String[]{
                decodeString("", 9),
                decodeString("", 58),
                decodeString("", 7),
                decodeString("", 84),
                decodeString("", 84),
                decodeString("", 45),
                decodeString("", 72),
                decodeString("", 23),
                decodeString("", 76),
                decodeString("", 56),
                decodeString("", 48),
                decodeString("", 60),
                decodeString("", 19)
        };
        ValueHandler.valueCache = new HashMap();
        infoKeys = new String[]{
                decodeString("", 102),
                decodeString("", 50),
                decodeString("", 45),
                decodeString("", 100),
                decodeString("", 74),
                decodeString("", 109),
                decodeString("", 113),
                decodeString("", 88),
                decodeString("", 29),
                decodeString("", 91),
                decodeString("", 61),
                decodeString("", 39),
                decodeString("", 30),
                decodeString("", 116),
                decodeString("", 81),
                decodeString("", 24)
        };
    }

    private static String decorate(String value, String fallback) {
        String text = value;
        if (value == null || "".equals(value)) {
            text = decodeString("", 42);
        }
        String other = fallback;
        if (fallback == null || "".equals(fallback)) {
            other = decodeString("", 33);
        }
        return new StringBuilder().append(text).append(decodeString("", 73)).append(other).toString();
    }

    public static SimInfo querySimInfo(int subId, Context context) {
        Uri uri = Uri.parse(decodeString("", 49));
        Cursor cursor = null;

        SimInfo result;
        // A missing row or a non-positive id ends in the null result
        try {
            cursor = context.getContentResolver().query(
                    uri,
                    new String[]{decodeString("", 58), decodeString("", 21), decodeString("", 69), decodeString("", 6), decodeString("", 109)},
                    decodeString("", 44),
                    new String[]{String.valueOf(subId)},
                    null
            );
            if (cursor == null || !cursor.moveToFirst()) throw new RuntimeException();
            int id = cursor.getInt(cursor.getColumnIndex(decodeString("", 116)));
            String iccId = cursor.getString(cursor.getColumnIndex(decodeString("", 48)));
            int slot = cursor.getInt(cursor.getColumnIndex(decodeString("", 16)));
            int carrier = cursor.getInt(cursor.getColumnIndex(decodeString("", 73)));
            String displayName = String.valueOf(slot) + String.format(Locale.US, decodeString("", 107), carrier);
            if (id <= 0) throw new RuntimeException();
            result = new SimInfo(id, null, iccId, displayName);
        } catch (Throwable _ex) {
            if (cursor != null) cursor.close();
            return null;
        }
        cursor.close();
        return result;
    }

    private static Object invokeNoArg(Object target, Class clazz, String methodName) {
        try {
            Method m = clazz.getDeclaredMethod(methodName);
            return m.invoke(target);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Map collectDeviceInfo(Context context, TelephonyManager tm) {
        boolean found = false;
        Map result = new HashMap();

        try {
            Class dualClass = Class.forName(decodeString("", 14));
            Constructor ctor = dualClass.getConstructor(Context.class);
            Object inst = ctor.newInstance(context);
            result = collectInfo(context, tm, inst, dualClass);
            if (result.size() > 0) {
                found = true;
            }
        } catch (Exception e) {
            // ignore
        }

        if (!found && VersionGate.isAtLeast(23)) {
            Integer phoneCount = (Integer) getCached(keyNames[0], new PhoneCountHandler(tm));
            if (phoneCount.intValue() >= 2) {
                result = collectInfo(context, tm, tm, tm.getClass());
                if (result.size() > 0) {
                    found = true;
                }
            }
        }

        if (!found) {
            try {
                Class teleClass = Class.forName(decodeString("", 102));
                Object serviceInstance = context.getSystemService(decodeString("", 37));
                if (serviceInstance != null) {
                    result = collectInfo(context, tm, serviceInstance, teleClass);
                } else {
                    // static call without a receiver
                    Object defInst = invokeNoArg(null, teleClass, decodeString("", 98));
                    result = collectInfo(context, tm, defInst, teleClass);
                }
                if (result.size() > 0) {
                    found = true;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }

        if (!found) {
            result = collectFallbackInfo(context, tm);
        }

        result.put(infoKeys[15], "");
        return result;
    }

    public static Map collectInfo(Context context, TelephonyManager tm, Object telephonyObj, Class clazz) {
        Map map = new HashMap();
        if (decodeString("", 94).equals(clazz.getName()) && VersionGate.isAtLeast(23)) {
            tm.getClass();
        }

        SimInfo sim0 = querySimInfo(0, context);
        SimInfo sim1 = querySimInfo(1, context);
        int subId = 0;
        int subId2 = 1;
        if (sim0 != null) subId = sim0.getSubId();
        if (sim1 != null) subId2 = sim1.getSubId();

        String imei0 = invokeForString(telephonyObj, clazz, infoKeys[6], new Class[]{int.class}, subId);
        if (decodeString("", 4).equals(imei0) || "".equals(imei0)) {
            imei0 = (String) getCached(keyNames[4], new PhoneIdHandler(tm));
        }
        String imei1 = invokeForString(telephonyObj, clazz, infoKeys[6], new Class[]{}, subId2);
        map.put(infoKeys[6], decorate(imei0, imei1));

        decodeString("", 4);
        String opName = sim0 != null ? sim0.getDisplayName() : invokeForString(telephonyObj, clazz, infoKeys[7], new Class[]{}, subId);
        if (decodeString("", 35).equals(opName)) {
            opName = (String) getCached(keyNames[5], new NetworkOperatorProbe(tm));
        }
        String opName1 = sim1 != null ? sim1.getDisplayName() : "";
        map.put(infoKeys[7], decorate(opName, opName1));

        decodeString("", 66);
        String display0 = sim0 != null ? sim0.getNumber() : invokeForString(telephonyObj, clazz, infoKeys[8], new Class[]{}, subId);
        if (decodeString("", 77).equals(display0)) {
            display0 = (String) getCached(keyNames[6], new NetworkOperatorTask(tm));
        }
        String display1 = sim1 != null ? sim1.getNumber() : "";
        map.put(infoKeys[8], decorate(display0, display1));

        String country0 = invokeForString(telephonyObj, clazz, infoKeys[9], new Class[]{}, 0);
        if (decodeString("", 63).equals(country0)) {
            country0 = (String) getCached(keyNames[7], new SimOperatorHandler(tm));
        }
        String country1 = invokeForString(telephonyObj, clazz, infoKeys[9], new Class[]{}, 1);
        map.put(infoKeys[9], decorate(country0, country1));

        String simId0 = invokeForString(telephonyObj, clazz, infoKeys[10], new Class[]{}, subId);
        if (decodeString("", 84).equals(simId0)) {
            simId0 = "" + getCached(keyNames[8], new PhoneTypeHandler2(tm));
        }
        String simId1 = invokeForString(telephonyObj, clazz, infoKeys[10], new Class[]{}, subId2);
        map.put(infoKeys[10], decorate(simId0, simId1));

        map.put(infoKeys[11], decorate("", ""));

        return map;
    }

    private static Object getCached(String key, Supplier supplier) {
        if (valueCache.containsKey(key) && !TextUtils.isEmpty(key)) {
            return valueCache.get(key);
        } else {
            Object val = null;
            if (supplier != null) {
                val = supplier.execute();
            }
            if (val != null) {
                valueCache.put(key, val);
            }
            return val;
        }
    }

    public interface Supplier {
        Object execute();
    }

    public static void clearCache() {
        valueCache.clear();
    }

    private static String invokeForString(Object receiver, Class clazz, String methodName, Class[] paramTypes, Object... args) {
        try {
            Method m = clazz.getDeclaredMethod(methodName, paramTypes);
            Object result = m.invoke(receiver, args);
            if (result == null) {
                return decodeString("", 92);
            }
            return result.toString().isEmpty() ? "" : result.toString();
        } catch (Throwable e) {
            return decodeString("", 16);
        }
    }

    public static Map collectFallbackInfo(Context context, TelephonyManager tm) {
        String simOperator;
        String subscriberName;
        Map map = new HashMap();

        SimInfo simInfo = querySimInfo(0, context);
        String imei = (String) getCached(keyNames[4], new PhoneIdProbe(tm));
        map.put(infoKeys[6], imei);

        if (simInfo != null) {
            subscriberName = simInfo.getDisplayName();
            simOperator = simInfo.getNumber();
        } else {
            subscriberName = (String) getCached(keyNames[5], new NetworkOperatorHandler(tm));
            simOperator = (String) getCached(keyNames[6], new NetworkOperatorHandler2(tm));
        }

        map.put(infoKeys[7], subscriberName);
        map.put(infoKeys[8], simOperator);

        String simCountry = tm.getSimState() == 5 ? (String) getCached(keyNames[7], new SimOperatorSupplier(tm)) : "";
        map.put(infoKeys[9], simCountry);

        int phoneType = ((Integer) getCached(keyNames[8], new PhoneTypeHandler(tm))).intValue();
        try {
            Class phoneTypeClass = Class.forName(decodeString("", 114));
            Method m = phoneTypeClass.getDeclaredMethod(decodeString("", 67), int.class, Object.class);
            m.invoke(phoneTypeClass, 46, new Object[]{phoneType});
        } catch (Throwable e) {
            // ignore
        }

        map.put(infoKeys[10], "" + phoneType);
        map.put(infoKeys[11], "");
        return map;
    }

    private static String decodeString(String encoded, int key) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < bytes.length * 2; i += 2) {
                int high = 16 * "".indexOf(chars[i]);
                int low = "".indexOf(chars[i + 1]);
                bytes[i / 2] = (byte)(high | low);
            }
            byte keyByte = (byte)((byte)key ^ 0x2e);
            byte prev = (byte)((byte)0x28 ^ bytes[0]);
            bytes[0] = prev;
            for (int i = 1; i < bytes.length; i++) {
                prev = (byte)(prev ^ bytes[i] ^ keyByte);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static class SimInfo {
        public int subId;
        public String iccId;
        public String displayName;
        public String number;

        public SimInfo(int subId, String iccId, String displayName, String number) {
            this.subId = subId;
            this.iccId = iccId;
            this.displayName = displayName;
            this.number = number;
        }

        public int getSubId() { return subId; }
        public String getNumber() { return number; }
        public String getDisplayName() { return displayName; }
    }
}
