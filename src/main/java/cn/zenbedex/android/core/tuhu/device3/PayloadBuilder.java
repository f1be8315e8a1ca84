/*
 * Turns a DeviceInfo into payload bytes. buildPayload reads each StringRef-annotated field by
 * reflection, puts successful values under the annotation key and failure messages into a nested
 * error object, then adds the native report and collected errors. In direct mode trimPayload
 * shrinks the JSON to a budget, dropping primaryKeys first and then cutting or blanking
 * secondaryKeys, before it is encoded as text. Any other mode encrypts the untrimmed JSON with a
 * key built from a fresh timestamp.
 */
package cn.zenbedex.android.core.tuhu.device3;

import android.text.TextUtils;

import cn.zenbedex.android.core.tuhu.SdkConfig;
import cn.zenbedex.android.core.tuhu.annotation.StringRef;
import cn.zenbedex.android.core.tuhu.device2.DeviceInfo;
import cn.zenbedex.android.core.tuhu.device2.JsonSource;
import cn.zenbedex.android.core.tuhu.device2.ReflectionProbe;
import cn.zenbedex.android.core.tuhu.device2.ResultHolder;
import cn.zenbedex.android.core.tuhu.info.SdkInfo;
import cn.zenbedex.android.core.tuhu.token.TokenGenerator;
import cn.zenbedex.android.shell.tuhu.common.CollectorError;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;
import cn.zenbedex.android.shell.tuhu.utils.BoxUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import secure.cipher.core.impl.StringCipher;

public class PayloadBuilder {

    /**
     * Key of the processed entry in a Map result; MODE_DIRECT is both the key of the original
     * entry and the mode that selects it.
     */
    public static final String MAP_KEY_VALUE = decodeString("", 72);

    public static final String MODE_DIRECT = decodeString("", 94);

    private static final String[] secondaryKeys = {decodeString("", 4), decodeString("", 80), decodeString("", 78), decodeString("", 123), decodeString("", 81), decodeString("", 50), decodeString("", 42), decodeString("", 9)};

    /**
     * trimPayload deletes these keys one at a time, in this order, until the JSON fits.
     */
    private static final String[] primaryKeys = {decodeString("", 29),
            decodeString("", 19), decodeString("", 42),
            decodeString("", 65), decodeString("", 91),
            decodeString("", 68), decodeString("", 110),
            decodeString("", 24), decodeString("", 63),
            decodeString("", 69),
            decodeString("", 118),
            decodeString("", 85), decodeString("", 79),
            decodeString("", 60), decodeString("", 76)};

    /**
     * mode must be non-null because mode.equals is called on it; maxSize matters only in direct
     * mode.
     */
    public static byte[] buildPayload(DeviceInfo deviceInfo, String mode, int maxSize) throws IllegalAccessException, JSONException, UnsupportedEncodingException {

        JSONObject payload = new JSONObject();

        JSONObject errorJson = new JSONObject();

        for (Field field : deviceInfo.getClass().getDeclaredFields()) {

            if (field.isAnnotationPresent(StringRef.class)) {
                field.setAccessible(true);
                StringRef jref = field.getAnnotation(StringRef.class);
                ResultHolder result = (ResultHolder) field.get(deviceInfo);

                // A null holder still records the key with an empty value; a failed holder records
                // only a non-empty message, in errorJson; a successful holder with a null value is
                // left out.
                if (result == null) {
                    payload.put(jref.key(), "");
                } else if (result.success) {
                    if (result.value instanceof JsonSource) {
                        JsonSource src = (JsonSource) result.value;
                        String json = src.serialize();
                        if (json != null) {
                            payload.put(jref.key(), json);
                        }
                    } else if (result.value instanceof String) {
                        payload.put(jref.key(), result.value);
                    } else if (result.value instanceof Map) {
                        Map<String, String> map = (Map<String, String>) result.value;

                        String origin = map.get(MODE_DIRECT);
                        String processed = map.get(MAP_KEY_VALUE);
                        payload.put(jref.key(), mode.equals(MODE_DIRECT) ? origin : processed);
                    } else if (result.value != null) {
                        payload.put(jref.key(), result.value);
                    }

                } else if (!StringUtils.isEmpty(result.message)) {
                    errorJson.put(jref.key(), result.message);
                }
            }
        }

        // Missing or non-numeric fields read as 0, so a zero long skips this; otherwise the XOR is
        // stored under a third key, e.g. 5 ^ 3 = 6.
        int safe = payload.optInt(decodeString("", 70));
        long corrupted = payload.optLong(decodeString("", 127));
        if (corrupted != 0L) {
            payload.put(decodeString("", 118), safe ^ corrupted);
        }

        // The static report is copied in and then reset, so each report is sent only once.
        payload.put(decodeString("", 110), ReflectionProbe.nativeReport);
        ReflectionProbe.nativeReport = "";
        errorJson.put(decodeString("", 74), CollectorError.getErrorMsg());
        payload.put(decodeString("", 97), errorJson.toString());

        byte[] result;
        String data = payload.toString();

        // data is captured before the marker is added; the direct branch rebuilds it from the
        // marked payload, the other encrypts the unmarked, untrimmed string.
        if (mode.equals(MODE_DIRECT)) {

            payload.put(decodeString("", 71), SdkInfo.marker);
            data = trimPayload(payload, maxSize);
            result = data.getBytes(decodeString("", 71));

        } else {

            // Sets a new shared token and timestamp first, so code reading SdkConfig.token or
            // BoxUtil.stamp afterwards sees the values used for this payload.
            SdkConfig.token = TokenGenerator.generate(36);

            HelperJNI.exprot(2, 0);
            BoxUtil.stamp = System.currentTimeMillis();

            // Key is timestamp plus suffix, a decoded piece, then that text's length plus one: a
            // 13-digit stamp with a 7-character suffix gives 21.
            String stampKey = BoxUtil.stamp + SdkConfig.keySuffix;
            int keyLength = stampKey.length() + 1;
            result = StringCipher.encrypt(data, StringCipher.keyBuilder(stampKey).append(decodeString("", 115)).append(keyLength).toString()).getBytes(decodeString("", 93));
        }

        return result;
    }

