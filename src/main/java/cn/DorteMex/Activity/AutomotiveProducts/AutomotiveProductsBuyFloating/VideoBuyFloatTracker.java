/*
 * Builds analytics records for the video purchase floating element and hands them to
 * EventTracker.track2: one method records a click, the other a show. Both choose the element id
 * from the business line. The show record also carries an "exts" array. If building the JSON
 * throws, the exception is reported and printed, and no event is sent.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoBuyFloatTracker {

    public static void trackClickFloatElement(int num, String PID, String shopId,
                                              String action, String content, String bussinessLine, String url) {
        JSONObject record = new JSONObject();
        try {
            record.put("track_id", "a1.b10.c1824.d565.clickElement");

            // Only an exact match with the tire business-line literal gets the tire element id.
            // Any other value, including null, falls to the accessory id.
            if (TextUtils.equals(bussinessLine, "轮胎业务"))
                record.put("elementId", "tire_item_video_buy_float_show");
            else
                record.put("elementId", "accessory_item_video_buy_float_show");
            record.put("url", url);
            record.put("count", num);
            record.put("PID", PID);
            record.put("shopId", shopId);
            record.put("action", action);
            record.put("content", content);
            record.put("businessLine", bussinessLine);
            EventTracker.getInstance().track2("clickElement", record);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackShowFloatElement(int num, String PID, String shopId,
                                             List<String> exts, String bussinessLine, String url) {

        JSONObject record = new JSONObject();
        try {
            record.put("track_id", "a1.b10.c1824.d565.showElement");
            record.put("url", url);
            if (TextUtils.equals(bussinessLine, "轮胎业务"))
                record.put("elementId", "tire_item_video_buy_float_show");
            else
                record.put("elementId", "accessory_item_video_buy_float_show");
            JSONArray extArray = new JSONArray();
            // A null or empty list still sends "exts" as an empty JSON array, so the key is always
            // present.
            if (exts != null && exts.size() > 0) {
                for (String ext : exts) {
                    extArray.put(ext);
                }
            }
            record.put("count", num);
            record.put("PID", PID);
            record.put("exts", extArray);
            record.put("shopId", shopId);
            record.put("businessLine", bussinessLine);
            EventTracker.getInstance().track2("showElement", record);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
