package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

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
 * @方法名：openPage
 * @业务场景：跳转到原生页面
 * @方法参数：对象类型
 * {
 * "url": "tuhu:///home",
 * "params": {}
 * }
 * url: 路由地址
 * params: 传给目标页面的参数
 */
public class OpenPageAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String url = paramsMap.hasKey("url") ? paramsMap.getString("url") : null;
            if (mActivity == null || TextUtils.isEmpty(url)) {
                if (errorCallback != null) {
                    errorCallback.invoke("url is empty");
                }
                return;
            }
            Bundle bundle = new Bundle();
            if (paramsMap.hasKey("params") && !paramsMap.isNull("params")) {
                bundle.putAll(Arguments.toBundle(paramsMap.getMap("params")));
            }
            Router2.fromUrl(url).withExtras(bundle).navigate(mActivity);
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
        return "openPage";
    }
}
