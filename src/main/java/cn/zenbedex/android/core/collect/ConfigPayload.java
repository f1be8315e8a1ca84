package cn.zenbedex.android.core.collect;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigPayload extends BasePayload {
    final EventBatch exporter;
    private int seq;
    private int count;
    private int kind;
    private int delay;
    private int retry;
    private int limit;

    public ConfigPayload(EventBatch bridge, int seq, int count, int kind, int delay, int retry, int limit) {
        super(bridge);
        this.exporter = bridge;
        this.seq = seq;
        this.count = count;
        this.kind = kind;
        this.delay = delay;
        this.retry = retry;
        this.limit = limit;
    }

    // Optional values are left out when they hold their "unset" marker (-1, 0 or Integer.MIN_VALUE).
    @Override
    JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if (seq != -1) {
                object.put(EventBatch.decode("", 48), seq);
            }
            object.put(EventBatch.decode("", 21), count);
            object.put(EventBatch.decode("", 103), kind);
            if (delay != 0) {
                object.put(EventBatch.decode("", 108), delay);
            }
            if (retry != 0) {
                object.put(EventBatch.decode("", 71), retry);
            }
            if (limit != Integer.MIN_VALUE) {
                object.put(EventBatch.decode("", 39), limit);
            }
            object.put(EventBatch.decode("", 3), EventBatch.decode("", 23));
            return object;
        } catch (JSONException e) {
            return null;
        }
    }
}
