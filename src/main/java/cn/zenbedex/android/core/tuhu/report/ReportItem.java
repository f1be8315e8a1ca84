/*
 * Holds one collector result or a bare message, plus the time since reporting began, and turns it
 * into a JSON object whose keys come from decodeString. Collector items copy the collector's text
 * fields and derive type from its class name, while message items set only the message and the
 * time. hasData and isEmpty drive how ReportBuffer orders and filters items.
 */
package cn.zenbedex.android.core.tuhu.report;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportItem {
	
	public String content;
    public String error;
    public String extra;
    public String type;
    public String info;
    public String message;
    public long elapsedTime;
    
    static ReportItem ofCollector(cn.zenbedex.android.core.tuhu.report.collector.Collector collector, long elapsedTime) {
        return new ReportItem(collector, elapsedTime);
    }
    
    static ReportItem ofMessage(String message, long elapsedTime) {
    	return new ReportItem(message, elapsedTime);
    }
    
    private ReportItem(cn.zenbedex.android.core.tuhu.report.collector.Collector collector, long elapsedTime) {
        this.content = collector.getContent();
        this.error = collector.getError();
        this.extra = collector.getExtra();
        // The type is the collector's simple class name with a decoded fragment replaced by
        // BIT_MARKS, then upper-cased.
        this.type = collector.getClass().getSimpleName()
            .replace(ReportItem.decodeString("", 87), BIT_MARKS).toUpperCase();
        this.info = collector.getInfo();
        this.message = collector.getMessage();
        this.elapsedTime = elapsedTime;
    }
    
    private ReportItem(String message, long elapsedTime) {
    	this.message = message;
    	this.elapsedTime = elapsedTime;
    }
    
    public JSONObject toJson() {
    	// Items with nothing to report serialize to null rather than to an object of null fields.
    	if (isEmpty()) {
    		return null;
    	}
    	
    	try {
            JSONObject object = new JSONObject();
            object.put(ReportItem.decodeString("", 16), content);
            object.put(ReportItem.decodeString("", 68), error);
            object.put(ReportItem.decodeString("", 102), extra);
            object.put(ReportItem.decodeString("", 67), type);
            object.put(ReportItem.decodeString("", 119), info);
            object.put(ReportItem.decodeString("", 110), message);
            object.put(ReportItem.decodeString("", 108), elapsedTime);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    boolean hasData() {
        // Only content, error or extra count as data; info and message alone do not, so such items
        // stay behind data items in the buffer.
        return this.content != null || this.error != null || this.extra != null;
    }
    
    boolean isEmpty() {
    	// Unlike hasData, info and message count only when non-empty, so an empty string there
    	// still leaves the item empty.
    	return this.content == null && this.error == null &&
    			this.extra == null && TextUtils.isEmpty(this.info)
    			&& TextUtils.isEmpty(this.message);
    }

    // Decodes a hex-encoded, xor-chained string
    public static String decodeString(String coding, int p0)
	{
		try {
			int i;
			int j;
			int p0_0;
			byte[] bs;
			// Each two input characters form one byte, high nibble first, each nibble being the
			// character's position in BIT_MARKS; an odd trailing character is dropped.
			i = (coding.length()) / 2;
			char[] sc = coding.toCharArray();
			j = 0;
			bs = new byte[i];
			while (j < i) {
				bs[j] = (byte) ((BIT_MARKS
						.indexOf(sc[j * 2]) << 4) 
						| BIT_MARKS
						.indexOf(sc[j * 2 + 1]));
				j += 1;
			}
			p0_0 = ((byte) p0) ^ (byte)0x02;
			bs[0] = (byte) (bs[0] ^ (byte)0x76);
			j = 1;
			p0 = bs[0];
			// The first byte is unmasked with a fixed constant. Each later byte is XORed with the
			// key and with the previous input byte, except the second, which uses the already
			// decoded first byte.
			while (j < i) {
				byte p0_temp = (byte) p0;
				p0 = bs[j];
				bs[j] = (byte) (p0_temp ^ (byte) p0 ^ p0_0);
				j += 1;
			}
			// BIT_MARKS is passed as the charset name for the decoded bytes.
			return new String(bs, BIT_MARKS);
		} catch (Exception e) {
			e.printStackTrace();
			return BIT_MARKS;
		}
	}


	private static final String BIT_MARKS = "";
}
