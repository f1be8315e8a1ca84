package cn.DorteMex.Activity.OrderSubmit.helper.popup;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * Tracking of the order-success popups. The event name comes from the page config; the
 * properties are named as the parameters, and empty ones are left out.
 */
public class ViewTagHelper {

    public static void trackPopup(Context context, String eventName, String router, String action, String key) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(router)) {
                jsonObject.put("router", router);
            }
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put("key", key);
            }
            EventTracker.getInstance().trackEvent(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
