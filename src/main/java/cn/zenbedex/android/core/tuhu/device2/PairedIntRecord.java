/*
 * Holds six ints for one type-1 record, which append builds only from six or five arguments.
 * Count, mode and offset are always written; flags and limit go in as a pair; stride is omitted
 * when it is Integer.MIN_VALUE.
 */
package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONException;
import org.json.JSONObject;

class PairedIntRecord extends RecordBase {
    private int count;
    private int mode;
    private int offset;
    private int flags;
    private int limit;
    private int stride;

    public PairedIntRecord(RecordBatch batch, int count, int mode, int offset, int flags, int limit, int stride) {
        super(batch);
        this.count = count;
        this.mode = mode;
        this.offset = offset;
        this.flags = flags;
        this.limit = limit;
        this.stride = stride;
    }

    @Override
    JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(RecordBatch.rawDecode("", 65), this.count);
            json.put(RecordBatch.rawDecode("", 123), this.mode);
            json.put(RecordBatch.rawDecode("", 74), this.offset);
            // Flags and limit are written together or not at all. Example: flags 5 with limit
            // Integer.MAX_VALUE leaves only count, mode, offset, stride and the fixed entry.
            if(this.flags != Integer.MAX_VALUE && this.limit != Integer.MAX_VALUE) {
                json.put(RecordBatch.rawDecode("", 123), this.flags);
                json.put(RecordBatch.rawDecode("", 64), this.limit);
            }

            if(this.stride != Integer.MIN_VALUE) {
                json.put(RecordBatch.rawDecode("", 71), this.stride);
            }

            json.put(RecordBatch.rawDecode("", 3), RecordBatch.rawDecode("", 86));
            return json;
        } catch (JSONException e) {
            // A JSON error yields null instead of an exception.
            return null;
        }
    }
}
