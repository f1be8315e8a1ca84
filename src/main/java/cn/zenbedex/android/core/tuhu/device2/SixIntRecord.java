/*
 * Renders a type-3 record as a JSONObject, leaving out each field that holds its sentinel: -1 for
 * mode, Integer.MAX_VALUE for count and offset, 0 for flags, Integer.MIN_VALUE for stride. A fixed
 * decoded entry is always added, and a JSON error yields null.
 */
package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONException;
import org.json.JSONObject;

class SixIntRecord extends RecordBase {
    private int mode;
    private int count;
    private int offset;
    private int flags;
    private int limit;
    private int stride;

    public SixIntRecord(RecordBatch batch, int mode, int count, int offset, int flags, int limit, int stride) {
        super(batch);
        this.mode = mode;
        this.count = count;
        this.offset = offset;
        this.flags = flags;
        this.limit = limit;
        this.stride = stride;
    }

    @Override
    JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            if(this.mode != -1) {
                json.put(RecordBatch.rawDecode("", 95), this.mode);
            }

            // Unlike the other record types, count is optional here, dropped when it equals
            // Integer.MAX_VALUE.
            if(this.count != Integer.MAX_VALUE) {
                json.put(RecordBatch.rawDecode("", 26), this.count);
            }

            if(this.offset != Integer.MAX_VALUE) {
                json.put(RecordBatch.rawDecode("", 90), this.offset);
            }

            // The short forms of append pass 0 as flags, so those records carry no flags entry.
            if(this.flags != 0) {
                json.put(RecordBatch.rawDecode("", 44), this.flags);
            }

            if(this.stride != Integer.MIN_VALUE) {
                json.put(RecordBatch.rawDecode("", 67), this.stride);
            }

            json.put(RecordBatch.rawDecode("", 105), RecordBatch.rawDecode("", 9));
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
