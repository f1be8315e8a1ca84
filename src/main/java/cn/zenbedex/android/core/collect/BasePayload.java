package cn.zenbedex.android.core.collect;

import org.json.JSONObject;

abstract class BasePayload {
    final EventBatch bridge;

    BasePayload(EventBatch bridge) {
        this.bridge = bridge;
    }

    abstract JSONObject toJson();
}
