package cn.DorteMex.Activity.TirChoose;

import android.view.View;

import cn.DorteMex.domain.tireList.GuideTireProduct;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click and exposure events of the tire choosing and tire detail pages, sent through the app's
 * EventTracker as clickElement / showElement events; each property is named as its parameter.
 */
public final class ChooseTracker {

    private static final String CLICK_ELEMENT = "clickElement";
    private static final String SHOW_ELEMENT = "showElement";

    private ChooseTracker() {
    }

    /** Exposure of the low-point remind bar of the tire list. */
    public static void trackBarTip(View view, int status, String score) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", view != null ? view.getClass().getSimpleName() : "");
            properties.put("status", status);
            properties.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(SHOW_ELEMENT, properties);
    }

    /** Click on a product of the guide list, position among the products. */
    public static void trackProductClick(String pid, int position) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("pid", pid);
            properties.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** Click on a guide product, with the product's display name. */
    public static void trackGuideProductClick(GuideTireProduct product, int position) {
        if (product == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("pid", product.getPid());
            properties.put("content", product.getDisplayName());
            properties.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** A shop was chosen on the tire detail page. */
    public static void trackShopSelected(String shopId, String pid, String previousClassName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("shopId", shopId);
            properties.put("pid", pid);
            properties.put("previousClassName", previousClassName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** Click on an element of the tire detail page. */
    public static void trackClick(String elementId, String pid, String previousClassName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            properties.put("pid", pid);
            properties.put("previousClassName", previousClassName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** Click on a popup button; action names the kind of interaction ("click"). */
    public static void trackClick(String previousClassName, String action, String elementId, String pid,
                                  String content) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("previousClassName", previousClassName);
            properties.put("action", action);
            properties.put("elementId", elementId);
            properties.put("pid", pid);
            properties.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** Click on a recommended tire of the detail page. */
    public static void trackRecommendClick(String elementId, String pid, String recommendPid,
                                           String previousClassName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            properties.put("pid", pid);
            properties.put("recommendPid", recommendPid);
            properties.put("previousClassName", previousClassName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }
}
