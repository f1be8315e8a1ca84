/*
 * Builds and drives a QuickJS context that runs a prefetch script. evaluateScript loads the
 * script, getMainFunction fetches its global mainPreRequest function, and buildPreRequestParams
 * assembles the JS object of route, device, location, version and user data that is handed to it.
 * One shared singleton owns the context, and each accessor creates it lazily, so the first use of
 * any of them calls initContext. createBundleObject and createMapObject turn Android Bundles and
 * String maps into JS objects inside that same context. Each new context gets a console object
 * whose calls succeed but print nothing.
 */
package cn.DorteMex.prefetch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.callback.EwManager;
import app.device.DeviceInfo;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.core.android.CoreApplication;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.quickjs.JSContext.JSFunction;
import com.dortemex.quickjs.JSContext.JSObject;
import com.dortemex.quickjs.JSContext.QuickJSContext;
import com.dortemex.quickjs.QuickJSLoader;
import com.dortemex.rn.engine.RNEnvMonitor;

import app.core.support.AppContextHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsPreRequestEngine {

    public static final String JS_PRE_REQUEST_KEY = "jsPreRequest";
    public static final String MAIN_PRE_REQUEST_KEY = "mainPreRequest";

    /**
     * Created lazily by getInstance and shared by every caller, so all of them work on one
     * context.
     */
    public static JsPreRequestEngine instance;
    /**
     * The current QuickJS context. It is null until initContext runs and null again after
     * destroyContext, and every JSObject built here belongs to it.
     */
    public QuickJSContext context;

    /**
     * Set only by initQuickJs, after the native QuickJS loader has been initialised.
     */
    public boolean initialized = false;
    public static String jsVersion = "";

    /**
     * Creates the singleton on the first call. It checks again inside the class lock so two racing
     * threads do not both construct it.
     */
    public static JsPreRequestEngine getInstance() {
        if (instance == null) {
            synchronized (JsPreRequestEngine.class) {
                if (instance == null) {
                    instance = new JsPreRequestEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Copies only Boolean, Integer, Double, Float and String values; any other type, such as Long,
     * arrays or nested Bundles, is skipped without notice. A null bundle gives an empty object. If
     * reading the bundle throws, the error is reported and the object comes back with the keys
     * copied before the failure.
     */
    public JSObject createBundleObject(Bundle bundle) {
        if (context == null) initContext();
        JSObject jsObject = context.createNewJSObject();
        if (bundle == null) {
            return jsObject;
        }
        try {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                if (value instanceof Boolean) {
                    jsObject.setProperty(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Integer) {
                    jsObject.setProperty(key, ((Integer) value).intValue());
                } else if (value instanceof Double) {
                    jsObject.setProperty(key, ((Double) value).doubleValue());
                } else if (value instanceof Float) {
                    // JS has one number type, so a Float is widened to double here.
                    jsObject.setProperty(key, ((Float) value).doubleValue());
                } else if (value instanceof String) {
                    jsObject.setProperty(key, (String) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return jsObject;
    }


    /**
     * A null or empty map gives an empty object. Entries with a null value are left out, so that
     * key is absent in JS rather than set to null.
     */
    public JSObject createMapObject(Map<String, String> map) {
        if (context == null) initContext();
        JSObject jsObject = context.createNewJSObject();
        if (map == null || map.isEmpty()) {
            return jsObject;
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            jsObject.setProperty(key, value);
        }
        return jsObject;
    }


    /**
     * Calling this again destroys the current context first. Any JSObject or JSFunction taken from
     * that context earlier, such as the mainPreRequest function, then comes from the discarded
     * context and must be fetched again.
     */
    public void initContext() {
        if (context != null) destroyContext();
        context = QuickJSContext.create();

        // 安装 console 到全局对象
        installConsole();
    }

    public void destroyContext() {
        if (context != null) {
            context.destroy();
            context = null;
        }
    }

    /**
     * A null or empty script is ignored and does not even create a context. The second argument is
     * passed as the script's file name.
     */
    public void evaluateScript(String script) {
        if (TextUtils.isEmpty(script)) return;
        if (context == null) initContext();
        context.evaluate(script, "quickJsPreRequest.js");
    }

    /**
     * Finds the entry point only after evaluateScript has defined mainPreRequest on the global
     * object of the current context.
     */
    public JSFunction getMainFunction() {
        if (context == null) initContext();
        JSObject global = context.getGlobalObject();
        return global.getJSFunction(MAIN_PRE_REQUEST_KEY); // 脚本中的入口函数 mainPreRequest
    }

    public void initQuickJs() {
        QuickJSLoader.init();
        initialized = true;
    }


    /**
     * Returns one JS object describing the navigation. ttiTrackId is null when the intent lacks
     * it. vehicleClass falls back to "", so getCarInfo receives an empty string instead of null.
     */
    public JSObject buildPreRequestParams(String routerUrl, String
            completeRouteUrl, int jsPreRequestABConfig, Intent intent) {
        if (context == null) initContext();
        String ttiTrackId = intent != null && intent.hasExtra("ttiTrackId") ? intent.getStringExtra("ttiTrackId") : null;
        String vehicleClass = intent != null && intent.hasExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY) ? intent.getStringExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY) : "";

        JSObject params = context.createNewJSObject();
        // 用于标识一次页面跳转的唯一id（路由维度）
        params.setProperty("ttiTrackId", ttiTrackId);
        // 完整的路由地址
        params.setProperty("completeRouteUrl", completeRouteUrl);
        // 车型params
        params.setProperty("carInfo", PreRequestLoader.getInstance().getParams().getCarInfo(vehicleClass));
        // 当前位置params
        params.setProperty("locationInfo", PreRequestLoader.getInstance().getParams().getLocationInfo());

        // 上个页面path 无refer时为 /startup
        if (TextUtils.isEmpty(TextUtil.safeString(AppGlobals.lastPagePath))) {
            // Used when lastPagePath is empty after TextUtil.safeString, so refer is never empty.
            params.setProperty("refer", "/startup");
        } else {
            params.setProperty("refer", AppGlobals.lastPagePath);
        }

        // 城市params
        params.setProperty("cityInfo", PreRequestLoader.getInstance().getParams().getCityInfo());

        // 支付方式相关
        if (TextUtils.equals(routerUrl, "/placeOrder") || TextUtils.equals(routerUrl, "/placeOrder/layer")) {
            // payMethodParams is sent only for the two placeOrder routes. A null provider and a
            // null value both give "".
            PrefetchLocationInfo tempParams = PreRequestLoader.getInstance().getParams();
            String payParams = "";
            if (tempParams != null) {
                payParams = tempParams.getPayMethodParams();
                if (payParams == null) {
                    payParams = "";
                }
            }
            params.setProperty("payMethodParams", payParams);
        }

        // 路由传入的参数
        if (intent != null) {
            // Intent extras go through createBundleObject, so only boolean, int, double, float and
            // string extras reach the script.
            JSObject routerParams = createBundleObject(intent.getExtras());
            params.setProperty("routerParams", routerParams);
        }

        // rn 版本信息
        JSObject bundleVersions = createMapObject(RNEnvMonitor.getInstance().getAllBizRnVersion());
        params.setProperty("bundleVersions", bundleVersions);

        // 当前路由地址
        params.setProperty("routerUrl", routerUrl);

        // 平台
        params.setProperty("platform", "android");

        // app版本
        params.setProperty("appVersion", AppContextHolder.getAppVersion());

        // 环境
        params.setProperty("env", ABTuhuManager.enabled ? "prod" : "test");

        // 预请求 ab 配置
        params.setProperty("jsPreRequestABConfig", jsPreRequestABConfig);


        // 设备信息
        CoreApplication context = CoreApplication.getInstance();
        // deviceID
        String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        // 设备屏幕实际 宽高（dp）
        int screenWidth = DisplayUtil.pxToDp(context, ScreenUtil.getScreenWidth(CoreApplication.getInstance()));
        // From the CoreApplication declaration above to the end of the method, context names the
        // application rather than the QuickJS field, and that is what ChannelUtil and UserUtil
        // receive. Each screen dimension is sent three ways: through pxToDp, through pxToDpCeil,
        // and as raw pixels.
        int screenWidthCeil = DisplayUtil.pxToDpCeil(context, ScreenUtil.getScreenWidth(CoreApplication.getInstance()));
        int screenHeight = DisplayUtil.pxToDp(context, ScreenUtil.getScreenHeight(CoreApplication.getInstance()));
        int screenHeightCeil = DisplayUtil.pxToDpCeil(context, ScreenUtil.getScreenHeight(CoreApplication.getInstance()));
        int screenWidthPx = ScreenUtil.getScreenWidth(CoreApplication.getInstance());
        int screenHeightPx = ScreenUtil.getScreenHeight(CoreApplication.getInstance());

        params.setProperty("deviceId", deviceId);
        params.setProperty("screenWidth", screenWidth);
        params.setProperty("screenWidthCeil", screenWidthCeil);
        params.setProperty("screenHeight", screenHeight);
        params.setProperty("screenHeightCeil", screenHeightCeil);

        params.setProperty("screenWidthPx", screenWidthPx);
        params.setProperty("screenHeightPx", screenHeightPx);

        HashMap<String, String> ewVersionMap = new HashMap<>();
        //获取h5(ew)包版本
        try {
            // An exception while reading the H5 package config is reported, and the versions
            // gathered before it are still sent. Entries with a null product are skipped here, and
            // those with a null version are dropped later by createMapObject.
            Map<String, EwProduct> ewConfigMap = EwManager.getInstance().getWebConfig().getConfigureMap();

            if (ewConfigMap != null) {
                for (Map.Entry<String, EwProduct> ewProductEntry : ewConfigMap.entrySet()) {
                    EwProduct ewProduct = ewProductEntry.getValue();

                    if (ewProduct != null) {
                        ewVersionMap.put(ewProductEntry.getKey(), ewProduct.getVersion());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        JSObject ewVersion = createMapObject(ewVersionMap);
        params.setProperty("ewVersions", ewVersion);

        // 设备型号
        String deviceModel = DeviceInfo.getDeviceName();
        params.setProperty("deviceModel", deviceModel);

        //通知渠道
        params.setProperty("noticeChannel", ChannelUtil.getChannel(context));

        // 用户id
        String userId = UserUtil.getInstance().getUserIdOrEmpty(context);
        params.setProperty("userId", userId);

        return params;
    }


    /**
     * Expects a live context, which initContext provides by calling this right after creation.
     * Script calls to console.log, warn and error reach the three handlers below; they ignore
     * their arguments and return null, so logging never fails and prints nothing.
     */
    public void installConsole() {
        JSObject consoleObj = context.createNewJSObject();
        // JS 的 console.log/warn/error 为空实现
        consoleObj.setProperty("log", JsPreRequestEngine::consoleNoopLog);
        consoleObj.setProperty("warn", JsPreRequestEngine::consoleNoopWarn);
        consoleObj.setProperty("error", JsPreRequestEngine::consoleNoopError);
        // 挂到全局
        context.getGlobalObject().setProperty("console", consoleObj);
    }
    private static Object consoleNoopLog(Object[] args) {
        return null;
    }
    private static Object consoleNoopWarn(Object[] args) {
        return null;
    }
    private static Object consoleNoopError(Object[] args) {
        return null;
    }
}
