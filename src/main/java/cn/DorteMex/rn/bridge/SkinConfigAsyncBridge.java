/*
 * Fetches the skin configuration through BlackVipPresenterImpl and passes it to the script side as
 * a string.
 */
package cn.DorteMex.rn.bridge;

import skin.BlackVipPresenterImpl;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * @类说明：获取皮肤配置
 */

public class SkinConfigAsyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        // Without a success callback, no request is made at all.
        if (successCallback != null) {
            BlackVipPresenterImpl.getInstance().requestConfig(config -> {
                        // A null or empty config is dropped, so in that case the caller gets no
                        // reply, success or error.
                        if (!TextUtils.isEmpty(config)) {
                            successCallback.invoke(config);
                        }
                    }
            );
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getSkinConfig";
    }
}
