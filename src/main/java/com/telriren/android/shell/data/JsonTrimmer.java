/*
 * Shrinks a JSON object's text when its estimated size reaches a limit. It parses an array held as
 * a string field, removes one field from each object in that array and writes the array back. It
 * may also remove a top-level field. Every return path gives the object's current toString().
 */
package com.telriren.android.shell.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrimmer {


    /**
     * 长度超出限制时裁剪Json：先从数据数组的每条记录中移除一个字段，超出限制时再移除顶层的同名字段
     *
     * @param obj        要处理的jsonobject
     * @param limitBodyB 提供Body长度限制，迫使做更小的处理
     * @return 处理后的json内容。
     */
    public static String trimJson(JSONObject obj, int limitBodyB) {
        // The estimate scales the character count by 4/3: for example, 300 chars gives 400.
        // Multiplying first means integer division truncates only once.
        int bodyLength = obj.toString().length() * 4 / 3;
        // 按4/3扩张估算编码后的长度
        if (bodyLength >= limitBodyB) {
            String dataStr = obj.optString(decodeString("", 58));
            // optString yields an empty string for a missing field, so both the absent and the
            // empty case return the object unchanged.
            if (TextUtils.isEmpty(dataStr)) {
                return obj.toString();
            }
            JSONArray dataArr;
            try {
                dataArr = new JSONArray(dataStr);
            } catch (JSONException e) {
                // Text that does not parse as a JSON array leaves the object untouched.
                return obj.toString();
            }
            for (int i = 0; i < dataArr.length(); i++) {
                // optJSONObject returns null for entries that are not objects, so those entries
                // are skipped rather than failing.
                JSONObject jo = dataArr.optJSONObject(i);
                if (jo != null) {
                    jo.remove(decodeString("", 121));
                }
            }
            try {
                // The array is stored back as a JSONArray value, not as a string. If put throws,
                // the exception is ignored.
                obj.put(decodeString("", 86), dataArr);
            } catch (JSONException ignored) {

            }
            // This uses the estimate taken before trimming, so when it exactly equals the limit
            // the top-level removal is skipped.
            if (bodyLength > limitBodyB) {
                obj.remove(decodeString("", 121));
            }
        }
        return obj.toString();
    }

    // 解码混淆字符串
    private static String decodeString(String encodeString, int iKey) {
        String result = "";
        try {
            byte[] digest;
            int bLength = (encodeString.length()) / 2;
            char[] chars = encodeString.toCharArray();
            digest = new byte[bLength];
            // Each pair of characters becomes one byte through indexOf nibbles. Each later byte is
            // then XORed with an iKey-derived key and the previous decoded byte. Any exception
            // leaves the result empty.
            for (int i = 0; i < bLength; i++) {
                digest[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | (byte) ("".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (iKey ^ '>');
            digest[0] = (byte) (digest[0] ^ 'K');
            for (int i = 1; i < bLength; i++) {
                digest[i] = (byte) (digest[i] ^ key ^ digest[i - 1]);
            }
            result = new String(digest, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
