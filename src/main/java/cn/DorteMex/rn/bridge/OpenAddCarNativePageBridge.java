package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

import app.router3.Router2;

/**
 * @业务场景：打开原生添加车型页面（路由 /addCar）
 * JS name not given in the tree; derived from the class name.
 */
public class OpenAddCarNativePageBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            Router2.fromUrl("/addCar").navigate(mActivity);
            if (successCallback != null) {
                successCallback.invoke();
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "openAddCarNativePage";
    }
}