    /**
     * For maxSize 100000: 75000, then (75000-1024)*3/4-16 = 55466, then 55466/0.7 gives 79237
     * characters; 2000 gives 487, raised to the 1024 floor.
     */
    private static String trimPayload(JSONObject json, int maxSize) throws JSONException {

        int realSize = maxSize * 3 / 4;
        realSize = (realSize - 1024) * 3 / 4 - 16;
        maxSize = (int) ((double) realSize / 0.7);
        maxSize = maxSize < 1024 ? 1024 : maxSize;

        String original = json.toString();
        if (original.length() < maxSize) {
            return original;
        }

        Iterator<String> iter = json.keys();
        List<String> keyList = new ArrayList<String>();
        while (iter.hasNext()) {
            String key = iter.next();
            keyList.add(key);
        }

        for (int index = 0; index < primaryKeys.length; index++) {
            if (keyList.contains(primaryKeys[index])) {
                json.remove(primaryKeys[index]);
            }

            // Size is rechecked after every primary step, even when the key was absent, so
            // deletion stops at the first fit.
            if (json.toString().length() < maxSize) {
                return json.toString();
            }

        }

        for (int index = 0; index < secondaryKeys.length; index++) {
            String key = secondaryKeys[index];
            // Here the check comes before each key, so a key is altered only while the JSON is
            // still too large; after the last key the result is returned whatever its size.
            if (json.toString().length() < maxSize) {
                return json.toString();
            }

            if (keyList.contains(key)) {

                if (decodeString("", 103).equals(key)) {
                    String origin = json.getString(key);
                    JSONArray originArr = new JSONArray(origin);
                    JSONArray resultArr = truncateArray(originArr, 3);
                    json.put(key, resultArr.toString());
                } else if (decodeString("", 40).equals(key)) {
                    String origin = json.getString(key);
                    // A value with the marker is split into two halves, each repaired into an
                    // array, cut to one element and rejoined; otherwise the whole value is one
                    // array cut to one element.
                    if (origin.contains(decodeString("", 34))) {
                        origin = origin.trim();
                        String[] parts = origin.split(decodeString("", 56));
                        JSONArray left = new JSONArray(parts[0] + decodeString("", 95));
                        JSONArray right = new JSONArray(decodeString("", 106) + parts[1]);

                        left = truncateArray(left, 1);
                        right = truncateArray(right, 1);
                        origin = left.toString() + decodeString("", 100) + right.toString();
                        json.put(key, origin);
                    } else {
                        JSONArray originArr = new JSONArray(origin);
                        JSONArray leftArray = truncateArray(originArr, 1);
                        json.put(key, leftArray.toString());
                    }
                } else if (decodeString("", 84).equals(key)) {
                    trimField(json, key);
                } else {
                    json.put(key, "");
                }
            }
        }

        return json.toString();
    }

    /**
     * An empty value, or one with no non-empty items, removes the key; otherwise length is the
     * latest item's length times the count plus its index, e.g. three two-character items with a
     * one-character separator give 2*3+2 = 8, the first three items.
     */
    private static void trimField(JSONObject json, String key) throws JSONException {
        String origin = json.getString(key);
        if (TextUtils.isEmpty(origin)) {
            json.remove(key);
            return;
        }

        String[] items = origin.split(decodeString("", 74));
        int itemCount = 0;
        int length = 0;
        for (int i = 0; i < items.length; i++) {
            if (!"".equals(items[i])) {
                itemCount++;
                length = items[i].length() * itemCount + i;
                if (itemCount == 3) {
                    break;
                }
            }
        }
        if (itemCount == 0) {
            json.remove(key);
            return;
        }

        origin = origin.substring(0, length);
        json.put(key, origin);
    }

    private static JSONArray truncateArray(JSONArray origin, int size) throws JSONException {
        JSONArray result = new JSONArray();
        int len = origin.length();
        for (int i = 0; i < len && i < size; i++) {
            result.put(origin.get(i));
        }

        return result;
    }

    /**
     * Character pairs become high and low four-bit values; the first byte is XORed with a
     * constant, each later one with the previous encoded byte (kept in current) and method XOR
     * 0x49; failures return an empty string.
     */
    public static String decodeString(String encoded, int method) {
        try {
            int len = encoded.length() / 2;
            byte[] out = new byte[len];
            char[] items = encoded.toCharArray();

            for (int i = 0; i < out.length; i++) {

                int p1 = "".indexOf(items[i * 2]) << 4;
                int p2 = "".indexOf(items[i * 2 + 1]);
                out[i] = (byte) (p1 | p2);
            }

            byte key = (byte) (method ^ 0x49);

            out[0] ^= (byte) 0x5a;
            byte old = out[0];

            for (int i = 1; i < len; i++) {
                byte current = out[i];
                out[i] = (byte) (old ^ out[i] ^ key);
                old = current;
            }

            return new String(out, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
