/*
 * Turns a PerformanceMonitorBean into a performance_monitor record and sends it through the
 * tracker registered on KeFuManager; nothing happens when no tracker is registered. customer_id
 * comes from KeFuTracker's chat session id, while url and category are fixed values. The bean's
 * fields are added only for a non-null bean, so a null bean still sends the three fixed fields.
 */
package kefu.tracking;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.utils.track.PerformanceMonitorBean;

import app.util2.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceMonitorReporter {
    public static void reportPerformance(PerformanceMonitorBean bean) {
        if (KeFuManager.getInstance().getTracker() != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customer_id", StringUtils.nullToEmpty(KeFuTracker.getInstance().getChatSessionId()));
                jsonObject.put("url", "/tuhuImService/skillGroup");
                jsonObject.put("category", "DS流请求");
                if (bean != null) {
                    jsonObject.put("step", StringUtils.nullToEmpty(bean.getStep()));
                    jsonObject.put("dataSource", StringUtils.nullToEmpty(bean.getDataSource()));
                    jsonObject.put("content", StringUtils.nullToEmpty(bean.getContent()));
                    jsonObject.put("reason", StringUtils.nullToEmpty(bean.getReason()));
                    jsonObject.put("errorMessage", StringUtils.nullToEmpty(bean.getErrorMessage()));
                    jsonObject.put("duration", bean.getDuration());
                    jsonObject.put("contentLength", bean.getContentLength());
                    jsonObject.put("scene", bean.getScene());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (KeFuManager.getInstance().getTracker() != null ) {
                    KeFuManager.getInstance().getTracker().onError(e);
                }
            }
            jsonObject.toString();
            KeFuManager.getInstance().getTracker().track("performance_monitor",jsonObject);
        }
    }
}
