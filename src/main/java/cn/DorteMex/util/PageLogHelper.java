package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.EventTracker;

/**
 * Page event log of the member, mall and tire-list screens. Each event goes out through
 * EventTracker under the tree's own event names: clickElement for the "..._click" actions,
 * showElement for the rest (popup shown, task complete ...). Properties are named as the
 * parameters; data is the caller's JSON string.
 */
public class PageLogHelper {

    private static volatile PageLogHelper instance;

    public static PageLogHelper getInstance() {
        if (instance == null) {
            synchronized (PageLogHelper.class) {
                if (instance == null) {
                    instance = new PageLogHelper();
                }
            }
        }
        return instance;
    }

    /** Logs action on page (entered from previousPage), with the JSON string data. */
    public void logEvent(Context context, String previousPage, String page, String action, String data) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("previousPage", previousPage);
            properties.put("page", page);
            properties.put("action", action);
            properties.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String eventName = !TextUtils.isEmpty(action) && action.endsWith("click") ? "clickElement" : "showElement";
        EventTracker.getInstance().track2(eventName, properties);
    }

    /** The same as logEvent. */
    public void log(Context context, String previousPage, String page, String action, String data) {
        logEvent(context, previousPage, page, action, data);
    }
}
