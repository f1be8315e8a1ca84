package cn.DorteMex.Activity.AutomotiveProducts.utils;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Element events of the product detail page, reported through EventTracker with the tree's event
 * names (showElement / clickElement); elementId names the element as the callers do, the other
 * properties are named as the parameters.
 */
public class ProductTrackUtils {

    /**
     * 凑单提示: trackKey/trackValue is the property pair the bottom layout was given.
     */
    public static void trackCouDanShow(String trackKey, String trackValue) {
        trackElement("showElement", "couDan", trackKey, trackValue);
    }

    public static void trackCouDanClick(String trackKey, String trackValue) {
        trackElement("clickElement", "couDan", trackKey, trackValue);
    }

    /**
     * 参数弹窗的 PK / 确定 按钮; content is the button text.
     */
    public static void trackPkShow(String content) {
        trackElement("showElement", "productPk", "content", content);
    }

    public static void trackPkClick(String content) {
        trackElement("clickElement", "productPk", "content", content);
    }

    private static void trackElement(String eventName, String elementId, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(key, TextUtil.nullToEmpty(value));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(eventName, jsonObject);
    }
}
