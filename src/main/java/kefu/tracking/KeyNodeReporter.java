/*
 * Builds a keyNode record named kefu_work_flow from four caller strings, with nulls turned into
 * empty strings. The record goes to the tracker registered on KeFuManager. With no tracker, the
 * record is dropped.
 */
package kefu.tracking;

import com.android.tuhukefu.KeFuManager;

import app.util2.StringUtils;

import org.json.JSONObject;

public class KeyNodeReporter {
    public static void reportKeyNode(String content,String result,String data,String dataSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName","kefu_work_flow");
            jsonObject.put("content", StringUtils.nullToEmpty(content));
            jsonObject.put("result", StringUtils.nullToEmpty(result));
            jsonObject.put("data", StringUtils.nullToEmpty(data));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(dataSource));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (KeFuManager.getInstance().getTracker() != null ) {
            KeFuManager.getInstance().getTracker().track("keyNode",jsonObject);
        }
    }
}
