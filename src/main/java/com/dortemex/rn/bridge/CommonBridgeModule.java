/*
 * React Native module named CommonBridgeModule that lets JS call native code in two ways.
 * callNative and callNativeSync pass an action name and a string parameter to a new
 * CommonBridgeWrapper instance. execute and syncExecute look the action up in RNBridgeManager,
 * instantiate the mapped class by reflection and call it with a ReadableMap, first injecting the
 * host when the class implements NativeBridgeHostInterface. Each call receives an Activity taken
 * from the React context or, failing that, from RNEnvMonitor. getConstants exposes the app version
 * name to JS.
 */
package com.dortemex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.rn.bridge.CommonBridgeWrapper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.host.THBaseRNHost;
import cn.DorteMex.util.AppVersionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收JS发过来的消息以及发送消息给JS的
 */
public class CommonBridgeModule extends ReactContextBaseJavaModule {

    private static final String MODULE_NAME = "CommonBridgeModule";
    private final RNBridgeManager mBridgeManager;
    private ReactApplicationContext mContext;
    /**
     * Null until setHost is called, in which case bridges that take a host receive null.
     */
    private THBaseRNHost mHost;

    public CommonBridgeModule(ReactApplicationContext context) {
        super(context);
        this.mContext = context;
        mBridgeManager = RNBridgeManager.getInstance();
    }

    /**
     * 获取Activity
     */
    private Activity getActivity() {
        // 获取当前的Activity
        Activity activity = mContext != null ? getCurrentActivity() : null;
        // The React context's current activity wins; RNEnvMonitor's activity is the fallback, and
        // null is passed through to bridges when both are missing.
        if (activity != null) {
            return activity;
        }
        activity = RNEnvMonitor.getInstance().getCurrentActivity();
        if (activity != null) {
            return activity;
        }
        return null;
    }

    /**
     * 异步的调用原生的方法
     */
    @ReactMethod
    public void callNative(String action, String param, Callback callback) {
        try {
            // A new wrapper is created per call and must implement NativeRnBridgeInterface. Any
            // exception is only printed, so the JS callback is not invoked on failure.
            NativeRnBridgeInterface bridgeInterface = (NativeRnBridgeInterface) CommonBridgeWrapper.class.newInstance();
            bridgeInterface.call(getActivity(), action, param, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步的方式调用原生的方法
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String callNativeSync(String action, String param) {
        try {
            NativeRnBridgeInterface bridgeInterface = (NativeRnBridgeInterface) CommonBridgeWrapper.class.newInstance();
            return bridgeInterface.syncCall(getActivity(), action, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JS receives an empty string when creating the wrapper or the call itself throws.
        return "";
    }

    /**
     * 执行各种native方法
     */
    @ReactMethod
    public void execute(String action, ReadableMap param, Callback success, Callback failure) {
        // An unregistered action yields no class name, so nothing runs and neither callback is
        // invoked.
        String className = mBridgeManager.getBridge(action);
        if (!TextUtils.isEmpty(className)) {
            try {
                // A new instance is made per call, so bridge classes need a public no-argument
                // constructor and keep no state between calls.
                NativeAsyncBridgeInterface bridgeInterface = (NativeAsyncBridgeInterface) Class.forName(className).newInstance();
                if (bridgeInterface instanceof NativeBridgeHostInterface) {
                    ((NativeBridgeHostInterface) bridgeInterface).setHost(mHost);
                }
                bridgeInterface.call(getActivity(), param, success, failure);
            } catch (Exception e) {
                e.printStackTrace();
                if (failure != null) {
                    // The failure callback gets the exception's message, which may be null.
                    failure.invoke(e.getMessage());
                }
            }
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Read by JS as constants of this module; ANDROID_VERSION holds the app's version name.
        final Map<String, Object> constants = new HashMap<>();
        // 原生Android在这里主动告诉JS现在的应用版本，方便进行版本判断。
        constants.put("ANDROID_VERSION", AppVersionUtil.getVersionName(getReactApplicationContext()));
        return constants;
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * JS和Native的桥接交互的定义
     */
    public void setHost(THBaseRNHost host) {
        mHost = host;
    }

    /**
     * 同步的执行Native的调用
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String syncExecute(String action, ReadableMap param) {
        System.currentTimeMillis();
        // Same lookup as execute, but the class must implement NativeSyncBridgeInterface and its
        // string result is returned to JS on the calling thread.
        String className = mBridgeManager.getBridge(action);
        if (!TextUtils.isEmpty(className)) {
            try {
                NativeSyncBridgeInterface bridgeInterface = (NativeSyncBridgeInterface) Class.forName(className).newInstance();
                if (bridgeInterface instanceof NativeBridgeHostInterface) {
                    ((NativeBridgeHostInterface) bridgeInterface).setHost(mHost);
                }
                return bridgeInterface.syncCall(getActivity(), param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.currentTimeMillis();
        // Empty string for an unknown action or any exception during lookup, instantiation or the
        // call.
        return "";
    }
}
