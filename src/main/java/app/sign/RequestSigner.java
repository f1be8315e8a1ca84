/*
 * Builds a request signature. buildSignString puts the URL, method, channel, version, timestamp,
 * device id and, when present, a canonical form of the JSON body into sorted key order.
 * encryptSha256WithAes then hashes that text with SHA-256, encrypts the digest with AES and
 * Base64-encodes the result. The body goes through canonicalizeJson, which first rewrites empty
 * strings to null with normalizeObject or normalizeArray and then renders sorted key=value text
 * with joinSortedParams, recursing into nested objects and arrays. Because keys are sorted at
 * every level, the same content produces the same text whatever order its fields arrived in.
 */
package app.sign;

import android.util.Base64;

import cn.DorteMex.util.TextUtil;

import app.text.UrlParamUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    /**
     * 参数名常量
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_HTTP_METHOD = "httpMethod";
    public static final String PARAM_CHANNEL = "channel";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_TIMESTAMP = "timestamp";
    public static final String PARAM_BODY = "body";
    public static final String PARAM_DEVICE_ID = "deviceid";

    public static final String EMPTY_VALUE = ""; // 空值常量
    public static final String[] EMPTY_PLACEHOLDERS = {
            EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE,
            EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE,
            EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE,
            EMPTY_VALUE, EMPTY_VALUE
    };

    /**
     * 主方法：接受一个对象，返回其对应的字符串形式
     *
     * @param data json输入
     * @return 字符串格式的输出
     */
    public static String canonicalizeJson(Object data) {
        // Normalization must run before serialization: fastjson omits null-valued keys by default,
        // so fields that held "" drop out of the signed text. The top-level object is rendered
        // without surrounding braces. Any other input, such as a bare number, returns null.
        if (data instanceof JSONObject) {
            // 处理 JSON 对象
            normalizeObject((JSONObject) data);
            String json = JSON.toJSONString(data);
            // Re-parsing into a TreeMap sorts the top-level keys in natural String order, which
            // places uppercase letters before lowercase.
            SortedMap<String, Object> sortedMap = JSON.parseObject(json, new TypeReference<TreeMap<String, Object>>() {
            });
            return joinSortedParams(sortedMap);
        } else if (data instanceof JSONArray) {
            // 处理 JSON 数组
            JSONArray jsonArray = (JSONArray) data;
            normalizeArray(jsonArray);
            StringBuilder jsonBuilder = new StringBuilder();
            jsonBuilder.append("[");
            // An array keeps its element order. Object elements are rendered with sorted keys
            // inside braces, and other elements in their toString form, so a nulled-out empty
            // string prints as null. For example, [2,{"b":1,"a":3},""] becomes [2,{a=3&b=1},null].
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.get(i) instanceof JSONObject) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    SortedMap<String, Object> sortedMap = JSON.parseObject(obj.toJSONString(), new TypeReference<TreeMap<String, Object>>() {
                    });
                    jsonBuilder.append("{");
                    jsonBuilder.append(joinSortedParams(sortedMap));
                    jsonBuilder.append("}");
                } else {
                    jsonBuilder.append(jsonArray.get(i));
                }
                if (i < jsonArray.size() - 1) {
                    jsonBuilder.append(",");
                }
            }
            jsonBuilder.append("]");
            return jsonBuilder.toString();
        } else {
            // 不支持其他类型
            return null;
        }
    }

    public static String signWithDefaultKey(String data) throws Exception {
        String publicKey = "";
        return encryptSha256WithAes(data, publicKey);
    }

    public static String encryptSha256WithAes(String data, String key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Blank data returns "" before the key is used.
        if (TextUtil.isBlankText(data)) {
            return EMPTY_VALUE;
        }
        // 32byets hash值
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // A SHA-256 digest is always 32 bytes.
        byte[] shaResult = digest.digest(data.getBytes(StandardCharsets.UTF_8));

        // 使用AES/ECB/PKCS5Padding加密
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is decoded from Base64, and its decoded length must be a valid AES size (16, 24
        // or 32 bytes), otherwise init throws InvalidKeyException.
        byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP | Base64.NO_PADDING);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // PKCS5 padding adds a full 16-byte block to the 32-byte digest, so the ciphertext is 48
        // bytes. ECB encrypts each block on its own, with no IV.
        byte[] encryptedBytes = cipher.doFinal(shaResult);

        // Base64 编码输出
        String encryptedText = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP | Base64.NO_PADDING);

        // 48 bytes encode to exactly 64 Base64 characters, so the NO_PADDING flag changes nothing
        // here.
        return encryptedText;
    }

    // 用map保证自动排序
    public static String buildSignString(String url, String httpMethod, String channel, String version,
                                         String timeStamp, String body, String deviceid) {

        // The TreeMap iterates keys in the order body, channel, deviceid, httpMethod, timestamp,
        // url, version, regardless of the order they are put in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(PARAM_URL, url);
        treeMap.put(PARAM_HTTP_METHOD, httpMethod);
        treeMap.put(PARAM_CHANNEL, channel);
        treeMap.put(PARAM_VERSION, version);
        treeMap.put(PARAM_TIMESTAMP, timeStamp);
        treeMap.put(PARAM_DEVICE_ID, deviceid);
        // A blank body leaves the body key out entirely rather than signing an empty value. A body
        // that parses to something other than an object or array is stored as null.
        if (!TextUtil.isBlankText(body)) {
            Object object = JSON.parse(body);
            String canonicalizeResult = canonicalizeJson(object);
            treeMap.put(PARAM_BODY, canonicalizeResult);
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            UrlParamUtil.appendAll(builder, entry.getKey(), EMPTY_VALUE, entry.getValue(), EMPTY_VALUE);
        }

        // Drops the last character the loop appended.
        String result = builder.substring(0, builder.length() - 1);
        return result;
    }

    /**
     * 按排序后的键拼接参数，嵌套对象和数组递归处理
     */
    public static String joinSortedParams(SortedMap<String, Object> bodyMap) {
        // For example, {"b":1,"a":{"d":2,"c":"x"}} becomes a={c=x&d=2}&b=1. A null map gives an
        // empty string.
        StringBuilder builder = new StringBuilder();
        if (bodyMap != null) {
            Iterator<Map.Entry<String, Object>> iterator = bodyMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                // Nested objects are re-parsed into a TreeMap so their keys are sorted too, and
                // then wrapped in braces.
                if (value instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) value;
                    String json = JSON.toJSONString(jsonObject);
                    SortedMap<String, Object> valueMap = JSON.parseObject(json, new TypeReference<TreeMap<String, Object>>() {
                    });
                    String result = joinSortedParams(valueMap);
                    builder.append(key);
                    builder.append("={");
                    builder.append(result);
                    builder.append("}");
                    builder.append("&");
                } else if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    builder.append(key);
                    builder.append("=[");
                    for (int idx = 0; idx < jsonArray.size(); idx++) {
                        if (jsonArray.get(idx) instanceof JSONObject) {
                            JSONObject item = jsonArray.getJSONObject(idx);
                            String json = item.toJSONString();
                            SortedMap<String, Object> valueMap = JSON.parseObject(json, new TypeReference<TreeMap<String, Object>>() {
                            });
                            String result = joinSortedParams(valueMap);
                            builder.append("{");
                            builder.append(result);
                            builder.append("}");
                        } else {
                            builder.append(jsonArray.get(idx));
                        }
                        if (idx < jsonArray.size() - 1) {
                            builder.append(",");
                        }
                    }
                    builder.append("]");
                    builder.append("&");
                } else {
                    if (value instanceof String && ((String) value).startsWith("https:") && ((String) value).contains("")) {
                        // nothing to do
                    } else {
                        builder.append(key).append("=").append(value);
                        builder.append("&");
                    }
                }
            }
            // Removes the trailing "&" left by the last entry; an empty map leaves nothing to
            // remove.
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    // 空字符串赋值为null
    public static void normalizeObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Values are replaced in place through entry.setValue, which changes the caller's object.
        // Inside an array, only object elements are visited; string elements and nested arrays are
        // left as they are.
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            Object value = entry.getValue();
            if (EMPTY_VALUE.equals(value)) {
                entry.setValue(null);
            } else if (value instanceof JSONObject) {
                normalizeObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                for (int index = 0; index < jsonArray.size(); index++) {
                    if (jsonArray.get(index) instanceof JSONObject) {
                        normalizeObject(jsonArray.getJSONObject(index));
                    }
                }
            }
        }
    }

    public static void normalizeArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // Unlike normalizeObject's array handling, this also turns "" elements into null and
        // recurses into nested arrays.
        for (int i = 0; i < jsonArray.size(); i++) {
            Object value = jsonArray.get(i);
            if (EMPTY_VALUE.equals(value)) {
                jsonArray.set(i, null);
            } else if (value instanceof JSONObject) {
                normalizeObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                normalizeArray((JSONArray) value);
            }
        }
    }
}
