/*
 * Exposes native helpers to React Native JavaScript under the module name THEventEmitter. Generic
 * action calls are forwarded to a handler injected through setCommonNativeModuleHandler; until one
 * is set, those calls are dropped. getConstants hands JS the app version name, and the remaining
 * methods answer through the callbacks that JS passes in.
 */
package com.dortemex.rn.modules;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.ICommonNativeModuleHandler;
import cn.DorteMex.util.AppVersionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 内置NativeModule，支持JS调用本地代码公共方法
 */
public class CommonNativeModule extends ReactContextBaseJavaModule {

  /**
   * Returned by getName; JS must use this exact string to reach the module, so renaming it breaks
   * callers.
   */
  private static final String REACT_CLASS = "THEventEmitter";

  private ICommonNativeModuleHandler commonNativeModuleHandler;

  public CommonNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * 通用action方法
   */
  @ReactMethod
  public void action(String action, ReadableMap readableMap) {
    if (commonNativeModuleHandler != null) {
      commonNativeModuleHandler.nativeModuleAction(action, readableMap, null);
    }
  }

  /**
   * 通用action方法，带callback
   */
  @ReactMethod
  public void actionCallback(String action, ReadableMap readableMap, Callback callback) {
    if (commonNativeModuleHandler != null) {
      // When no handler is set, the callback is never invoked, so JS waiting on it gets no answer.
      commonNativeModuleHandler.nativeModuleAction(action, readableMap, callback);
    }
  }

  /**
   * JS侧获取原生本地值到JS内存
   * @return 返回值
   */
  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    HashMap<String, Object> constants = new HashMap<>();
    // React Native reads constants when it sets up the module, so JS sees this as a fixed value
    // rather than a live lookup.
    constants.put("ANDROID_VERSION", AppVersionUtil.getVersionName(getReactApplicationContext()));
    return constants;
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  /**
   * 获取当前页面 Intent 中的 result 参数
   */
  @ReactMethod
  public void getDataFromIntent(Callback successCallback, Callback errorCallback) {
    try {
      // A null current activity makes this line throw, which lands in the catch and calls
      // errorCallback. A missing or empty result extra instead returns "No Data" through
      // successCallback.
      String result = getCurrentActivity().getIntent().getStringExtra("result");
      successCallback
          .invoke(TextUtils.isEmpty(result) ? "No Data" : result);
    } catch (Exception e) {
      errorCallback.invoke(e.getMessage());
    }
  }

  /**
   * 当前不做任何处理
   */
  @ReactMethod
  public void openAPPLink(String appId) {
    if (TextUtils.isEmpty(appId)) {
      return;
    }
  }

  /**
   * 以 Toast 显示传入内容并回调成功
   */
  @ReactMethod
  public void openNativeVC(String offset, Callback success) {
    // Shows offset as toast text and always reports true, whatever the input.
    Toast.makeText(getReactApplicationContext(), offset, Toast.LENGTH_SHORT).show();
    success.invoke(true);
  }

  public void setCommonNativeModuleHandler(ICommonNativeModuleHandler commonNativeModuleHandler) {
    this.commonNativeModuleHandler = commonNativeModuleHandler;
  }

  /**
   * 仅根据参数是否为空回调结果
   */
  @ReactMethod
  public void startActivityFromJS(String offset, Callback success) {
    if (TextUtils.isEmpty(offset)) {
      success.invoke(false);
    } else {
      success.invoke(true);
    }
  }
}
