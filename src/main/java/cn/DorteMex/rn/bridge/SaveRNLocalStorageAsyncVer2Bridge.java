/*
 * Behaves like SaveRNLocalStorageAsyncBridge under the name RNSaveLocalStorageNeedRNPrefix. It
 * writes userDefaultValue through SpUtil under userDefaultKey, prefixed with "RN_" unless
 * isNeedRNPrefix is false, and it invokes no callback.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.util.SpUtil;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * 与 SaveRNLocalStorageAsyncBridge 类作用相同
 * 参数 isNeedRNPrefix ，是否需要加RN_的前缀，不传默认为true
 * @回调参数类型：null
 * @业务场景：存储数据到本地
 */
public class SaveRNLocalStorageAsyncVer2Bridge implements NativeAsyncBridgeInterface {
    private static final String CACHE_PREFIX = "RN_";

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        String userDefaultKey = paramsMap.getString("userDefaultKey");
        String userDefaultValue = paramsMap.getString("userDefaultValue");
        boolean isNeedRNPrefix = true;//是否需要加RN_的前缀，默认为true
        if (paramsMap.hasKey("isNeedRNPrefix")) {
            isNeedRNPrefix = paramsMap.getBoolean("isNeedRNPrefix");
        }
        // Null or empty keys are ignored. Otherwise a key "a" becomes "RN_a" by default, or stays
        // "a" when the flag is false.
        if (!TextUtils.isEmpty(userDefaultKey)) {
            SpUtil.putString((isNeedRNPrefix ? CACHE_PREFIX : "") + userDefaultKey, userDefaultValue);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        // Only the exposed name differs from the first storage bridge; the same inputs produce the
        // same stored key.
        return "RNSaveLocalStorageNeedRNPrefix";
    }
}
