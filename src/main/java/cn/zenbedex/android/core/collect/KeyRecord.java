package cn.zenbedex.android.core.collect;

import org.json.JSONException;
import org.json.JSONObject;

class KeyRecord extends BasePayload {
    final EventBatch owner;
    private int keyCode;
    private int action;
    private int repeatCount;
    private int flags;
    private int deviceId;
    private int scanCode;

    public KeyRecord(EventBatch owner, int keyCode, int action, int repeatCount, int flags, int deviceId, int scanCode) {
        super(owner);

        this.owner = owner;
        this.keyCode = keyCode;
        this.action = action;
        this.repeatCount = repeatCount;
        this.flags = flags;
        this.deviceId = deviceId;
        this.scanCode = scanCode;
    }

    @Override
    JSONObject toJson() {
        JSONObject cfg = new JSONObject();
        try {
            if (this.keyCode != -1) {
                cfg.put(EventBatch.decode("", 127), this.keyCode);
            }
            if (this.action != Integer.MAX_VALUE) {
                cfg.put(EventBatch.decode("", 11), this.action);
            }

            if (this.repeatCount != Integer.MAX_VALUE) {
                cfg.put(EventBatch.decode("", 109), this.repeatCount);
            }
            if (this.flags != 0) {
                cfg.put(EventBatch.decode("", 50), this.flags);
            }

            if (this.scanCode != Integer.MIN_VALUE) {
                cfg.put(EventBatch.decode("", 25), this.scanCode);
            }

            cfg.put(EventBatch.decode("", 118), EventBatch.decode("", 120));
            return cfg;
        } catch (JSONException e) {
        }
        return null;
    }
}
