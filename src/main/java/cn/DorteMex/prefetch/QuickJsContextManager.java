/*
 * Keeps one QuickJS context per route key and builds the JS objects that JS pre-request scripts
 * take as input. Contexts are created lazily through getOrCreateContext, which every builder and
 * the script evaluator share. So a route's script, its mainPreRequest function and its param
 * objects all live in the same context. buildGlobalParams gathers route, intent, location, device,
 * screen and version data into one object, with nested objects built under the same key.
 * destroyContext and destroyAll release contexts, while clearContexts only drops them from the
 * map.
 */
package cn.DorteMex.prefetch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.prefetch.otter.PreRequestPageType;
import cn.DorteMex.prefetch.otter.PrefetchOtterConfig;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;
import app.device.DeviceInfo;
import app.callback.EwManager;

import com.core.android.CoreApplication;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.quickjs.JSContext.JSFunction;
import com.dortemex.quickjs.JSContext.JSObject;
import com.dortemex.quickjs.JSContext.QuickJSContext;
import com.dortemex.rn.engine.RNEnvMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QuickJsContextManager {

    /**
     * Created lazily by getInstance, using double-checked locking on the class.
     */
    public static QuickJsContextManager instance;

    // 保存路由和对应的一个context
    public final Map<String, QuickJSContext> contexts;

    public static QuickJsContextManager getInstance() {
        if (instance == null) {
            synchronized (QuickJsContextManager.class) {
                if (instance == null) {
                    instance = new QuickJsContextManager();
                }
            }
        }
        return instance;
    }

    public QuickJsContextManager() {
        contexts = new ConcurrentHashMap<>();
    }

    /**
     * Copies only Boolean, Integer, Double, Float (widened to double) and String extras; a Long,
     * Parcelable or nested Bundle is skipped. Returns null only for an empty key. A null bundle
     * gives an empty object, and an exception mid-loop is reported and the partly filled object is
     * returned.
     */
    public JSObject bundleToJsObject(String key, Bundle bundle) {
        QuickJSContext context = getOrCreateContext(key);
        if (context == null) {
            return null;
        }
        JSObject jsObject = context.createNewJSObject();
        if (bundle == null) {
            return jsObject;
        }

        try {
            for (String k : bundle.keySet()) {
                Object o = bundle.get(k);
                if (o instanceof Boolean) {
                    jsObject.setProperty(k, ((Boolean) o).booleanValue());
                } else if (o instanceof Integer) {
                    jsObject.setProperty(k, ((Integer) o).intValue());
                } else if (o instanceof Double) {
                    jsObject.setProperty(k, ((Double) o).doubleValue());
                } else if (o instanceof Float) {
                    jsObject.setProperty(k, ((Float) o).doubleValue());
                } else if (o instanceof String) {
                    jsObject.setProperty(k, (String) o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.s(e, null);
        }
        return jsObject;
    }

    /**
     * Entries with null values are left out; a null or empty map yields an empty object.
     */
    public JSObject mapToJsObject(String key, Map<String, String> map) {
        QuickJSContext context = getOrCreateContext(key);
        if (context == null) {
            return null;
        }
        JSObject jsObject = context.createNewJSObject();
        if (map == null || map.isEmpty()) {
            return jsObject;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            if (v != null) {
                jsObject.setProperty(k, v);
            }
        }
        return jsObject;
    }

    /**
     * Only empties the map; unlike destroyAll, it calls destroy on no context.
     */
    public void clearContexts() {
        contexts.clear();
    }

    /**
     * Makes a new context and puts it under key; getOrCreateContext calls this inside its lock.
     */
    public QuickJSContext createContext(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        QuickJSContext context = QuickJSContext.create();
        contexts.put(key, context);
        return context;
    }

    /**
     * Destroys every context first, then empties the map.
     */
    public void destroyAll() {
        for (Map.Entry<String, QuickJSContext> entry : contexts.entrySet()) {
            QuickJSContext context = entry.getValue();
            if (context != null) {
                context.destroy();
            }
        }
        contexts.clear();
    }

    /**
     * Removal and destroy happen together, so getOrCreateContext cannot return the destroyed
     * context again.
     */
    public void destroyContext(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        QuickJSContext context = contexts.remove(key);
        if (context != null) {
            context.destroy();
        }
    }

    /**
     * The name quickJsPreRequest.js labels the script for the engine. An empty script or key does
     * nothing.
     */
    public void evaluateScript(String key, String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        QuickJSContext context = getOrCreateContext(key);
        if (context == null) {
            return;
        }
        context.evaluate(script, "quickJsPreRequest.js");
    }

    /**
     * The lock on this keeps two threads from creating two contexts for one key. An empty key
     * returns null, which every caller here treats as nothing to do.
     */
    public QuickJSContext getOrCreateContext(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (this) {
            QuickJSContext context = contexts.get(key);
            if (context == null) {
                context = createContext(key);
            }
            return context;
        }
    }

    public int getContextCount() {
        return contexts.size();
    }

    /**
     * The function is looked up on the global object, so it exists only after evaluateScript,
     * under the same key, has defined mainPreRequest.
     */
    public JSFunction getMainPreRequestFunction(String key) {
        return getJSFunction2(key, "mainPreRequest");
    }

    public JSFunction getJSFunction2(String key, String preRequest) {
        QuickJSContext context = getOrCreateContext(key);
        if (context == null) {
            return null;
        }
        JSObject globalObject = context.getGlobalObject();
        return globalObject.getJSFunction(preRequest);
    }

    /**
     * Unlike the other accessors, this never creates a context.
     */
    public boolean hasContext(String key) {
        return !TextUtils.isEmpty(key) && contexts.containsKey(key);
    }


    /**
     * Builds the input object for a route's script and returns null for an empty key. ttiTrackId
     * is set as null when the intent lacks it.
     */
    public JSObject buildGlobalParams(String key, String url, int jsPreRequestABConfig, Intent intent, PrefetchOtterConfig otterConfig) {

        QuickJSContext context = getOrCreateContext(key);
        if (context == null) {
            return null;
        }

        String ttiTrackId = null;
        if (null != intent && intent.hasExtra("ttiTrackId")) {
            ttiTrackId = intent.getStringExtra("ttiTrackId");
        }
        String carInfo = "";
        if (null != intent && intent.hasExtra(vehicle.classes.PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
            carInfo = intent.getStringExtra(vehicle.classes.PriviRaDetailLookup.VEHICLE_CLASS_KEY);
        }


        JSObject object = context.createNewJSObject();

        object.setProperty("ttiTrackId", ttiTrackId);
        object.setProperty("completeRouteUrl", url);

        object.setProperty("carInfo", PreRequestLoader.getInstance().getParams().getCarInfo(carInfo));

        // 会优先intent上拿
        object.setProperty("locationInfo",
                null != intent && !TextUtils.isEmpty(intent.getStringExtra("preRequestLocationInfo")) ?
                        intent.getStringExtra("preRequestLocationInfo") : PreRequestLoader.getInstance().getParams().getLocationInfo());
        if (TextUtils.isEmpty(TextUtil.nullToEmpty(TuHuStateManager.currentPage))) {
            // 当前触发预请求页面
            object.setProperty("refer", "/startup");
        } else {
            object.setProperty("refer", TuHuStateManager.currentPage);
        }
        object.setProperty("cityInfo", PreRequestLoader.getInstance().getParams().getCityInfo());
        // payMethodParams is set only for /placeOrder and /placeOrder/layer, as an empty string
        // when the loader has none.
        if (TextUtils.equals(key, "/placeOrder") || TextUtils.equals(key, "/placeOrder/layer")) {
            PrefetchLocationInfo info = PreRequestLoader.getInstance().getParams();
            String payMethodParams = "";
            if (info != null) {
                String paymentMethodParams = info.getPayMethodParams();
                if (paymentMethodParams != null) {
                    payMethodParams = paymentMethodParams;
                }
            }
            object.setProperty("payMethodParams",payMethodParams);
        }
        if (intent != null) {
            // Nested objects are built through the same key so they belong to this context.
            // routerParams is absent when intent is null.
            object.setProperty("routerParams", bundleToJsObject(key, intent.getExtras()));
        }
        object.setProperty("bundleVersions", mapToJsObject(key, RNEnvMonitor.getInstance().getAllBizRnVersion()));
        object.setProperty("routerUrl", key);
        object.setProperty("platform", "android");
        object.setProperty("appVersion", app.core.support.AppContextHolder.getVersionName());
        // env is prod when ABTuhuManager.enabled is true, else test.
        object.setProperty("env", ABTuhuManager.enabled ? "prod" : "test");
        object.setProperty("jsPreRequestABConfig", jsPreRequestABConfig);

        CoreApplication app = CoreApplication.getInstance();
        object.setProperty("deviceId", DeviceIdentifier.getInstance().getDeviceId());
        // 屏幕信息
        object.setProperty("screenWidth", DisplayUtil.pxToDp(app, ScreenUtil.getScreenWidth(app)));
        object.setProperty("screenWidthCeil", DisplayUtil.pxToDpCeil(app, ScreenUtil.getScreenWidth(app)));
        object.setProperty("screenHeight", DisplayUtil.pxToDp(app, ScreenUtil.getScreenHeight(app)));
        object.setProperty("screenHeightCeil", DisplayUtil.pxToDpCeil(app, ScreenUtil.getScreenHeight(app)));
        object.setProperty("screenWidthPx", ScreenUtil.getScreenWidth(app));
        object.setProperty("screenHeightPx", ScreenUtil.getScreenHeight(app));
        // ew页面补充对应业务的版本
        String biz = otterConfig != null ? otterConfig.getBiz() : null;
        // ewVersions is set only for EW pages that have a biz. It holds at most one entry, mapping
        // biz to the product version, and stays empty if the EW config, the product or its version
        // is missing.
        boolean isEw = otterConfig != null && otterConfig.getPreRequestPageType() == PreRequestPageType.EW;
        if (isEw && !TextUtils.isEmpty(biz)) {
            HashMap<String, String> map = new HashMap<>();
            try {
                WebViewPlusConfigEntity entity = EwManager.getInstance().getWebConfig();
                Map<String, EwProduct> configureMap = entity == null ? null : entity.getConfigureMap();
                EwProduct product = configureMap == null ? null : configureMap.get(biz);
                if (product != null) {
                    if (!TextUtils.isEmpty(product.getVersion())) {
                        map.put(biz, product.getVersion());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DTReportAPI.s(e, null);
            }
            object.setProperty("ewVersions", mapToJsObject(key, map));
        }
        object.setProperty("deviceModel", DeviceInfo.getDeviceName());
        object.setProperty("noticeChannel", ChannelUtil.getChannel(app));
        object.setProperty("userId", UserUtil.getInstance().getUserIdOrEmpty(app));
        return object;
    }
}
