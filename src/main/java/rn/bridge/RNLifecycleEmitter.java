/*
 * Tracks the React root views a native page hosts and turns the page's create, resume, pause and
 * destroy callbacks into one "nativeLifecycle" device event for JavaScript. addRootView records
 * each view both locally and in the process-wide RNRootViewRegistry. emitLifecycleEvent then maps
 * every started view's root tag to the event name and emits that map through the current React
 * context. An engine set with setEngine takes precedence over the SDK's default host when finding
 * that context. Views must be added before lifecycle callbacks fire, or those events are skipped.
 */
package rn.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dortemex.rn.RNModuleLifecycle;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.engine.IRNEngineer;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.ErrorLogger;

/**
 * RN ReactRootView 绑定与生命周期事件分发。
 * <p>
 * 负责：
 * 1. 管理多个 ReactRootView（支持多次 addRootView）
 * 2. 将页面生命周期分发给 JS 端（viewModuleCreated / viewDidAppear / viewDidDisappear / viewModuleDestroy）
 * 3. 释放 RN 资源（unmountReactApplication）
 */
public class RNLifecycleEmitter implements RNModuleLifecycle {

    /** 页面生命周期属性常量 */
    public static final String EVENT_VIEW_MODULE_CREATED = "viewModuleCreated";
    public static final String EVENT_VIEW_DID_APPEAR = "viewDidAppear";
    public static final String EVENT_VIEW_DID_DISAPPEAR = "viewDidDisappear";
    public static final String EVENT_VIEW_MODULE_DESTROY = "viewModuleDestroy";
    public final Context context;
    /**
     * Local list kept free of duplicates by addRootView; only unmountAll clears it.
     */
    public final List<ReactRootView> rootViews;
    /**
     * Optional; while it is null, the React context comes from the SDK host instead.
     */
    public IRNEngineer engine;

    public RNLifecycleEmitter(@NonNull Context context) {
        this.context = context;
        this.rootViews = new ArrayList<>();
    }

    public void addRootView(String moduleInstanceID, ReactRootView rootView) {
        // 绑定reactRootView
        if (rootView == null) return;
        // The registry drops the view when moduleInstanceID is empty, yet the view is still added
        // to the local list below.
        RNRootViewRegistry.getInstance().bindRootView(moduleInstanceID, rootView);
        if (!rootViews.contains(rootView)) {
            rootViews.add(rootView);
        }
    }

    /**
     * 卸载全部 RN 视图。
     */
    public final void unmountAll() {
        if (!rootViews.isEmpty()) {
            for (ReactRootView rootView : rootViews) {
                if (rootView != null) {
                    rootView.unmountReactApplication();
                }
            }
            // After clearing, emitLifecycleEvent finds no tags and returns without emitting
            // anything.
            rootViews.clear();
        }
    }

    public List<String> getRootViewTags() {
        List<String> tags = new ArrayList<>();
        if (!rootViews.isEmpty()) {
            for (ReactRootView rootView : rootViews) {
                // Views without an instance manager are left out, so they receive no lifecycle
                // events.
                if (rootView != null && rootView.getReactInstanceManager() != null) {
                    tags.add(String.valueOf(rootView.getRootViewTag()));
                }
            }
        }
        return tags;
    }

    /**
     * 向 JS 端推送生命周期事件
     */
    public final void emitLifecycleEvent(String eventName) {
        List<String> rootViewTags = getRootViewTags();
        // With no view to address, no context lookup or emit happens.
        if (rootViewTags.isEmpty()) {
            return;
        }

        try {
            // 1. 获取 THRNSDK 的 ReactInstanceManager
            ReactInstanceManager instanceManager = THRNSDK
                    .getInstance(context)
                    .getRNHost()
                    .getReactInstanceManager();

            // 2. 获取当前关联的 ReactContext，设置了引擎时以引擎的为准
            ReactContext reactContext = instanceManager.getCurrentReactContext();
            if(engine != null){
                // The engine's context replaces the SDK one even when it is null, and a null
                // context drops the event below.
                reactContext = engine.getReactInstanceManager().getCurrentReactContext();
            }

            if (reactContext != null) {
                WritableMap eventData = new WritableNativeMap();
                // 以 rootViewTag 为 key，事件名为 value
                for (String rootViewTag : rootViewTags) {
                    // For example, two started views with tags 11 and 21 on resume give {"11":
                    // "viewDidAppear", "21": "viewDidAppear"}.
                    eventData.putString(rootViewTag, eventName);
                }


                // 3. 通过 DeviceEventEmitter 发送 nativeLifecycle 事件
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("nativeLifecycle", eventData);

            }
        } catch (Exception e) {
            // Failures are reported and logged but not rethrown, so an error in the lookup or emit
            // does not reach the lifecycle caller.
            DTReportAPI.reportException(e,null);
            ErrorLogger.log(e);
        }
    }

    public void setEngine(IRNEngineer engine) {
        this.engine = engine;
    }

    // ==================== RNModuleLifecycle 实现 ====================

    @Override
    public void onCreate() {
        // Each callback maps to exactly one event name; JS sees the events in the order the host
        // calls these methods.
        emitLifecycleEvent(EVENT_VIEW_MODULE_CREATED);
    }

    @Override
    public void onResume() {
        emitLifecycleEvent(EVENT_VIEW_DID_APPEAR);
    }

    @Override
    public void onPause() {
        emitLifecycleEvent(EVENT_VIEW_DID_DISAPPEAR);
    }

    @Override
    public void onDestroy() {
        emitLifecycleEvent(EVENT_VIEW_MODULE_DESTROY);
    }
}
