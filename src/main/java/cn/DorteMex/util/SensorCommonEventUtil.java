package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策公共埋点事件
 */
public class SensorCommonEventUtil {

    /**
     * 元素展示
     *
     * @param elementId 元素 id
     */
    public static void showElementById(String elementId) {
        // Delegates with null content and type, so the event carries only elementId; both optional
        // keys are left out, not sent as empty strings.
        showElementDetailed(elementId, null, null);
    }

    /**
     * 元素展示，携带属性
     * {@link #showElementWithReason(String, String)}
     *
     * @param elementId 元素id
     * @param reason    展示原因
     */
    public static void showElementWithReason(String elementId, String reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            // Reason is added only when non-empty, so a null or "" reason leaves the key absent
            // rather than sending an empty value.
            if (!TextUtils.isEmpty(reason)) {
                properties.put("reason", reason);
            }
            // Any exception from building or sending is swallowed, so a tracking failure can never
            // reach the caller.
            EventTracker.getInstance().trackEvent("showElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * 元素展示 {@link #showElementWithProps(String, JSONObject)}
     *
     * @param properties normal properties
     */
    public static void showElementWithProps(String elementId, JSONObject properties) {
        // A null map is dropped without sending anything; unlike the other show methods, no event
        // goes out with elementId alone.
        if (properties == null) {
            return;
        }
        try {
            // Writes elementId into the caller's own object, replacing any existing elementId key
            // in that object.
            properties.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("showElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * 元素展示
     *
     * @param elementId      元素 id
     * @param elementContent 元素内容
     * @param elementType    元素的类型
     */
    public static void showElementDetailed(String elementId, String elementContent, String elementType) {
        // Optional keys are skipped when null or empty, so downstream queries must treat a missing
        // key as "not given".
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                properties.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                properties.put("elementType", elementType);
            }
            EventTracker.getInstance().trackEvent("showElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * The pid is passed in the elementContent slot, so it is reported under the elementContent
     * key, not under a PID key.
     */
    public static void trackElementClickByPid(String elementId, String pid) {
        trackElementClickDetailed(elementId, pid, null, null);
    }

    /**
     * 元素点击 {@link #trackElementClickWithReason(String, String)}
     *
     * @param elementId 元素id
     * @param reason    点击原因
     */
    public static void trackElementClickWithReason(String elementId, String reason) {
        trackElementClickDetailed(elementId, null, null, reason);
    }

    /**
     * 元素点击 {@link #trackElementClickWithContent(String, String, String, String)}
     *
     * @param elementId 元素id
     * @param placeId   banner位置id
     * @param content   banner内容
     * @param clickUrl  链接地址
     */
    public static void trackElementClickWithContent(String elementId, String placeId, String content, String clickUrl) {
        // All three banner fields are always present; blank inputs are sent as empty strings, not
        // omitted, unlike the optional keys in the detailed variants.
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            properties.put("placeId", StringUtil.emptyIfBlank(placeId));
            properties.put("content", StringUtil.emptyIfBlank(content));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * 元素点击 {@link #trackElementClickById(String)}
     *
     * @param elementId 元素id
     */
    public static void trackElementClickById(String elementId) {
        trackElementClickDetailed(elementId, null, null, null);
    }

    /**
     * 元素点击 {@link #trackElementClickRaw(String)}
     *
     * @param elementId 元素id
     */
    public static void trackElementClickRaw(String elementId) {
        // Goes through trackElementClick instead of trackEvent and has no try/catch, so any
        // exception it throws reaches the caller.
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }

    /**
     * 元素点击 {@link #trackElementClickWithProps(String, JSONObject)}
     *
     * @param properties normal properties
     */
    public static void trackElementClickWithProps(String elementId, JSONObject properties) {
        // A null map sends nothing, which differs from trackElementClickById, which still sends
        // elementId.
        if (properties == null) {
            return;
        }
        try {
            // Mutates the caller's object; reusing the same object later keeps this elementId.
            properties.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * 元素点击 {@link #trackElementClickDetailed(String, String, String, String)}
     *
     * @param elementId      元素id
     * @param elementContent 元素内容
     * @param elementType    元素的类型
     * @param reason         点击原因
     */
    public static void trackElementClickDetailed(String elementId, String elementContent, String elementType, String reason) {
        // Shared by the ById, ByPid and WithReason overloads; each optional key appears only when
        // its argument is non-empty.
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                properties.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                properties.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(reason)) {
                properties.put("reason", reason);
            }
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * banner展示 {@link #trackBannerShow(String, String, String, String, int)}
     *
     * @param bannerId  banner id
     * @param placeId   banner位置id
     * @param content   banner内容
     * @param clickUrl  点击链接地址
     * @param itemIndex banner位置
     */
    public static void trackBannerShow(String bannerId, String placeId, String content, String clickUrl, int itemIndex) {
        // Show and click banner methods build identical properties and differ only in the event
        // name; keep their keys in step.
        try {
            JSONObject properties = new JSONObject();
            properties.put("bannerId", StringUtil.emptyIfBlank(bannerId));
            properties.put("placeId", StringUtil.emptyIfBlank(placeId));
            properties.put("content", StringUtil.emptyIfBlank(content));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            // itemIndex is sent as a number as given; no range check is made, so a negative index
            // is reported unchanged.
            properties.put("itemIndex", itemIndex);
            EventTracker.getInstance().trackEvent("bannerShow", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * banner点击 {@link #trackBannerClick(String, String, String, String, int)}
     *
     * @param bannerId  banner id
     * @param placeId   banner位置id
     * @param content   banner内容
     * @param clickUrl  点击链接地址
     * @param itemIndex banner位置
     */
    public static void trackBannerClick(String bannerId, String placeId, String content, String clickUrl, int itemIndex) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("bannerId", StringUtil.emptyIfBlank(bannerId));
            properties.put("placeId", StringUtil.emptyIfBlank(placeId));
            properties.put("content", StringUtil.emptyIfBlank(content));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            properties.put("itemIndex", itemIndex);
            EventTracker.getInstance().trackEvent("bannerClick", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * banner展示 {@link #trackBannerShowWithTab(String, String, String, String, String, int)}
     *
     * @param bannerId banner id
     * @param placeId  banner位置id
     * @param tab      页面tab
     * @param clickUrl 点击链接地址
     * @param pageUrl  页面地址
     * @param position banner位置
     */
    public static void trackBannerShowWithTab(String bannerId, String placeId, String clickUrl, String tab, String pageUrl, int position) {
        // The parameter order is clickUrl, tab, pageUrl, which differs from the javadoc order;
        // callers passing positional strings must follow the signature.
        try {
            JSONObject properties = new JSONObject();
            properties.put("bannerId", StringUtil.emptyIfBlank(bannerId));
            properties.put("placeId", StringUtil.emptyIfBlank(placeId));
            properties.put("pageUrl", StringUtil.emptyIfBlank(pageUrl));
            properties.put("tab", StringUtil.emptyIfBlank(tab));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            // position is reported under the itemIndex key so it lines up with the other banner
            // events.
            properties.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerShow", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * banner点击 {@link #trackBannerClickWithTab(String, String, String, String, String, int)}
     *
     * @param bannerId banner id
     * @param placeId  banner位置id
     * @param tab      页面tab
     * @param clickUrl 点击链接地址
     * @param pageUrl  页面地址
     * @param position banner位置
     */
    public static void trackBannerClickWithTab(String bannerId, String placeId, String clickUrl, String tab, String pageUrl, int position) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("bannerId", StringUtil.emptyIfBlank(bannerId));
            properties.put("placeId", StringUtil.emptyIfBlank(placeId));
            properties.put("pageUrl", StringUtil.emptyIfBlank(pageUrl));
            properties.put("tab", StringUtil.emptyIfBlank(tab));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            properties.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerClick", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * search搜索关键词点击
     *
     * @param elementId 元素id
     * @param keyword   搜索关键字
     * @param clickUrl  跳转CTA
     * @param action    本次搜索被点击的关键词来源
     */
    public static void trackKeywordElementClick(String elementId, String keyword, String clickUrl, String action) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            properties.put("keyword", StringUtil.emptyIfBlank(keyword));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            // action is optional while keyword and clickUrl are always present, blank becoming "".
            if (!TextUtils.isEmpty(action)) {
                properties.put("action", action);
            }
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * search搜索关键词展示
     * 埋点事件名：showElement
     *
     * @param elementId 元素id
     * @param keyword   搜索关键字
     * @param clickUrl  跳转CTA
     */
    public static void showElementWithKeyword(String elementId, String keyword, String clickUrl) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            properties.put("keyword", StringUtil.emptyIfBlank(keyword));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            EventTracker.getInstance().trackEvent("showElement", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * 告警上报
     * 埋点事件名：alert
     */
    public static void trackAlert(String alertTitle, String alertContent, String action, String content, String clickUrl) {
        // Unlike the element helpers, failures are printed, not silently ignored.
        try {
            JSONObject properties = new JSONObject();
            properties.put("alertTitle", StringUtil.emptyIfBlank(alertTitle));
            properties.put("alertContent", StringUtil.emptyIfBlank(alertContent));
            properties.put("action", StringUtil.emptyIfBlank(action));
            properties.put("content", StringUtil.emptyIfBlank(content));
            properties.put("clickUrl", StringUtil.emptyIfBlank(clickUrl));
            EventTracker.getInstance().trackEvent("alert", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在轮胎列表页点击加入购物车的轮胎
     *
     * @param pid          商品id
     * @param recommendPID 推荐源商品id
     * @param index        商品位次
     */
    public static void trackTireListingSelected(String pid, String recommendPID, int index) {
        // Only JSONException is caught here; pid and recommendPID are put as given, so a null
        // value removes the key instead of sending "".
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", "tirelisting_selected");
            properties.put("PID", pid);
            properties.put("recommendPID", recommendPID);
            properties.put("index", index);
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在轮胎列表页点击带跳转链接的商品标签
     *
     * @param pid    商品id
     * @param router 标签的跳转链接
     * @param index  商品位次
     */
    public static void trackTagClick(String pid, String router, int index) {
        // No element id for this click appears in the tree: the event carries the parameters only.
        JSONObject properties = new JSONObject();
        try {
            properties.put("pid", pid);
            properties.put("router", router);
            properties.put("index", index);
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * eventName is the caller's choice; this method fixes only the property set.
     */
    public static void trackProductEvent(String eventName, String elementId, String pid, String recommendPID) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            properties.put("PID", StringUtil.emptyIfBlank(pid));
            properties.put("recommendPID", StringUtil.emptyIfBlank(recommendPID));
            EventTracker.getInstance().trackEvent(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
