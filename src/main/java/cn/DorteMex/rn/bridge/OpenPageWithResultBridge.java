package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.rn.BundleToMapUtils;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

import app.router3.Router2;

/**
 * @方法名：openPageWithResult
 * @业务场景：跳转到原生页面，并关注返回结果
 * @方法参数：对象类型
 * {
 * "url": "tuhu:///carList",
 * "params": {},
 * "requestCode": 100
 * }
 * 页面返回后 success 回调 {resultCode, data}
 */
public class OpenPageWithResultBridge implements NativeAsyncBridgeInterface {

    private static final int DEFAULT_REQUEST_CODE = 1001;

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, final Callback successCallback, Callback errorCallback) {
        try {
            String url = paramsMap.hasKey("url") ? paramsMap.getString("url") : null;
            if (mActivity == null || TextUtils.isEmpty(url)) {
                if (errorCallback != null) {
                    errorCallback.invoke("url is empty");
                }
                return;
            }
            final int requestCode = paramsMap.hasKey("requestCode") ? paramsMap.getInt("requestCode") : DEFAULT_REQUEST_CODE;
            Bundle bundle = new Bundle();
            if (paramsMap.hasKey("params") && !paramsMap.isNull("params")) {
                bundle.putAll(Arguments.toBundle(paramsMap.getMap("params")));
            }
            // The RN container forwards onActivityResult to the react instance, which hands it to
            // the listeners of the current react context.
            final ReactContext reactContext = RNEnvMonitor.getInstance().getReactContext();
            if (reactContext != null) {
                reactContext.addActivityEventListener(new BaseActivityEventListener() {
                    @Override
                    public void onActivityResult(Activity activity, int code, int resultCode, Intent data) {
                        if (code != requestCode) {
                            return;
                        }
                        reactContext.removeActivityEventListener(this);
                        if (successCallback != null) {
                            WritableMap result = Arguments.createMap();
                            result.putInt("resultCode", resultCode);
                            if (data != null && data.getExtras() != null) {
                                result.putMap("data", BundleToMapUtils.bundleToWritableMap(data.getExtras()));
                            }
                            successCallback.invoke(result);
                        }
                    }
                });
            }
            Router2.fromUrl(url).withExtras(bundle).withRequestCode(requestCode).navigate(mActivity);
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "openPageWithResult";
    }
}
