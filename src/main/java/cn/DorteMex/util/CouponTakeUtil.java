package cn.DorteMex.util;

import cn.DorteMex.domain.ProductDetailParam;

import org.json.JSONObject;

/**
 * Tracking calls of the product detail pages (tire, hub, maintenance): each one reports through
 * the app's existing trackers (AnalyticsReporter, SensorsTrackUtils) under their event names.
 */
public final class CouponTakeUtil {

    private CouponTakeUtil() {
    }

    /** Sends eventName with the given properties. */
    public static void track(String eventName, JSONObject properties) {
        SensorsTrackUtils.trackEventWithProps(eventName, properties);
    }

    /** Sends eventName with the given properties. */
    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsTrackUtils.trackEventWithProps(eventName, properties);
    }

    /** Exposure of the product detail page. */
    public static void trackProductDetail(ProductDetailParam param) {
        SensorsTrackUtils.trackProductDetail(param);
    }

    /** View of the product detail. */
    public static void trackProductView(ProductDetailParam param) {
        AnalyticsReporter.trackProductDetailView(param);
    }

    /** Click on an element of the product detail; action is the element's name. */
    public static void trackProductDetailClick(ProductDetailParam param, String action, boolean isPopup) {
        AnalyticsReporter.trackProductDetailClick(param, action, isPopup);
    }

    /** Click on an element of the product detail; action is the element's name. */
    public static void trackClick(ProductDetailParam param, String action, boolean isPopup) {
        AnalyticsReporter.trackProductDetailClick(param, action, isPopup);
    }

    /** Click on the take-coupon element of the product detail. */
    public static void report(ProductDetailParam param, String action, boolean isPopup) {
        AnalyticsReporter.trackProductDetailClick(param, action, isPopup);
    }

    /** Click on a detail tab of the product detail. */
    public static void trackDetailTab(ProductDetailParam param, String action, boolean isPopup) {
        AnalyticsReporter.trackProductDetailClick(param, action, isPopup);
    }

    /** Click on a tab of the product detail. */
    public static void trackTabClick(ProductDetailParam param, String action, boolean isPopup) {
        AnalyticsReporter.trackProductDetailClick(param, action, isPopup);
    }

    /** Click on a product element (image, 3D view) of the product detail. */
    public static void trackProductClick(ProductDetailParam param, String action, boolean isPopup) {
        AnalyticsReporter.trackProductDetailClick(param, action, isPopup);
    }

    /** Click on a comment label: pid "productId|variantId", the label's name, count and index. */
    public static void trackCommentLabelClick(String pid, String labelName, int labelCount, int index) {
        AnalyticsReporter.trackCommentTagClick(pid, labelName, labelCount, index);
    }

    /** Click on a comment tag: pid "productId|variantId", the tag's name, count and index. */
    public static void trackCommentTagClick(String pid, String tagName, int tagCount, int index) {
        AnalyticsReporter.trackCommentTagClick(pid, tagName, tagCount, index);
    }

    /** Click on a comment tag of a level: levelType, the group's position and the clicked text. */
    public static void trackTagClick(String pid, String labelName, int levelType, int groupPosition, String text) {
        AnalyticsReporter.trackCommentTagClickWithAction(pid, labelName, levelType, groupPosition, text);
    }

    /** Load time of a page; hasModule tells whether it was measured with its modules. */
    public static void trackPageLoad(String pageUrl, long duration, boolean hasModule) {
        AnalyticsReporter.trackLoadPerformanceWithModule(pageUrl, duration, hasModule);
    }

    /** Load time of a module of a page. */
    public static void trackPageLoad(String pageUrl, long duration, String moduleName, boolean isFirstRequest) {
        AnalyticsReporter.trackModulePerformance(pageUrl, duration, moduleName, isFirstRequest);
    }

    /** Plain load time of a page. */
    public static void trackLoadTime(String pageUrl, long duration) {
        AnalyticsReporter.trackLoadPerformance(pageUrl, duration);
    }

    /** Load time of an order page of the given order type. */
    public static void trackLoadTime(String pageUrl, String orderType, long duration) {
        SensorsTrackUtils.trackPerformanceWithOrder(pageUrl, orderType, duration);
    }
}
