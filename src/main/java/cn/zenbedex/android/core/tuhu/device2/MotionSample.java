package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONException;
import org.json.JSONObject;

public class MotionSample extends JsonSource{

    private JSONObject meta;
    private JSONObject vector;

    private static final String metaKey = decryptString("", 19);
    private static final String vectorKey = decryptString("", 51);

    public void putVector(float x, float y, float z) {
        try {
            vector.put(decryptString("", 106), x);
            vector.put(decryptString("", 3), y);
            vector.put(decryptString("", 2), z);
        } catch (JSONException e) {
        }
    }

    @Override
    public String serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(metaKey, meta);
            jsonObject.put(vectorKey, vector);
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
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

            byte k = (byte) (0x27 ^ key);
            rawBytes[0] ^= 0x43;
            byte previs = rawBytes[0];
            for (int i = 1; i < length; i++) {
                byte currenti = rawBytes[i];
                rawBytes[i] = (byte) (previs ^ rawBytes[i] ^ k);
                previs = currenti;
            }
            result = new String(rawBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
