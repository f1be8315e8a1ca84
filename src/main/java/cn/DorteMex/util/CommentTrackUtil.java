package cn.DorteMex.util;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment events of the product detail page, reported through EventTracker with the tree's event
 * names (showElement / clickElement); the properties are named as the parameters.
 */
public class CommentTrackUtil {

    /**
     * Product parameters of the detail page last shown; later product events read them.
     */
    private static ProductDetailParam productParam;

    public static void saveProductParam(ProductDetailParam param) {
        productParam = param;
    }

    public static ProductDetailParam getProductParam() {
        return productParam;
    }

    public static void trackLabelExposure(String productKey, String tag, int type, int position, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "commentLabel");
            jsonObject.put("pid", TextUtil.nullToEmpty(productKey));
            jsonObject.put("content", TextUtil.nullToEmpty(tag));
            jsonObject.put("type", type);
            jsonObject.put("position", position);
            jsonObject.put("page", TextUtil.nullToEmpty(page));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    public static void trackLabelClick(String productKey, String labelName, int labelCount, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "commentLabel");
            jsonObject.put("pid", TextUtil.nullToEmpty(productKey));
            jsonObject.put("content", TextUtil.nullToEmpty(labelName));
            jsonObject.put("labelCount", labelCount);
            jsonObject.put("position", index);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    public static void logEvent(String eventName, JSONObject properties) {
        EventTracker.getInstance().track2(eventName, properties);
    }
}
