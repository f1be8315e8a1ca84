package cn.zenbedex.android.core.collect;

import org.json.JSONException;
import org.json.JSONObject;

class TouchRecord extends BasePayload {
    final EventBatch owner;
    private int action;
    private int pointerId;
    private int pressure;
    private int startX;
    private int startY;
    private int timeDelta;

    public TouchRecord(EventBatch owner, int action, int pointerIdx, int pressure, int x, int y, int duration) {
        super(owner);
        this.owner = owner;
        this.action = action;
        this.pointerId = pointerIdx;
        this.pressure = pressure;
        this.startX = x;
        this.startY = y;
        this.timeDelta = duration;
    }

    @Override
    JSONObject toJson() {
        JSONObject cfg = new JSONObject();
        try {
            cfg.put(EventBatch.decode("", 33), this.action);
            cfg.put(EventBatch.decode("", 11), this.pointerId);
            cfg.put(EventBatch.decode("", 50), this.pressure);

            if ((this.startX != Integer.MAX_VALUE) && (this.startY != Integer.MAX_VALUE)) {
                cfg.put(EventBatch.decode("", 8), this.startX);
                cfg.put(EventBatch.decode("", 21), this.startY);
            }
            if (this.timeDelta != Integer.MIN_VALUE) {
                cfg.put(EventBatch.decode("", 63), this.timeDelta);
            }
            cfg.put(EventBatch.decode("", 46), EventBatch.decode("", 42));
            return cfg;
        } catch (JSONException e) {
        }
        return null;
    }
}
