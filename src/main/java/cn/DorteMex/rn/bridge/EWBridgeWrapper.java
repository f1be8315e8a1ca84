package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

/**
 * @方法名：ewCommonBridge
 * @业务场景：RN 调用增强 WebView SDK（EWSDK）的公共能力
 * @方法参数：对象类型
 * {
 * "action": "openUrl" | "getAppVersion",
 * "url": "https://..."
 * }
 */
public class EWBridgeWrapper implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String action = paramsMap.hasKey("action") && !paramsMap.isNull("action") ? paramsMap.getString("action") : "";
            if (TextUtils.equals(action, "openUrl")) {
                String url = paramsMap.hasKey("url") && !paramsMap.isNull("url") ? paramsMap.getString("url") : "";
                if (mActivity != null && !TextUtils.isEmpty(url)) {
                    EWSDK.getInstance().openUrl(mActivity, url);
                    if (successCallback != null) {
                        successCallback.invoke();
                    }
                    return;
                }
            } else if (TextUtils.equals(action, "getAppVersion")) {
                if (successCallback != null) {
                    successCallback.invoke(EWSDK.getInstance().getAppVersion());
                }
                return;
            }
            if (errorCallback != null) {
                errorCallback.invoke("unsupported action: " + action);
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "ewCommonBridge";
    }
}
