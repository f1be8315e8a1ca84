/*
 * Builds analytics events for home and my-center entries, floating buttons, floating modules and
 * CMS module checks, and for the car entries it also picks a route and navigates. Event data goes
 * into org.json or fastjson objects and leaves mostly through EventTracker, PageTracker and
 * TrackUtil's click and show reporters. Several click methods send two events: a detailed one,
 * then a PageTracker "click" whose placeURI names the entry. Each caught JSONException is reported
 * to DTReportAPI and printed, so the caller never sees it. The global AppGlobals.listStyle and
 * ItemExposeHomeOneTimeTracker's isNet and isHomeDataValid flags feed several events.
 */
package app.home.track;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.view.TTIEvent;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSONObject;

import vehicle.classes.PriviRaDetailLookup;

import app.albedor.PageTracker;

import navigation.ActivityNavigator;

import org.json.JSONException;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class CouponTrackHelper {
    /**
     * These labels are reused as event names and placeURI values, and DradeRexTracker reuses
     * GUESS_YOU_LIKE, so changing one changes reported data.
     */
    public static  String ADD_CAR="添加爱车";
    public static  String MY_CAR="我的爱车";
    public static  String SWITCH_CAR_LAYER="切车浮层";
    public static  String SWITCH_CAR_LAYER_LEFT="切车浮层左";
    public static  String MAINTENANCE_RECORD="养护记录";
    public static  String WELFARE_CENTER="福利中心";
    public static  String GUESS_YOU_LIKE="猜你喜欢";
    public static  String SERVICE_INFO="服务信息";
    public static  String TWENTY_GONG_GE="TwentyGongGe";
    public static  String LEFT="left";
    public static  String RIGHT="right";

    /**
     * Sends the single entry {action: click} under home_pulldown_activity;
     * trackPulldownActivityShow sends the show version under the same name.
     */
    public static void trackPulldownActivityClick() {
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("action", "click");
        PageTracker.getInstance().reportJsonEvent("home_pulldown_activity", jsonObject);
    }

    /**
     * Rapid repeat taps are dropped through ClickUtil. When isLogin is false, it records an
     * ADD_CAR entry click and opens the car-brand screen with a bundle asking for carLevel 5, a
     * CAR vehicle class and MyJaldaTiaActivity as className. Otherwise it picks a URL and lets
     * navigateWithTrack record the MY_CAR click.
     */
    public static void openCarEntry(Activity activity, boolean isLogin, String useInfoReuqestId, boolean isOutCar) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!isLogin) {
            FilterRouterAtivityEnums activityEnums = FilterRouterAtivityEnums.CarBrandActivity;
            HomeTrackInfo componentTrackInfo = new HomeTrackInfo(ADD_CAR, activityEnums.getFormat(), useInfoReuqestId);
            trackHomeEntryClick(componentTrackInfo);
            Bundle bundle = new Bundle();
            bundle.putString("source", "/home");
            bundle.putInt("carLevel", 5);
            bundle.putString("className", MyJaldaTiaActivity.class.getName());
            bundle.putBoolean("jumpCompleteCar", true);
            bundle.putInt("viewStyle", 1);
            bundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "CAR");
            ActivityNavigator.getInstance().navigate(activity, ADD_CAR, activityEnums.getFormat(), bundle);
            return;
        }
        String url;
        // The route depends on checkLoggedIn, not on isLogin. For example, isLogin true with
        // checkLoggedIn false gives /login?vehicleClass=CAR, and with checkLoggedIn true, isOutCar
        // picks /carParameters over /carProfile.
        if (UserUtil.getInstance().checkLoggedIn(activity)) {
            if (!isOutCar) {
                url = "/carProfile?source=/home&vehicleClass=CAR";
            } else {
                url = "/carParameters?source=/home&vehicleClass=CAR";
            }
        } else {
            url = "/login?vehicleClass=CAR";
        }
        HomeTrackInfo componentTrackInfo = new HomeTrackInfo(MY_CAR, url, useInfoReuqestId);
        ActivityNavigator.getInstance().navigateWithTrack(activity, componentTrackInfo);
    }

    /**
     * Click counterpart of trackModuleFloatingShow, with the fixed track id prefix a1.b5.c239.
     * Values are put as given, and org.json drops a key whose value is null.
     */
    public static void trackModuleFloatingClick(String action, String type, String placeId, String elementContent, String clickUrl) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b5.c239.clickElement");
            jsonObject.put("action", action);
            jsonObject.put("type", type);
            jsonObject.put("placeId", placeId);
            jsonObject.put("elementContent", elementContent);
            jsonObject.put("clickUrl", clickUrl);
            TrackUtil.reportClickElementObject("home_model_module_floating", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same fast-click guard and login check as openCarEntry's logged-in branch, but the
     * route is quick car selection and the caller supplies the event name.
     */
    public static void openQuickSelectCar(Activity activity, String useInfoReuqestId, String eventName) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        String url;
        if (UserUtil.getInstance().checkLoggedIn(activity)) {
            url = "/quickSelectCar?source=/home&vehicleClass=CAR";
        } else {
            url = "/login?vehicleClass=CAR";
        }
        HomeTrackInfo componentTrackInfo = new HomeTrackInfo(eventName, url, useInfoReuqestId);
        ActivityNavigator.getInstance().navigateWithTrack(activity, componentTrackInfo);
    }

    /**
     * Null strings become empty so that those keys are always present. listStyle is added only
     * when pageUrl equals the home route, and track_id only when it is not blank. An action of
     * "open" also sends a separate PageTracker click for the bottom-right floating window.
     */
    public static void trackFloatingButtonClick(String pageUrl, String placeId, String clickUrl, @NonNull String request_id, @NonNull String pageInstanceId, String track_id, String action) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("action", TextUtil.nullToEmpty(action));
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            jsonObject.put("placeId", TextUtil.nullToEmpty(placeId));
            if (TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.getFormat())) {
                jsonObject.put("listStyle", AppGlobals.listStyle);
            }
            if ("open".equals(action)) {
                com.alibaba.fastjson.JSONObject fastjson = new com.alibaba.fastjson.JSONObject();
                fastjson.put("placeURI", "右下角悬浮窗");
                PageTracker.getInstance().reportJsonEvent("click", fastjson);
            }

            jsonObject.put("request_id", TextUtil.nullToEmpty(request_id));
            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonObject.put("pageInstanceId", pageInstanceId);
            }
            if (!TextUtil.isBlankText(track_id)) {
                // The event name is appended to the caller's track path; for example, a1.b5
                // becomes a1.b5.clickFloatingActionButton.
                jsonObject.put("track_id", track_id + ".clickFloatingActionButton");
            }
            EventTracker.getInstance().track2("clickFloatingActionButton", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    // Exposure type of a flipping CMS module page; no value for it appears in the tree, so it
    // carries its own name.
    public static final String EXPOSE_TYPE = "EXPOSE_TYPE";

    /**
     * Exposure of a page of a flipping module (pageIndex is 1-based), reported as showElement.
     */
    public static void trackExpose(String type, String uri, int pageIndex) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("uri", uri);
            jsonObject.put("pageIndex", pageIndex);
            EventTracker.getInstance().track("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Reports a horizontal page change of a home module under the fixed track id a1.b5.c2603,
     * through TrackUtil's click reporter.
     */
    public static void trackHorizontalScroll(String moduleType, String orientation, int pageIndex) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("moduleType", moduleType);
            jsonObject.put("orientation", orientation);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("track_id", "a1.b5.c2603.clickElement");
            TrackUtil.reportClickElementObject("home_horizontal_scroll", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the fastjson events in this class, this one goes through
     * PageTracker.reportCustomEvent with an org.json object.
     */
    public static void trackErrorInfo(String errorStr) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("error_str", errorStr);
            PageTracker.getInstance().reportCustomEvent("error_info", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Reports a configuration error when a supported module type has fewer items than its
     * itemThresholdNum.
     */
    public static void checkModuleItemCount(CMSModuleEntity moduleEntity, String requestId) {
        if (moduleEntity == null) {
            return;
        }

        int moduleTypeId = moduleEntity.getModuleTypeId();
        String itemThresholdNum = moduleEntity.getItemThresholdNum();

        // 组件类型
        boolean isSupportType =
                isSupportedModuleType(moduleTypeId);

        if (isSupportType && !TextUtils.isEmpty(itemThresholdNum)) {
            int threshold = TextUtil.parseIntegerSafe(itemThresholdNum);

            // Only thresholds from 1 to 99 are checked. For example, type 53 with itemThresholdNum
            // "4" and 3 items reports HomeModuleItemCountError, while "0" or "100" reports
            // nothing.
            if (threshold > 0 && threshold < 100) {
                if (moduleEntity.getItems().size() < threshold) {
                    DTReportAPI.reportError("HomeModuleItemCountError",
                            moduleEntity.getModuleName() + "配置缺失, itemsSize=" + moduleEntity.getItems().size() + ", itemThresholdNum=" + threshold + ", requestId=" + requestId, moduleEntity.getId());
                }
            }
        }
    }

    /**
     * Adds keys to the object that getTrackObject returns, or to a new one when that is null, then
     * sends clickHomeEntry. It then sends a PageTracker click with the uri as placeURI and posts a
     * TTIEvent on the default EventBus, in that order.
     */
    public static void trackHomeEntryClick(HomeTrackInfo componentTrackInfo) {
        if (componentTrackInfo == null) {
            return;
        }

        try {
            boolean isDefaultData = TextUtils.equals(componentTrackInfo.getDefaultData(), "true");
            org.json.JSONObject jsonObject = componentTrackInfo.getTrackObject();
            if (jsonObject == null) {
                jsonObject = new org.json.JSONObject();
            }
            jsonObject.put("placeId", TextUtil.nullToEmpty(componentTrackInfo.getUri()));
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(componentTrackInfo.getLink()));
            jsonObject.put("propertyValue", TextUtil.nullToEmpty(componentTrackInfo.getCornerStr()));
            // These flags come from defaultData and the global flags. defaultData "true" gives
            // dataSource default, isCacheData false and isValid false. Otherwise, isNet true gives
            // net, false and true. isNet false gives cache, isCacheData true, and isValid equal to
            // isHomeDataValid.
            jsonObject.put("isCacheData", !ItemExposeHomeOneTimeTracker.isNet && !isDefaultData);
            jsonObject.put("dataSource", isDefaultData ? "default" : ItemExposeHomeOneTimeTracker.isNet ? "net" : "cache");
            jsonObject.put("isValid", !isDefaultData && (ItemExposeHomeOneTimeTracker.isNet || ItemExposeHomeOneTimeTracker.isHomeDataValid));
            jsonObject.put("listStyle", AppGlobals.listStyle);
            jsonObject.put("isNRTU", componentTrackInfo.isNRTU());
            if (!TextUtil.isBlankText(componentTrackInfo.getExt())) {
                jsonObject.put("ext", componentTrackInfo.getExt());
            }
            if (!TextUtil.isBlankText(componentTrackInfo.getClickInstanceId())) {
                jsonObject.put("clickInstanceId", componentTrackInfo.getClickInstanceId());
            }
            // These two are put as returned, so a null drops the key, whereas placeId and clickUrl
            // become empty strings.
            jsonObject.put("pageInstanceId", componentTrackInfo.getPageInstanceId());
            jsonObject.put("request_id", componentTrackInfo.getRequestId());
            if (!TextUtil.isBlankText(componentTrackInfo.getTrackId())) {
                jsonObject.put("track_id", TextUtil.nullToEmpty(componentTrackInfo.getTrackId()) + ".clickHomeEntry");
            }
            EventTracker.getInstance().track2("clickHomeEntry", jsonObject);

            com.alibaba.fastjson.JSONObject fastjson = new com.alibaba.fastjson.JSONObject();
            fastjson.put("placeURI", TextUtil.nullToEmpty(componentTrackInfo.getUri()));
            PageTracker.getInstance().reportJsonEvent("click", fastjson);
            // The TTIEvent is posted only after both reports, so subscribers hear only of clicks
            // whose events were built without a JSONException.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TTIEvent());
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent when the uri is blank, and pageUrl is always /my here, whichever page calls
     * it.
     */
    public static void trackPlaceListingClick(HomeTrackInfo componentTrackInfo) {
        if (componentTrackInfo == null) {
            return;
        }
        if (!TextUtil.isBlankText(componentTrackInfo.getUri())) {
            try {
                org.json.JSONObject jsonObject = componentTrackInfo.getTrackObject();
                if (jsonObject == null) {
                    jsonObject = new org.json.JSONObject();
                }

                jsonObject.put("placeIdStr", TextUtil.nullToEmpty(componentTrackInfo.getUri()));
                jsonObject.put("pageUrl", "/my");
                if (!TextUtil.isBlankText(componentTrackInfo.getTrackId())) {
                    jsonObject.put("track_id", TextUtil.nullToEmpty(componentTrackInfo.getTrackId()) + ".clickPlaceListing");
                }
                EventTracker.getInstance().track2("clickPlaceListing", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
        }
    }

    public static void trackPulldownActivityShow() {
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("action", "show");
        PageTracker.getInstance().reportJsonEvent("home_pulldown_activity", jsonObject);
    }

    /**
     * Show counterpart of trackModuleFloatingClick, sent through TrackUtil.reportShowElementObject
     * under the showElement form of the same track id.
     */
    public static void trackModuleFloatingShow(String type, String placeId, String elementContent, String clickUrl) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b5.c239.showElement");
            jsonObject.put("placeId", placeId);
            jsonObject.put("type", type);
            jsonObject.put("elementContent", elementContent);
            jsonObject.put("clickUrl", clickUrl);
            TrackUtil.reportShowElementObject("home_model_module_floating", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same key rules as trackFloatingButtonClick, but with no action key and no extra
     * PageTracker report.
     */
    public static void trackFloatingButtonShow(String pageUrl,
                                               String placeId,
                                               String clickUrl,
                                               @NonNull String request_id,
                                               @NonNull String pageInstanceId,
                                               String track_id) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            jsonObject.put("placeId", TextUtil.nullToEmpty(placeId));
            if (TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.getFormat())) {
                jsonObject.put("listStyle", AppGlobals.listStyle);
            }
            jsonObject.put("request_id", TextUtil.nullToEmpty(request_id));
            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonObject.put("pageInstanceId", pageInstanceId);
            }
            if (!TextUtil.isBlankText(track_id)) {
                jsonObject.put("track_id", track_id + ".showFloatingActionButton");
            }

            EventTracker.getInstance().track2("showFloatingActionButton", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Same as trackFloatingButtonShow, under the name the my-center pages use.
     */
    public static void trackExposure(String pageUrl, String placeId, String clickUrl,
                                     @NonNull String request_id, @NonNull String pageInstanceId, String track_id) {
        trackFloatingButtonShow(pageUrl, placeId, clickUrl, request_id, pageInstanceId, track_id);
    }

    /**
     * Same as trackFloatingButtonClick, under the name the my-center pages use.
     */
    public static void trackClick(String pageUrl, String placeId, String clickUrl, @NonNull String request_id,
                                  @NonNull String pageInstanceId, String track_id, String action) {
        trackFloatingButtonClick(pageUrl, placeId, clickUrl, request_id, pageInstanceId, track_id, action);
    }

    /**
     * checkModuleItemCount enforces itemThresholdNum only for these nine ids; any other id, such
     * as 1, is never checked.
     */
    public static boolean isSupportedModuleType(int moduleType){
        return moduleType == 53 ||
                moduleType == 87 ||
                moduleType == 120 ||
                moduleType == 7 ||
                moduleType == 165  ||
                moduleType == 54   ||
                moduleType == 59   ||
                moduleType == 181  ||
                moduleType == 183;
    }
}
