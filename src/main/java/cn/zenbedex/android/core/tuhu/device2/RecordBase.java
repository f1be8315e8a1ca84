/*
 * Parent of the record types: keeps the owning batch, subclasses supply toJson.
 */
package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONObject;

abstract class RecordBase {
    final RecordBatch batch;

    RecordBase(RecordBatch batch) {
        this.batch = batch;
    }

    abstract JSONObject toJson();
}
