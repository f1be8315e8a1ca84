package cn.DorteMex.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.logger.Logger;

/**
 * The work of {@link LogService}: logs the service's lifecycle and uploads the log each start
 * intent carries (its action and extras) through the app's error reporting.
 */
public class LogServiceUtil {

    private static final String TAG = "LogService";

    public void create(Service service) {
        Logger.debug(TAG + " create");
    }

    public void startCommand(Service service, Intent intent, int flags, int startId) {
        Logger.debug(TAG + " startCommand " + startId);
        if (intent == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                for (String key : extras.keySet()) {
                    extra.put(key, String.valueOf(extras.get(key)));
                }
            } catch (Exception e) {
                Logger.debug(TAG + " " + e.getMessage());
            }
        }
        DTReportAPI.reportLog(TAG, String.valueOf(intent.getAction()), extra.toString());
    }

    public void stopService(Service service, Intent name) {
        Logger.debug(TAG + " stopService");
    }

    public void destroy() {
        Logger.debug(TAG + " destroy");
    }
}
