/*
 * Builds analytics event payloads as JSONObject property maps and passes each one to
 * EventTracker.getInstance().track2 under a fixed or caller-chosen event name. There is one static
 * method per event kind, and no state is kept between calls. String inputs are mostly passed
 * through TextUtil.nullToEmpty, and optional keys are added only when their source value is
 * present, so the key set varies from call to call. A JSONException raised while building is
 * passed to DTReportAPI.reportException and printed, except in trackCrash, which only prints it,
 * and trackGpsEvent, which lets it propagate. trackEwWorkFlow is the only method gated by
 * shouldSampleReport, and trackEventAndFlush and trackCrash follow their event with a
 * SensorsDataAPI flush.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.popup.SensorPopupParams;
import cn.DorteMex.ew.EwConfig;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.EventTracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.callback.EwManager;
import webview.monitor.WebViewMonitor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so every call is independent and callers use the class
 * name directly.
 */
public class AnalyticsReporter {

    /**
     * 埋点：商品点击
     */
    public static void trackProductDetailClick(ProductDetailParam productDetailParam, String action, boolean isPopup) {
        // A null param sends nothing at all. Every later key is read from this object, and the
        // action and isPopup arguments only add the action and moduleType keys.
        if (productDetailParam == null) {
            return;
        }

        // Keys are filled in order into one object, and a later put with an existing key replaces
        // the earlier value.
        JSONObject properties = new JSONObject();
        try {
            properties.put("PID", TextUtil.nullToEmpty(productDetailParam.getPid()));
            properties.put("price", productDetailParam.getPrice());
            properties.put("express_time", TextUtil.nullToEmpty(productDetailParam.getExpress_time()));
            properties.put("activityId", TextUtil.nullToEmpty(productDetailParam.getActivityId()));

            // The coupon and gift arrays are put as the objects the getters return, and each key
            // appears only when its getter returns non-null.
            JSONArray couponGuidList = productDetailParam.getCouponGuidList();
            if (couponGuidList != null) {
                properties.put("couponGUIDList", couponGuidList);
            }

            JSONArray giftPidList = productDetailParam.getGiftPidList();
            if (giftPidList != null) {
                properties.put("giftPIDList", giftPidList);
            }
            properties.put("discountDesc", TextUtil.nullToEmpty(productDetailParam.getDiscountDesc()));
            properties.put("productLine", TextUtil.nullToEmpty(productDetailParam.getProductLine()));
            properties.put("action", TextUtil.nullToEmpty(action));
            //猜你喜欢埋点参数
            if (TextUtils.equals(productDetailParam.getProductLine(), "车品") && TextUtils.equals(action, "为你推荐")) {
                properties.put("tab", TextUtil.nullToEmpty(productDetailParam.getTab()));
                properties.put("itemPid", TextUtil.nullToEmpty(productDetailParam.getItemPid()));
                properties.put("itemIndex", productDetailParam.getItemIndex());
            }
            properties.put("isPreSale", productDetailParam.isPreSale());
            properties.put("activityPrice", TextUtil.nullToEmpty(productDetailParam.getActivityPrice()));
            properties.put("activityType", TextUtil.nullToEmpty(productDetailParam.getActivityType()));
            properties.put("groupId", TextUtil.nullToEmpty(productDetailParam.getGroupId()));
            properties.put("groupType", TextUtil.nullToEmpty(productDetailParam.getGroupType()));

            // distributionMode becomes "到店" only when serviceId differs from the literal "-1" and
            // isSupportToStore() is true. For example, serviceId "-1" with to-store support still
            // yields "到家", as does any serviceId when support is false. A null serviceId counts as
            // different from "-1".
            boolean isSupportDistributionMode = !TextUtils.equals(productDetailParam.getServiceId(), "-1") && productDetailParam.isSupportToStore();
            properties.put("distributionMode", isSupportDistributionMode ? "到店" : "到家");
            properties.put("serviceId", TextUtil.nullToEmpty(productDetailParam.getServiceId()));
            properties.put("shopId", TextUtil.nullToEmpty(productDetailParam.getShopId()));
            properties.put("source", TextUtil.nullToEmpty(productDetailParam.getReferUrl()));
            properties.put("pageUrl", TextUtil.nullToEmpty(productDetailParam.getPageUrl()));
            properties.put("selectCount", productDetailParam.getSelectCount());
            properties.put("count", productDetailParam.getCount());
            properties.put("priceTag", TextUtil.nullToEmpty(productDetailParam.getPriceTag()));
            properties.put("saleRuleId", TextUtil.nullToEmpty(productDetailParam.getSaleRuleId()));
            // moduleType is present only for popup clicks, and absent otherwise.
            if(isPopup){
                properties.put("moduleType", "选项弹窗");
            }
            properties.put("shopId", TextUtil.nullToEmpty(productDetailParam.getShopId()));
            // isNRTU is always true in this payload, as it is in trackProductDetailView and
            // trackGpsEvent.
            properties.put("isNRTU", true);

            properties.put("marketingPrice", TextUtil.nullToEmpty(productDetailParam.getMarketingPrice()));
            List<String> pidTags = productDetailParam.getPidTags();
            // Tags are copied one by one into a new JSONArray. A null or empty list leaves the
            // pidTags key out rather than sending an empty array.
            if (pidTags != null && pidTags.size() > 0) {
                JSONArray pidTagsJsonArray = new JSONArray();
                for (int j = 0; j < pidTags.size(); j++) {
                    pidTagsJsonArray.put(pidTags.get(j));
                }
                properties.put("pidTags",pidTagsJsonArray);
            }
            // The three category keys are added only when withCategory() is true, and never one
            // without the others.
            if (productDetailParam.withCategory()) {
                properties.put("categoryLevel1", TextUtil.nullToEmpty(productDetailParam.getCategoryLevel1()));
                properties.put("categoryLevel2", TextUtil.nullToEmpty(productDetailParam.getCategoryLevel2()));
                properties.put("categoryLevel3", TextUtil.nullToEmpty(productDetailParam.getCategoryLevel3()));
            }

            // TextUtils.isEmpty treats null and "" alike, so either value omits track_id instead
            // of sending an empty id.
            if (!TextUtils.isEmpty(productDetailParam.getTrackId())) {
                properties.put("track_id", productDetailParam.getTrackId());
            }
            // Sent as clickProductDetail, while the view method below reuses many of the same keys
            // under a different event name.
            EventTracker.getInstance().track2("clickProductDetail", properties);

        } catch (JSONException exception) {
            // The handler runs only for failures in put calls before track2, so in that case no
            // event is sent for this click.
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * 埋点：商品曝光
     *
     * @param productDetailParam productDetailParam
     */
    public static void trackProductDetailView(ProductDetailParam productDetailParam) {
        // Mirrors the click payload but adds bottomBtns, hasVIPPrice and rankListId. It has no
        // action, distributionMode, shop, count or tag keys. A null param sends nothing.
        if (productDetailParam == null) {
            return;
        }

        JSONObject properties = new JSONObject();

        try {
            properties.put("PID", TextUtil.nullToEmpty(productDetailParam.getPid()));
            properties.put("price", productDetailParam.getPrice());
            properties.put("express_time", TextUtil.nullToEmpty(productDetailParam.getExpress_time()));
            properties.put("activityId", TextUtil.nullToEmpty(productDetailParam.getActivityId()));

            // Category keys depend on withCategory() exactly as in the click method. Their earlier
            // position here does not change the resulting object.
            if (productDetailParam.withCategory()) {
                properties.put("categoryLevel1", TextUtil.nullToEmpty(productDetailParam.getCategoryLevel1()));
                properties.put("categoryLevel2", TextUtil.nullToEmpty(productDetailParam.getCategoryLevel2()));
                properties.put("categoryLevel3", TextUtil.nullToEmpty(productDetailParam.getCategoryLevel3()));
            }

            JSONArray couponGuidList = productDetailParam.getCouponGuidList();
            if (couponGuidList != null) {
                properties.put("couponGUIDList", couponGuidList);
            }

            JSONArray giftPidList = productDetailParam.getGiftPidList();
            if (giftPidList != null) {
                properties.put("giftPIDList", giftPidList);
            }
            JSONArray bottomBtns = productDetailParam.getBottomBtns();
            if (bottomBtns != null) {
                properties.put("bottomBtns", bottomBtns);
            }

            properties.put("discountDesc", TextUtil.nullToEmpty(productDetailParam.getDiscountDesc()));
            properties.put("productLine", TextUtil.nullToEmpty(productDetailParam.getProductLine()));
            properties.put("hasVIPPrice", productDetailParam.isHasVIPPrice());
            properties.put("rankListId", TextUtil.nullToEmpty(productDetailParam.getRankListId()));
            properties.put("isPreSale", productDetailParam.isPreSale());
            properties.put("activityPrice", TextUtil.nullToEmpty(productDetailParam.getActivityPrice()));
            properties.put("activityType", TextUtil.nullToEmpty(productDetailParam.getActivityType()));
            properties.put("groupId", TextUtil.nullToEmpty(productDetailParam.getGroupId()));
            properties.put("groupType", TextUtil.nullToEmpty(productDetailParam.getGroupType()));
            properties.put("isNRTU", true);
            // Sent under productDetail, which the view and click methods do not share.
            EventTracker.getInstance().track2("productDetail", properties);

        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    //按采样率决定是否上报，调试模式下总是上报
    public static boolean shouldSampleReport() {
        // The key joins the monitor session id, or nothing when it is empty, with the current time
        // in milliseconds. Each call therefore draws afresh, and the decision is not fixed for a
        // session.
        String sessionId = WebViewMonitor.getInstance().getSessionId();
        String finalKey = (!TextUtils.isEmpty(sessionId) ? sessionId : "") +
                System.currentTimeMillis();
        // When checkDebugFlag() is true the sampling step is skipped and true is returned straight
        // away.
        if (!EwManager.getInstance().checkDebugFlag()) {
            // The hash is folded into 0 to 9999 and compared with the rate scaled by the same
            // factor, so the rate is read as a fraction of one. For example, a rate of 0.12 gives
            // a threshold of 1200: values 0 to 1199 report, and roughly 12 percent of calls pass.
            // A rate of 1 or more lets every value in that range through.
            int value = Math.abs(finalKey.hashCode()) % 10000;//这里乘以10000是为了实现1.2、1.3这种比例
            if (value >= WebViewMonitor.getInstance().getSampleRate() * 10000)
                return false;
        }
        return true;
    }

    /**
     * 埋点：ae异常报错信息
     * @param aeUrl ae url
     * @param modulesName 模块名称
     */
    public static void trackAeException(String aeUrl, String modulesName) {
        // Sends only the two given strings under AeException, with no page or session context
        // added.
        JSONObject properties = new JSONObject();
        try {
            properties.put("aeUrl", TextUtil.nullToEmpty(aeUrl));
            properties.put("modulesName", TextUtil.nullToEmpty(modulesName));
            EventTracker.getInstance().track2("AeException", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * tagNum is sent under the key tagNo, while itemIndex keeps its own name.
     */
    public static void trackCommentTagClick(String pid, String tagName, int tagNum, int itemIndex) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("PID", TextUtil.nullToEmpty(pid));
            properties.put("tagName", TextUtil.nullToEmpty(tagName));
            properties.put("tagNo", tagNum);
            properties.put("itemIndex", itemIndex);
            EventTracker.getInstance().track2("clickCommentTag", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * Uses the same event and keys as trackCommentTagClick, plus action. action is put raw without
     * nullToEmpty, and Android's JSONObject.put removes a key given null, so a null action leaves
     * the key out.
     */
    public static void trackCommentTagClickWithAction(String pid, String tagName, int tagNum, int itemIndex, String action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("PID", TextUtil.nullToEmpty(pid));
            properties.put("tagName", TextUtil.nullToEmpty(tagName));
            properties.put("tagNo", tagNum);
            properties.put("itemIndex", itemIndex);
            properties.put("action", action);
            EventTracker.getInstance().track2("clickCommentTag", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * orderType fills the page key and pageName fills the orderType key. trackShowFindSimilar maps
     * them the same way, so changing one mapping means changing both. action is always the literal
     * "详情", and recommendProduct must be non-null because its getters are called without a check.
     */
    public static void trackFindSimilarClick(RecommendProduct recommendProduct, String orderType, String pageName, int index) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page", TextUtil.nullToEmpty(orderType));
            properties.put("action", "详情");
            properties.put("PID", TextUtil.nullToEmpty(recommendProduct.getPid()));
            properties.put("relateTag", TextUtil.nullToEmpty(recommendProduct.getRelateTag()));
            properties.put("itemIndex", index);
            properties.put("orderType", TextUtil.nullToEmpty(pageName));
            EventTracker.getInstance().track2("clickFindSimilar", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackEventAndFlush(String eventName, String eventId) {
        // Records an element click with no extra properties. The flush that follows asks the
        // SensorsData SDK to upload queued events now, including this one, instead of waiting for
        // its normal batch.
        EventTracker.getInstance().trackElementClick(eventName, eventId, null, null);
        SensorsDataAPI.sharedInstance().flush();
    }

    public static void trackGpsEvent(JSONObject sensorProperties) throws JSONException {
        // Writes isNRTU into the caller's own object, so the caller sees that key afterwards. The
        // object must not be null, and a JSONException propagates to the caller instead of being
        // reported here.
        sensorProperties.put("isNRTU", true );
        EventTracker.getInstance().track2("gps", sensorProperties);
    }

    /**
     * 神策埋点：H5 FGW弹窗展示&点击
     *
     * @param properties 弹窗埋点参数
     */
    public static void trackH5Popup(SensorPopupParams properties){
        try {
            // properties must be non-null. The payload has the same eleven keys as trackPopup,
            // without pushTemplateId, and is sent as h5_Popup. The getAeUrl() value goes under the
            // key aeUrlStr.
            JSONObject sensorProperties = new JSONObject();
            sensorProperties.put("action", TextUtil.nullToEmpty(properties.getAction()));
            sensorProperties.put("type", TextUtil.nullToEmpty(properties.getType()));
            sensorProperties.put("pageUrl", TextUtil.nullToEmpty(properties.getPageUrl()));
            sensorProperties.put("popupId", TextUtil.nullToEmpty(properties.getPopupId()));
            sensorProperties.put("popupType", TextUtil.nullToEmpty(properties.getPopupType()));
            sensorProperties.put("aeUrlStr", TextUtil.nullToEmpty(properties.getAeUrl()));
            sensorProperties.put("imageUrl", TextUtil.nullToEmpty(properties.getImageUrl()));
            sensorProperties.put("clickUrl", TextUtil.nullToEmpty(properties.getClickUrl()));
            sensorProperties.put("actionId", TextUtil.nullToEmpty(properties.getActionId()));
            sensorProperties.put("ruleId", TextUtil.nullToEmpty(properties.getRuleId()));
            sensorProperties.put("ruleType", TextUtil.nullToEmpty(properties.getRuleType()));
            EventTracker.getInstance().track2("h5_Popup",sensorProperties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * 首页皮肤预加载埋点
     *
     * @param imgUrl 皮肤图片
     * @param loadSuccess 是否加载成功
     * @param errReason 失败原因
     * @param loadTime 加载耗时
     */
    public static void trackSkinPreload(String imgUrl,boolean loadSuccess,String errReason,long loadTime){
        try {
            // loadTime and success are sent as a number and a boolean, and only the URL and reason
            // strings go through nullToEmpty.
            JSONObject sensorProperties = new JSONObject();
            sensorProperties.put("imgUrl", TextUtil.nullToEmpty(imgUrl));
            sensorProperties.put("success", loadSuccess);
            sensorProperties.put("errReason",TextUtil.nullToEmpty(errReason));
            sensorProperties.put("loadTime",loadTime);
            EventTracker.getInstance().track2("homePageSkinPreload",sensorProperties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * 模块化埋点
     * @param pageUrl 页面地址
     * @param timeStamp 加载耗时
     * @param hasModule 是否为模块化
     */
    public static void trackLoadPerformanceWithModule(String pageUrl, long timeStamp, boolean hasModule) {
        try {
            // Shares the performance_monitor event and the category literal with the other
            // load-time methods. moduleType is one of two fixed literals chosen by hasModule.
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", timeStamp);
            properties.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            properties.put("moduleType", hasModule ? "模块化" : "普通");
            EventTracker.getInstance().track2("performance_monitor", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackLoadPerformance(String pageUrl, long timeStamp) {
        try {
            // Same event and category as the module variant but with no moduleType key, so these
            // records carry only duration and pageUrl.
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", timeStamp);
            properties.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            EventTracker.getInstance().track2("performance_monitor", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackModulePerformance(String pageUrl, long timeStamp, String moduleName, boolean isFirstRequest) {
        try {
            // moduleType here carries the caller's module name rather than a fixed literal, and
            // isFirstAppearRequest marks whether this was the first request.
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", timeStamp);
            properties.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            properties.put("moduleType", TextUtil.nullToEmpty(moduleName));
            properties.put("isFirstAppearRequest", isFirstRequest);
            EventTracker.getInstance().track2("performance_monitor", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackOrderPerformance(String pageUrl, String pageName, long timeStamp, String moduleName) {
        try {
            // pageName is put raw under orderType, so a null pageName leaves that key out.
            // moduleType is added only when non-empty.
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("duration", timeStamp);
            properties.put("orderType", pageName);
            if (!TextUtils.isEmpty(moduleName)) {
                properties.put("moduleType", moduleName);
            }
            // The empty check also keeps a null pageName out of the string switch, which would
            // otherwise throw. Known page names replace the passed pageUrl with a fixed path:
            // "蓄电池" becomes /placeOrder/battery and "轮胎预售" becomes /placeOrder/common. Any other
            // name keeps the caller's pageUrl.
            if (!TextUtils.isEmpty(pageName)) {
                switch (pageName) {
                    case "保养套餐":
                    case "保养":
                        pageUrl = "/placeOrder/maintenance";
                        break;
                    case "蓄电池":
                        pageUrl = "/placeOrder/battery";
                        break;
                    case "轮胎":
                    case "轮胎预售":
                    case "车品":
                    case "车品预售":
                    case "轮毂":
                    case "汽车玻璃":
                        pageUrl = "/placeOrder/common";
                        break;
                }
            }
            properties.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            EventTracker.getInstance().track2("performance_monitor", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * 神策埋点：FGW弹窗展示&点击
     *
     * @param properties 弹窗埋点参数
     */
    public static void trackPopup(SensorPopupParams properties){
        try {
            // properties must be non-null. The payload has the same keys as trackH5Popup plus
            // pushTemplateId, and is sent under the popup event name that trackPopupDetail also
            // uses.
            JSONObject sensorProperties = new JSONObject();
            sensorProperties.put("action", TextUtil.nullToEmpty(properties.getAction()));
            sensorProperties.put("type", TextUtil.nullToEmpty(properties.getType()));
            sensorProperties.put("pageUrl", TextUtil.nullToEmpty(properties.getPageUrl()));
            sensorProperties.put("popupId", TextUtil.nullToEmpty(properties.getPopupId()));
            sensorProperties.put("popupType", TextUtil.nullToEmpty(properties.getPopupType()));
            sensorProperties.put("aeUrlStr", TextUtil.nullToEmpty(properties.getAeUrl()));
            sensorProperties.put("imageUrl", TextUtil.nullToEmpty(properties.getImageUrl()));
            sensorProperties.put("clickUrl", TextUtil.nullToEmpty(properties.getClickUrl()));
            sensorProperties.put("actionId", TextUtil.nullToEmpty(properties.getActionId()));
            sensorProperties.put("ruleId", TextUtil.nullToEmpty(properties.getRuleId()));
            sensorProperties.put("ruleType", TextUtil.nullToEmpty(properties.getRuleType()));
            //推送模板id
            sensorProperties.put("pushTemplateId", TextUtil.nullToEmpty(properties.getPushTemplateId()));
            EventTracker.getInstance().track2("popup",sensorProperties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * 神策埋点：FGW弹窗统计&详情
     *
     * @param properties 弹窗埋点参数
     */
    public static void trackPopupDetail(SensorPopupParams properties){
        try {
            // Sends the same popup event as trackPopup with a wider key set, so both payload
            // shapes arrive under one name. Some keys differ from their getters: saleRuleId
            // carries getCouponid(), ext carries getAlgPoint() and couponid carries
            // getClickCouponId().
            JSONObject sensorProperties = new JSONObject();
            sensorProperties.put("action", TextUtil.nullToEmpty(properties.getAction()));
            sensorProperties.put("type", TextUtil.nullToEmpty(properties.getType()));
            sensorProperties.put("pageUrl", TextUtil.nullToEmpty(properties.getPageUrl()));
            sensorProperties.put("popupId", TextUtil.nullToEmpty(properties.getPopupId()));
            sensorProperties.put("itemAlgorithmRankId", TextUtil.nullToEmpty(properties.getItemAlgorithmRankId()));
            sensorProperties.put("popupType", TextUtil.nullToEmpty(properties.getPopupType()));
            sensorProperties.put("aeUrlStr", TextUtil.nullToEmpty(properties.getAeUrl()));
            sensorProperties.put("imageUrl", TextUtil.nullToEmpty(properties.getImageUrl()));
            sensorProperties.put("clickUrl", TextUtil.nullToEmpty(properties.getClickUrl()));
            sensorProperties.put("actionId", TextUtil.nullToEmpty(properties.getActionId()));
            sensorProperties.put("saleRuleId", TextUtil.nullToEmpty(properties.getCouponid()));
            sensorProperties.put("count", properties.getCount());
            sensorProperties.put("ruleId", TextUtil.nullToEmpty(properties.getRuleId()));
            sensorProperties.put("shopId", TextUtil.nullToEmpty(properties.getShopId()));
            sensorProperties.put("shopServiceId", TextUtil.nullToEmpty(properties.getShopServiceId()));
            sensorProperties.put("PID", TextUtil.nullToEmpty(properties.getPid()));
            sensorProperties.put("popupStyle", TextUtil.nullToEmpty(properties.getPopupStyle()));
            sensorProperties.put("packageId", TextUtil.nullToEmpty(properties.getPackageId()));
            sensorProperties.put("algorithmRankId", TextUtil.nullToEmpty(properties.getAlgorithmRankId()));
            sensorProperties.put("materialRankId", TextUtil.nullToEmpty(properties.getMaterialRankId()));
            // couponCutPrice is sent as a number, so a non-empty value must parse as a double
            // because Double.valueOf is applied to it directly.
            if (!TextUtils.isEmpty(properties.getCouponCutPrice())) {
                sensorProperties.put("couponCutPrice", Double.valueOf(properties.getCouponCutPrice()));
            }
            // The .popup suffix is always appended, so track_id is present even when the module id
            // is missing. For example, module id m12 gives m12.popup.
            sensorProperties.put("track_id", TextUtil.nullToEmpty(properties.getModuleTrackId()) + ".popup");
            // source falls back to the literal AppPopup whenever isBlankText reports the given
            // value blank.
            sensorProperties.put("source", TextUtil.isBlankText(properties.getSource()) ? "AppPopup" : properties.getSource());
            sensorProperties.put("mktIntentSessionId", TextUtil.nullToEmpty(properties.getMktIntentSessionId()));
            // Each of the three lists is copied item by item into a new JSONArray, with every item
            // passed through nullToEmpty. A null list omits its key, while an empty list sends an
            // empty array.
            if (properties.getCouponGUIDList() != null) {
                JSONArray couponGUIDListArray = new JSONArray();
                for (String item : properties.getCouponGUIDList()) {
                    couponGUIDListArray.put(TextUtil.nullToEmpty(item));
                }
                sensorProperties.put("couponGUIDList", couponGUIDListArray);
            }
            if (properties.getContents() != null) {
                JSONArray contentsArray = new JSONArray();
                for (String content : properties.getContents()) {
                    contentsArray.put(TextUtil.nullToEmpty(content));
                }
                sensorProperties.put("contents", contentsArray);
            }
            if (properties.getPrecouponidList()!= null) {
                JSONArray precouponidListArray = new JSONArray();
                for (String item : properties.getPrecouponidList()) {
                    precouponidListArray.put(TextUtil.nullToEmpty(item));
                }
                sensorProperties.put("precouponidList", precouponidListArray);
            }

            sensorProperties.put("request_id", TextUtil.nullToEmpty(properties.getRequestId()));
            // abTestGroup is added only when non-null, as whatever object the getter returns.
            if (properties.getAbTestGroup() != null) {
                sensorProperties.put("abTestGroup", properties.getAbTestGroup());
            }
            sensorProperties.put("ext", TextUtil.nullToEmpty(properties.getAlgPoint()));
            sensorProperties.put("couponid", TextUtil.nullToEmpty(properties.getClickCouponId()));
            sensorProperties.put("moreInfo", TextUtil.nullToEmpty(properties.getMoreInfo()));

            sensorProperties.put("listStyle", TextUtil.nullToEmpty(properties.getListStyle()));

            EventTracker.getInstance().track2("popup",sensorProperties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    /**
     * 登录时弹框弹出消失
     * @param action 动作
     * @param url 页面地址
     * @param popupId 弹窗id
     * @param eventId track_id
     * @param eventName 事件名
     */
    public static void trackLoginPopup(String action,String url,String popupId,String eventId,String eventName){
        try {
            // The caller chooses the event name, so this payload can be reported under any event.
            // elementId is fixed to checkLoginPopup, and eventId goes raw into track_id, so a null
            // eventId leaves track_id out.
            JSONObject properties = new JSONObject();
            properties.put("action", TextUtil.nullToEmpty(action));
            properties.put("url", TextUtil.nullToEmpty(url));
            properties.put("popupId", TextUtil.nullToEmpty(popupId));
            properties.put("elementId", "checkLoginPopup");
            properties.put("track_id", eventId);
            EventTracker.getInstance().track2(eventName, properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackShowFindSimilar(List<RecommendFeedBean> list, String orderType, String pageName) {
        try {
            // A null or empty list still sends showFindSimilar, with an empty pidList.
            JSONArray pidArray = new JSONArray();
            if (list != null && !list.isEmpty()) {
                for (RecommendFeedBean recommendFeedResult : list) {
                    // Null entries are skipped, but every non-null entry must return a non-null
                    // element info bean, because its pid is read directly.
                    if (recommendFeedResult == null) {
                        continue;
                    }
                    pidArray.put(TextUtil.nullToEmpty(recommendFeedResult.getElementInfoBean().getPid()));
                }
            }
            JSONObject properties = new JSONObject();
            properties.put("page", TextUtil.nullToEmpty(orderType));
            properties.put("pidList", pidArray);
            properties.put("orderType", TextUtil.nullToEmpty(pageName));
            EventTracker.getInstance().track2("showFindSimilar", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackEvent(String eventName, JSONObject jsonObject) {
        // Forwards the caller's object unchanged. No keys are added and no JSON work is done, so
        // there is nothing to catch.
        EventTracker.getInstance().track2(eventName, jsonObject);
    }

    public static void trackCrash(String crashType, String crashReason, String crashContent, String crashTime) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", TextUtil.nullToEmpty(crashType));
            properties.put("reason", TextUtil.nullToEmpty(crashReason));
            properties.put("content", TextUtil.nullToEmpty(crashContent));
            properties.put("crashTime", TextUtil.nullToEmpty(crashTime));
            // refer and current are the values of the two static state fields at the moment of the
            // call, not at the moment of the crash.
            properties.put("refer", TuHuStateManager.refer);
            properties.put("current", TuHuStateManager.current);
            // uploadTime holds month, day, hour, minute and second with hyphen separators and no
            // year, formatted in the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH-mm-ss");// 设置日期格式
            properties.put("uploadTime", TextUtil.nullToEmpty(df.format(new Date(System.currentTimeMillis()))));
            EventTracker.getInstance().track2("crash", properties);
            // Flushes right after tracking so the crash event is uploaded without waiting for the
            // SDK's normal batching.
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            // Unlike the other methods, a JSONException here is only printed and is not passed to
            // reportException.
            e.printStackTrace();
        }
    }


    public static void trackWebViewLoad(String webViewUrl, long timeStamp, String webViewStep,
                                        WebViewPlusConfigEntity webViewPlusConfigEntity, boolean h5ResIsDefault,
                                        String loadUrl, String t0_type, List<String> loadResList,
                                        String anInstanceId, String anWebViewType, String anWebViewInstant,
                                        String anWebViewUA,
                                        boolean isNoiseScenario) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("category", "加载时间");
            properties.put("step", TextUtil.nullToEmpty(webViewStep));
            properties.put("duration", timeStamp);
            properties.put("pageUrl", TextUtil.nullToEmpty(webViewUrl));
            properties.put("h5ResIsDefault", h5ResIsDefault);
            // h5Url, t0_Type, webviewType and webViewInstant are put raw, so any null among them
            // leaves that key out.
            properties.put("h5Url", loadUrl);
            properties.put("t0_Type", t0_type);
            properties.put("isNoiseScenario", isNoiseScenario);
            // instanceId is added only when anInstanceId is non-empty. It is suffixed with the
            // last eight characters of a device id longer than eight, otherwise with the whole id.
            // For example, instance w1 with device id 0123456789 gives w123456789.
            if (!TextUtils.isEmpty(anInstanceId)) {
                String deviceId = DeviceIdentifier.getInstance().getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && deviceId.length() > 8) {
                    properties.put("instanceId", anInstanceId + deviceId.substring(deviceId.length() - 8, deviceId.length()));
                }else{
                    properties.put("instanceId", anInstanceId + TextUtil.nullToEmpty(deviceId));
                }
            }
            properties.put("webviewType", anWebViewType);
            properties.put("webViewInstant", anWebViewInstant);
            // resList is wrapped in a new JSONArray from the list and added only when the list has
            // at least one element.
            if (loadResList != null && !loadResList.isEmpty()) {
                properties.put("resList", new JSONArray(loadResList));
            }
            // A null or empty UA becomes "", so webViewUA is always present.
            properties.put("webViewUA", !TextUtils.isEmpty(anWebViewUA) ? anWebViewUA : "");
            if (webViewPlusConfigEntity != null) {
                Map<String, EwProduct> configMap = webViewPlusConfigEntity.getConfigureMap();
                // The zip fields come from the configure map entry keyed by the entity's own
                // getH5Url(), not by loadUrl. They are added only when the entity, its map and
                // that entry all exist.
                if (configMap != null && configMap.containsKey(webViewPlusConfigEntity.getH5Url())) {
                    EwProduct ewProduct = configMap.get(webViewPlusConfigEntity.getH5Url());
                    if (ewProduct != null) {
                        properties.put("h5ZipRemoteUrl", ewProduct.getUrl());
                        properties.put("h5ZipLastModified", ewProduct.getZipLastModified());
                        properties.put("h5ZipMD5", ewProduct.getZipMd5());
                    }
                }
            }
            // Reuses the performance_monitor event, with step distinguishing the web view load
            // phases from the other load-time records.
            EventTracker.getInstance().track2("performance_monitor", properties);
            Objects.toString(loadResList);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }


    public static void trackKeyNoteMonitor(String noteName, String result) {
        try {
            JSONObject properties = new JSONObject();
            // Sends only the note name and result, both through nullToEmpty, so both keys are
            // always present.
            properties.put("noteName", TextUtil.nullToEmpty(noteName));
            properties.put("result", TextUtil.nullToEmpty(result));
            EventTracker.getInstance().track2("keyNoteMonitor", properties);
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.printStackTrace();
        }
    }

    public static void trackEwWorkFlow(String step, String result, String content, String errorMessage, double duration, String h5ZipResUrl,
                               String loadResList, String category,String publicPackageVersion,String businessPackageInfo) {
        // When shouldSampleReport returns false the method returns before any JSON is built, so
        // unsampled calls cost only the sampling check.
        if (!shouldSampleReport()) return;
        try {
            JSONObject properties = new JSONObject();
            // Every string argument is put raw, so any null argument drops its key. duration is a
            // double, and a NaN or infinite value makes put throw a JSONException, which sends
            // nothing.
            properties.put("step", step);
            properties.put("result", result);
            properties.put("content", content);
            properties.put("errorMessage", errorMessage);
            properties.put("duration", duration);
            properties.put("h5ZipRemoteUrl", h5ZipResUrl);
            properties.put("loadResList", loadResList);
            // x5IsReady is read from the EwConfig static field at call time, not passed in by the
            // caller.
            properties.put("x5IsReady", EwConfig.isX5Ready);
            properties.put("category", category);
            properties.put("publicPackageVersion", publicPackageVersion);
            properties.put("businessPackageInfo", businessPackageInfo);
            EventTracker.getInstance().track2("ewWorkFlow", properties);
            properties.toString();
        } catch (JSONException exception) {
            DTReportAPI.reportException(exception,null);
            exception.getMessage();
        }
    }

}
