/*
 * Gathers name/value/index triples as NamedEntry objects in insertion order and renders them as
 * JSON array text on request. Its rawDecode follows the same steps as RecordBatch's, with a
 * different mask and first-byte constant, and supplies NamedEntry's keys.
 */
package cn.zenbedex.android.core.tuhu.device2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class RecordList extends JsonSource {
    private List<NamedEntry> records = new ArrayList();

    public boolean add(String name, String value, int index) {
        // Duplicates are kept; the result is List.add's, which an ArrayList always reports as
        // true.
        return this.records.add(new NamedEntry(this, name, value, index));
    }

    @Override
    public String serialize() {
        // A new array is built on each call, so entries added later show up in the next result.
        JSONArray array = new JSONArray();
        Iterator iterator = this.records.iterator();

        while(iterator.hasNext()) {
            NamedEntry entry = (NamedEntry)iterator.next();
            array.put(entry.toJson());
        }

        return array.toString();
    }

    // Decodes a hex string, unmasking each byte with the previous raw byte and a key-derived mask.
    public static String rawDecode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; ++i) {
                int pos = 2 * i;
                bytes[i] = (byte)("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            // Example: key 3 gives mask 3 ^ 27 = 24, and the first byte is flipped with 24 rather
            // than 107.
            byte mask = (byte)(key ^ 27);
            bytes[0] = (byte)(bytes[0] ^ 24);
            byte previous = bytes[0];
            for(int i = 1; i < length; ++i) {
                byte current = bytes[i];
                bytes[i] = (byte)(previous ^ bytes[i] ^ mask);
                previous = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
