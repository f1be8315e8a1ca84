package cn.zenbedex.android.core.collect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EventListPayload extends JsonSource {
    private List entries = new ArrayList();

    public boolean addEntry(String name, String value, int priority) {
        return entries.add(new LabelledValue(this, name, value, priority));
    }

    @Override
    public String toJsonString() {
        JSONArray array = new JSONArray();
        for (LabelledValue entry : (List<LabelledValue>) entries) {
            array.put(entry.toJson());
        }
        return array.toString();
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
            byte k = (byte) (key ^ 0x29);
            bytes[0] ^= 0x10;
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
