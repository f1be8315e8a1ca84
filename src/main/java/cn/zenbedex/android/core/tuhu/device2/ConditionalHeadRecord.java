/*
 * Holds six ints for one type-2 record built by RecordBatch.append and turns them into a
 * JSONObject whose keys come from RecordBatch.rawDecode. Sentinels mark fields to leave out: -1
 * for head, 0 for offset and limit, Integer.MIN_VALUE for stride.
 */
package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONException;
import org.json.JSONObject;

class ConditionalHeadRecord extends RecordBase {
    private int head;
    private int count;
    private int mode;
    private int offset;
    private int limit;
    private int stride;

    public ConditionalHeadRecord(RecordBatch batch, int head, int count, int mode, int offset, int limit, int stride) {
        super(batch);
        this.head = head;
        this.count = count;
        this.mode = mode;
        this.offset = offset;
        this.limit = limit;
        this.stride = stride;
    }

    @Override
    JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // The three- and two-argument forms of append pass -1 as head, so their records carry
            // no head entry.
            if(this.head != -1) {
                json.put(RecordBatch.rawDecode("", 30), this.head);
            }

            json.put(RecordBatch.rawDecode("", 63), this.count);
            json.put(RecordBatch.rawDecode("", 26), this.mode);
            if(this.offset != 0) {
                json.put(RecordBatch.rawDecode("", 99), this.offset);
            }

            if(this.limit != 0) {
                json.put(RecordBatch.rawDecode("", 116), this.limit);
            }

            if(this.stride != Integer.MIN_VALUE) {
                json.put(RecordBatch.rawDecode("", 34), this.stride);
            }

            // Every record also gets one fixed entry whose key and value are both decoded strings.
            json.put(RecordBatch.rawDecode("", 70), RecordBatch.rawDecode("", 89));
            return json;
        } catch (JSONException e) {
            // A JSON error yields null instead of an exception.
            return null;
        }
    }
}
