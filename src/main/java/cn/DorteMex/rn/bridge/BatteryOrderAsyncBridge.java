package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.os.Bundle;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

import app.router3.Router2;

/**
 * @业务场景：打开蓄电池选购下单页面（路由 /battery）
 * The params map is passed to the page as its extras.
 * JS name not given in the tree; derived from the class name.
 */
public class BatteryOrderAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            if (mActivity == null) {
                if (errorCallback != null) {
                    errorCallback.invoke("activity is null");
                }
                return;
            }
            Bundle bundle = paramsMap == null ? new Bundle() : Arguments.toBundle(paramsMap);
            Router2.fromUrl("/battery").withExtras(bundle).navigate(mActivity);
            if (successCallback != null) {
                successCallback.invoke();
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "batteryOrderAsync";
    }
}
