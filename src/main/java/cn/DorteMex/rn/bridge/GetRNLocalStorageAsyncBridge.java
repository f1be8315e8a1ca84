package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.util.SpUtil;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * 读取 SaveRNLocalStorageAsyncBridge 存储的数据
 * 参数 userDefaultKey；isNeedRNPrefix 是否需要加RN_的前缀，不传默认为true
 * @回调参数类型：字符串
 * @业务场景：读取本地存储的数据
 * JS name not given in the tree; derived from the class name.
 */
public class GetRNLocalStorageAsyncBridge implements NativeAsyncBridgeInterface {
    private static final String CACHE_PREFIX = "RN_";

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        String userDefaultKey = paramsMap.getString("userDefaultKey");
        boolean isNeedRNPrefix = true;
        if (paramsMap.hasKey("isNeedRNPrefix")) {
            isNeedRNPrefix = paramsMap.getBoolean("isNeedRNPrefix");
        }
        String value = TextUtils.isEmpty(userDefaultKey) ? ""
                : SpUtil.getString((isNeedRNPrefix ? CACHE_PREFIX : "") + userDefaultKey, "");
        if (successCallback != null) {
            successCallback.invoke(value);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getRNLocalStorageAsync";
    }
}
