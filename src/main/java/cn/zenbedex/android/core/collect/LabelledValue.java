package cn.zenbedex.android.core.collect;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelledValue {
    final EventListPayload owner;
    private String name = "";
    private String value = "";
    private int priority;

    public LabelledValue(EventListPayload owner, String name, String value, int priority) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.priority = priority;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(EventListPayload.decodeString("", 48), this.name);
            obj.put(EventListPayload.decodeString("", 114), this.priority);
            obj.put(EventListPayload.decodeString("", 65), this.value);
            return obj;
        } catch (JSONException e) {
        }
        return null;
    }
}
