package cn.zenbedex.android.core.collect;

import org.json.JSONException;
import org.json.JSONObject;

public class MotionPayload extends JsonSource {
    private static final String tagKey = decodeString("", 93);
    private static final String tagValue = decodeString("", 72);
    private JSONObject values;
    private JSONObject meta;

    public void setAxes(float x, float y, float z) {
        try {
            values.put(decodeString("", 113), x);
            values.put(decodeString("", 94), y);
            values.put(decodeString("", 89), z);
        } catch (JSONException e) {
        }
    }

    @Override
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put(tagKey, meta);
            object.put(tagValue, values);
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    public static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "".indexOf(chars[j]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[j + 1]) | high);
            }
            byte k = (byte) (key ^ 0x67);
            bytes[0] ^= 0x67;
            byte prev = bytes[0];
            int idx = 1;
            while (idx < length) {
                byte cur = bytes[idx];
                bytes[idx] = (byte) (prev ^ bytes[idx] ^ k);
                idx++;
                prev = cur;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
