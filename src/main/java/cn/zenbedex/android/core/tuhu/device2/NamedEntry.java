/*
 * Holds one name, value and index and writes them as three entries of a JSONObject keyed through
 * RecordList.rawDecode; a JSONException yields null.
 */
package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONException;
import org.json.JSONObject;

public class NamedEntry {
    private int index;
    private String value;
    private String name;

    public NamedEntry(RecordList list, String name, String value, int index) {
        this.name = "";
        this.value = "";
        this.name = name;
        this.value = value;
        this.index = index;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // Name and value go in as strings and index as a number, each under its own decoded
            // key.
            json.put(RecordList.rawDecode("", 3), this.name);
            json.put(RecordList.rawDecode("", 80), this.index);
            json.put(RecordList.rawDecode("", 50), this.value);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
