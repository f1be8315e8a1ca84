/*
 * Turns method arguments into analytics events, most in four groups: load-time monitoring, product
 * views and clicks, functional monitoring, and product-feature events such as popups. Most methods
 * build a new JSONObject of properties and pass it, with a fixed or caller-supplied event name, to
 * EventTracker.getInstance().trackEvent. trackGps and trackEventWithProps forward the caller's own
 * object unchanged, and trackElementEventAndFlush sends through trackElementClick. There is no
 * shared state and no required call order; trackCrash reads the static referPage and currentPage
 * of TuHuStateManager, and two methods also flush the SensorsDataAPI queue. A JSONException thrown
 * by a put skips the trackEvent call that follows, so that event is dropped and only logged.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.domain.popup.SensorPopupParams;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuStateManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据相关的封装
 */
public class SensorsTrackUtils  {
    //<editor-fold desc="加载耗时监控">

    /**
     * 页面加载耗时监控
     *
     * @param pageUrl  页面地址
     * @param duration 耗时
     */
    public static void trackPagePerformance(String pageUrl, long duration) {
        // The fixed category "加载时间" is shared with the other load-time methods here, so one
        // performance_monitor event stream carries page, module, order and H5 timings, and the
        // extra keys tell them apart.
        try {
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", duration);
            properties.put("pageUrl", StringUtil.emptyIfBlank(pageUrl));
            EventTracker.getInstance().trackEvent("performance_monitor", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定的 模块
     *
     * @param pageUrl              页面地址
     * @param duration             耗时
     * @param moduleType           模块类型
     * @param isFirstAppearRequest 是否是第一次加载模块
     */
    public static void trackModuleLoadPerformance(String pageUrl, long duration, String moduleType, boolean isFirstAppearRequest) {
        // Same category and event as trackPagePerformance; moduleType and isFirstAppearRequest are
        // added so a first module load can be told apart from later loads of the same module.
        try {
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", duration);
            properties.put("pageUrl", StringUtil.emptyIfBlank(pageUrl));
            properties.put("moduleType", StringUtil.emptyIfBlank(moduleType));
            properties.put("isFirstAppearRequest", isFirstAppearRequest);
            EventTracker.getInstance().trackEvent("performance_monitor", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载订单耗时监控
     *
     * @param pageUrl   页面地址
     * @param orderType 订单类型
     * @param duration  耗时
     */
    public static void trackPerformanceWithOrder(String pageUrl, String orderType, long duration) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", duration);
            // orderType is put without emptyIfBlank; with Android's org.json a null value removes
            // the key, so a null orderType yields an event with no orderType field.
            properties.put("orderType", orderType);
            properties.put("pageUrl", StringUtil.emptyIfBlank(pageUrl));
            EventTracker.getInstance().trackEvent("performance_monitor", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * h5 页面加载时 的资源
     *
     * @param pageUrl        网页地址
     * @param duration       耗时
     * @param step           步骤
     * @param entity         配置
     * @param h5ResIsDefault h5 预加载资源是否是默认资源
     * @param h5Url          h5 预加载资源url
     * @param t0Type         类型
     * @param resList        资源列表
     */
    public static void trackWebLoad(String pageUrl, long duration, String step, WebViewPlusConfigEntity entity, boolean h5ResIsDefault, String h5Url, String t0Type, List<String> resList) {
        // h5Url and t0Type are put raw, unlike step and pageUrl, so a null for either simply
        // leaves that key out of the event.
        try {
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("step", StringUtil.emptyIfBlank(step));
            properties.put("duration", duration);
            properties.put("pageUrl", StringUtil.emptyIfBlank(pageUrl));
            properties.put("h5ResIsDefault", h5ResIsDefault);
            properties.put("h5Url", h5Url);
            properties.put("t0_Type", t0Type);
            // A null or empty list adds no resList key at all; a list such as ["a.js","b.css"]
            // becomes a JSON array of those two strings.
            if (resList != null && !resList.isEmpty()) {
                JSONArray jsonArray = new JSONArray(resList);
                properties.put("resList", jsonArray);
            }
            if (entity != null) {
                // The map is looked up by entity.getH5Url(), not by the h5Url argument, so the zip
                // fields come from the entity's own configuration.
                Map<String, EwProduct> configureMap = entity.getConfigureMap();
                if (configureMap != null && configureMap.containsKey(entity.getH5Url())) {
                    EwProduct product = configureMap.get(entity.getH5Url());
                    // containsKey can be true while the stored value is null, so the product is
                    // checked again before its URL, size and MD5 are read.
                    if (product != null) {
                        properties.put("h5ZipRemoteUrl", product.getUrl());
                        properties.put("h5UnzipedSize", product.getZipSize());
                        properties.put("h5ZipMD5", product.getZipMd5());
                    }
                }
            }
            // The debug log comes after the event is handed to the tracker, so a JSONException
            // earlier in the block skips both the event and the log line.
            EventTracker.getInstance().trackEvent("performance_monitor", properties);
            LogUtil.debug("JsBridgeDebug step trackForWeb "+"pageUrl："+pageUrl +
                    " step："+step+" duration："+duration + " t0Type " + t0Type+"  "+resList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * H5包拉取及下载流程
     *
     * @param step           拉取资源包步骤
     * @param ewResult       任务结果
     * @param url            内容
     * @param errorMessage   失败原因
     * @param duration       耗时
     * @param h5ZipRemoteUrl 资源包远程地址
     * @param loadResList    资源包信息
     */
    public static void trackEwWorkFlow(String step, String ewResult, String url, String errorMessage, double duration, String h5ZipRemoteUrl, String loadResList) {

        // Every value except duration is put raw, so any null string argument drops its key; the
        // result is recorded under "result" and the url under "content".
        try {
            JSONObject properties = new JSONObject();
            properties.put("step", step);
            properties.put("result", ewResult);
            properties.put("content", url);
            properties.put("errorMessage", errorMessage);
            // duration is a double; org.json rejects NaN or infinite doubles with a JSONException,
            // which lands in the catch below, and no ewWorkFlow event is sent.
            properties.put("duration", duration);
            properties.put("h5ZipRemoteUrl", h5ZipRemoteUrl);
            properties.put("loadResList", loadResList);
            EventTracker.getInstance().trackEvent("ewWorkFlow", properties);
            LogUtil.debug("JsBridgeDebug trackewWorkFlow："+properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }

    }

    /**
     * H5 容器预加载结果
     *
     * @param event        事件名
     * @param time         耗时
     * @param url          页面地址
     * @param configEntity 预加载配置
     * @param isSuccess    是否成功
     * @param info         说明
     * @param extra        附加信息
     * @param resources    资源列表
     */
    public static void trackWebPreload(String event, long time, String url, WebViewPlusConfigEntity configEntity, boolean isSuccess, String info, String extra, List<String> resources) {
        // The event name comes from the caller, so one method serves several preload outcomes;
        // isSuccess is stored as a boolean under "result".
        try {
            JSONObject properties = new JSONObject();
            properties.put("duration", time);
            properties.put("pageUrl", StringUtil.emptyIfBlank(url));
            properties.put("result", isSuccess);
            properties.put("info", StringUtil.emptyIfBlank(info));
            properties.put("extra", StringUtil.emptyIfBlank(extra));
            // As in trackWebLoad, the resList key only appears for a non-empty list.
            if (resources != null && !resources.isEmpty()) {
                properties.put("resList", new JSONArray(resources));
            }
            // Without a config entity the event has no h5Url or h5UnzipedSize keys; getH5Url is
            // put raw, so a null URL also omits that key.
            if (configEntity != null) {
                properties.put("h5Url", configEntity.getH5Url());
                properties.put("h5UnzipedSize", configEntity.getZipSize());
            }
            EventTracker.getInstance().trackEvent(event, properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * H5 容器上报的计时事件：EventID 作为事件名，其余字段作为属性
     */
    public static void trackTimedEvent(String eventId, String trackerInfo, String currentScreen, String groupIndex, double timeDifferenceSecond, String customerId, String trackerId) {
        // eventId is used directly as the event name, and the remaining fields go under
        // capitalised keys, with the duration in seconds.
        try {
            JSONObject properties = new JSONObject();
            properties.put("TrackerInfo", StringUtil.emptyIfBlank(trackerInfo));
            properties.put("CurrentScreen", StringUtil.emptyIfBlank(currentScreen));
            properties.put("GroupIndex", StringUtil.emptyIfBlank(groupIndex));
            // A NaN or infinite timeDifferenceSecond makes this put throw, and the event is then
            // logged as an error instead of sent.
            properties.put("Duration", timeDifferenceSecond);
            properties.put("CustomerID", StringUtil.emptyIfBlank(customerId));
            properties.put("TrackerID", StringUtil.emptyIfBlank(trackerId));
            EventTracker.getInstance().trackEvent(eventId, properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    //</editor-fold>

    //<editor-fold desc="商品点击相关">

    public static void trackProductDetail(ProductDetailParam track) {
        // A null parameter object sends nothing.
        if (track == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("PID", StringUtil.emptyIfBlank(track.getPid()));
            properties.put("price", track.getPrice());
            properties.put("express_time", StringUtil.emptyIfBlank(track.getExpress_time()));
            properties.put("activityId", StringUtil.emptyIfBlank(track.getActivityId()));
            // The three category levels are added only when the parameter object reports
            // withCategory(); otherwise the event carries no category keys.
            if (track.withCategory()){
                properties.put("categoryLevel1", StringUtil.emptyIfBlank(track.getCategoryLevel1()));
                properties.put("categoryLevel2", StringUtil.emptyIfBlank(track.getCategoryLevel2()));
                properties.put("categoryLevel3", StringUtil.emptyIfBlank(track.getCategoryLevel3()));
            }
            // Each list is attached as the JSONArray the parameter object returns, and its key is
            // left out when that array is null.
            JSONArray couponGuidList = track.getCouponGuidList();
            if (couponGuidList != null) {
                properties.put("couponGUIDList", couponGuidList);
            }
            JSONArray giftPidList = track.getGiftPidList();
            if (giftPidList != null) {
                properties.put("giftPIDList", giftPidList);
            }
            JSONArray bottomBtns = track.getBottomBtns();
            if (bottomBtns != null) {
                properties.put("bottomBtns", bottomBtns);
            }
            properties.put("discountDesc", StringUtil.emptyIfBlank(track.getDiscountDesc()));
            properties.put("productLine", StringUtil.emptyIfBlank(track.getProductLine()));
            properties.put("hasVIPPrice", track.isHasVIPPrice());
            properties.put("rankListId", StringUtil.emptyIfBlank(track.getRankListId()));
            properties.put("isPreSale", track.isPreSale());
            EventTracker.getInstance().trackEvent("productDetail", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * {@link #trackProductClick(ProductDetailParam, String)}
     *
     * @param track  埋点参数
     * @param action 点击的action
     */
    public static void trackProductClick(ProductDetailParam track, String action) {
        // Builds the same base fields as trackProductDetail, minus categories, bottom buttons,
        // VIP, rank and pre-sale data, adds the action, and sends clickProductDetail.
        if (track == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("PID", StringUtil.emptyIfBlank(track.getPid()));
            properties.put("price", track.getPrice());
            properties.put("express_time", StringUtil.emptyIfBlank(track.getExpress_time()));
            properties.put("activityId", StringUtil.emptyIfBlank(track.getActivityId()));
            JSONArray couponGuidList = track.getCouponGuidList();
            if (couponGuidList != null) {
                properties.put("couponGUIDList", couponGuidList);
            }
            JSONArray giftPidList = track.getGiftPidList();
            if (giftPidList != null) {
                properties.put("giftPIDList", giftPidList);
            }
            properties.put("discountDesc", StringUtil.emptyIfBlank(track.getDiscountDesc()));
            properties.put("productLine", StringUtil.emptyIfBlank(track.getProductLine()));
            properties.put("action", StringUtil.emptyIfBlank(action));


            // TextUtils.equals compares the raw productLine, not the emptyIfBlank form. Example:
            // productLine "车品" with action "为你推荐" adds tab, itemPid and itemIndex; the same
            // product clicked with any other action sends only the base fields.
            if(TextUtils.equals(track.getProductLine(),"车品") && TextUtils.equals(action,"为你推荐")){
                properties.put("tab", StringUtil.emptyIfBlank(track.getTab()));
                properties.put("itemPid", StringUtil.emptyIfBlank(track.getItemPid()));
                properties.put("itemIndex", track.getItemIndex());
            }
            EventTracker.getInstance().trackEvent("clickProductDetail", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //</editor-fold>

    //<editor-fold desc="功能性埋点">

    public static void trackAeException(String aeUrl, String moduleName) {
        // Both values pass through emptyIfBlank before being sent as AeException.
        JSONObject properties = new JSONObject();
        try {
            properties.put("aeUrl", StringUtil.emptyIfBlank(aeUrl));
            properties.put("moduleName", StringUtil.emptyIfBlank(moduleName));
            EventTracker.getInstance().trackEvent("AeException", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four caller strings pass through emptyIfBlank; the page names from TuHuStateManager are
     * read at call time and put raw, so a null static field omits its key.
     */
    public static void trackCrash(String type, String reason, String content, String crashTime) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", StringUtil.emptyIfBlank(type));
            properties.put("reason", StringUtil.emptyIfBlank(reason));
            properties.put("content", StringUtil.emptyIfBlank(content));
            properties.put("crashTime", StringUtil.emptyIfBlank(crashTime));
            properties.put("refer", TuHuStateManager.referPage);
            properties.put("current", TuHuStateManager.currentPage);
            // The upload time uses the device's default zone and locale, in month-day then
            // hour-minute-second form with hyphens and no year, so it cannot be parsed back into a
            // full timestamp.
            properties.put("uploadTime", StringUtil.emptyIfBlank(new SimpleDateFormat("MM-dd HH-mm-ss").format(new Date(System.currentTimeMillis()))));
            EventTracker.getInstance().trackEvent("crash", properties);
            // flush is called only after trackEvent has accepted the crash event, asking the SDK
            // to send its queue now instead of on its next scheduled upload; if a put throws,
            // neither the event nor the flush happens.
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报元素事件并立即刷新上报队列
     *
     * @param eventName 事件名
     * @param elementId 元素id
     */
    public static void trackElementEventAndFlush(String eventName, String elementId) {
        // trackElementClick takes the event name from the caller with no extra properties, and the
        // flush that follows pushes that single event out immediately.
        EventTracker.getInstance().trackElementClick(eventName, elementId, null, null);
        SensorsDataAPI.sharedInstance().flush();
    }

    /**
     * 功能监测工作流
     *
     * @param noteName 功能描述
     * @param result   结果
     */
    public static void trackKeyNoteMonitor(String noteName, String result) {
        // Records a named feature check and its outcome as keyNoteMonitor; both strings pass
        // through emptyIfBlank.
        try {
            JSONObject properties = new JSONObject();
            properties.put("noteName", StringUtil.emptyIfBlank(noteName));
            properties.put("result", StringUtil.emptyIfBlank(result));
            EventTracker.getInstance().trackEvent("keyNoteMonitor", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //</editor-fold>

    //<editor-fold desc="产品性埋点">

    /**
     * 标签点击
     *
     * @param pid        标签所属商品 ID
     * @param tagName    点击标签名称
     * @param tagNumber  点击标签序号
     * @param itemNumber 点击商品序号
     */
    public static void trackCommentTagClick(String pid, String tagName, int tagNumber, int itemNumber) {
        // Both indexes are sent as given, under tagNo and itemIndex; nothing here checks whether
        // they count from zero or one.
        JSONObject properties = new JSONObject();
        try {
            properties.put("PID", StringUtil.emptyIfBlank(pid));
            properties.put("tagName", StringUtil.emptyIfBlank(tagName));
            properties.put("tagNo", tagNumber);
            properties.put("itemIndex", itemNumber);
            EventTracker.getInstance().trackEvent("clickCommentTag", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty product list still sends showFindSimilar, with two empty arrays.
     */
    public static void trackFindSimilarShow(List<RecommendProduct> products, String page, String orderType) {
        try {
            JSONArray pidList = new JSONArray();
            JSONArray tagList = new JSONArray();
            if (products != null && !products.isEmpty()) {
                // Null entries are skipped before either put, so pidList and relateTagList stay
                // the same length and aligned by index. Example: [p1, null, p2] gives two PIDs and
                // their two tags, at positions 0 and 1.
                for (RecommendProduct product : products) {
                    if (product == null) {
                        continue;
                    }
                    pidList.put(StringUtil.emptyIfBlank(product.getPid()));
                    tagList.put(StringUtil.emptyIfBlank(product.getRelateTag()));
                }
            }
            JSONObject properties = new JSONObject();
            properties.put("page", StringUtil.emptyIfBlank(page));
            properties.put("pidList", pidList);
            properties.put("relateTagList", tagList);
            properties.put("orderType", StringUtil.emptyIfBlank(orderType));
            EventTracker.getInstance().trackEvent("showFindSimilar", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * product must be non-null: its getters are called inside the try, and only JSONException is
     * caught there. The action is always the fixed "详情".
     */
    public static void trackFindSimilarClick(RecommendProduct product, String page, String orderType, int index) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page", StringUtil.emptyIfBlank(page));
            properties.put("action", "详情");
            properties.put("PID", StringUtil.emptyIfBlank(product.getPid()));
            properties.put("relateTag", StringUtil.emptyIfBlank(product.getRelateTag()));
            properties.put("itemIndex", index);
            properties.put("orderType", StringUtil.emptyIfBlank(orderType));
            EventTracker.getInstance().trackEvent("clickFindSimilar", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 经纬度信息
     *
     * @param properties normal properties
     */
    public static void trackGps(JSONObject properties) {
        // The caller builds the properties; nothing is added or checked here.
        EventTracker.getInstance().trackEvent("gps", properties);
    }

    /**
     * 埋点上报事件
     *
     * @param eventName  Event 事件名
     * @param properties Normal Property
     */
    public static void trackEventWithProps(String eventName, JSONObject properties) {
        // A generic pass-through for events that have no dedicated method; the name and properties
        // reach the tracker unchanged.
        EventTracker.getInstance().trackEvent(eventName, properties);
    }

    /**
     * 首页皮肤圖埋點預加載
     *
     * @param imgUrl     圖片地址
     * @param success    是否已經加載成功
     * @param errReason  加載失败的原因
     * @param loadedTime 加載耗時
     */
    public static void trackSkinPreload(String imgUrl, boolean success, String errReason, long loadedTime) {
        // The loadedTime argument is sent under the key "loadTime", and errReason passes through
        // emptyIfBlank even when success is true.
        try {
            JSONObject properties = new JSONObject();
            properties.put("imgUrl", StringUtil.emptyIfBlank(imgUrl));
            properties.put("success", success);
            properties.put("errReason", StringUtil.emptyIfBlank(errReason));
            properties.put("loadTime", loadedTime);
            EventTracker.getInstance().trackEvent("homePageSkinPreload", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //</editor-fold>

    public static void trackPopup(SensorPopupParams params) {
        // params must be non-null, since its getters are called before any JSON error could occur.
        // The AE URL is reported under the key "aeUrlStr".
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", StringUtil.emptyIfBlank(params.getAction()));
            properties.put("type", StringUtil.emptyIfBlank(params.getType()));
            properties.put("pageUrl", StringUtil.emptyIfBlank(params.getPageUrl()));
            properties.put("popupId", StringUtil.emptyIfBlank(params.getPopupId()));
            properties.put("popupType", StringUtil.emptyIfBlank(params.getPopupType()));
            properties.put("aeUrlStr", StringUtil.emptyIfBlank(params.getAeUrl()));
            properties.put("imageUrl", StringUtil.emptyIfBlank(params.getImageUrl()));
            properties.put("clickUrl", StringUtil.emptyIfBlank(params.getClickUrl()));
            properties.put("actionId", StringUtil.emptyIfBlank(params.getActionId()));
            properties.put("ruleId", StringUtil.emptyIfBlank(params.getRuleId()));
            properties.put("ruleType", StringUtil.emptyIfBlank(params.getRuleType()));
            // The property set matches trackH5Popup exactly; only the event name, "popup" here and
            // "h5_Popup" there, separates native popups from H5 ones.
            EventTracker.getInstance().trackEvent("popup", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗策略埋点
     *
     * @param params params
     */
    public static void trackH5Popup(SensorPopupParams params) {
        // Same eleven fields and the same non-null requirement on params as trackPopup.
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", StringUtil.emptyIfBlank(params.getAction()));
            properties.put("type", StringUtil.emptyIfBlank(params.getType()));
            properties.put("pageUrl", StringUtil.emptyIfBlank(params.getPageUrl()));
            properties.put("popupId", StringUtil.emptyIfBlank(params.getPopupId()));
            properties.put("popupType", StringUtil.emptyIfBlank(params.getPopupType()));
            properties.put("aeUrlStr", StringUtil.emptyIfBlank(params.getAeUrl()));
            properties.put("imageUrl", StringUtil.emptyIfBlank(params.getImageUrl()));
            properties.put("clickUrl", StringUtil.emptyIfBlank(params.getClickUrl()));
            properties.put("actionId", StringUtil.emptyIfBlank(params.getActionId()));
            properties.put("ruleId", StringUtil.emptyIfBlank(params.getRuleId()));
            properties.put("ruleType", StringUtil.emptyIfBlank(params.getRuleType()));
            // Changing a key in either popup method without the other would make the two popup
            // events carry different fields.
            EventTracker.getInstance().trackEvent("h5_Popup", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
