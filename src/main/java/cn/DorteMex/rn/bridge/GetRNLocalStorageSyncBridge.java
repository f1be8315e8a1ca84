package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.util.SpUtil;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * 读取 SaveRNLocalStorageAsyncBridge 存储的数据
 * 参数 userDefaultKey；isNeedRNPrefix 是否需要加RN_的前缀，不传默认为true
 * @业务场景：同步读取本地存储的数据
 * JS name not given in the tree; derived from the class name.
 */
public class GetRNLocalStorageSyncBridge implements NativeSyncBridgeInterface {
    private static final String CACHE_PREFIX = "RN_";

    @Override
    public String syncCall(Activity activity, ReadableMap paramsMap) {
        String userDefaultKey = paramsMap.getString("userDefaultKey");
        boolean isNeedRNPrefix = true;
        if (paramsMap.hasKey("isNeedRNPrefix")) {
            isNeedRNPrefix = paramsMap.getBoolean("isNeedRNPrefix");
        }
        if (TextUtils.isEmpty(userDefaultKey)) {
            return "";
        }
        return SpUtil.getString((isNeedRNPrefix ? CACHE_PREFIX : "") + userDefaultKey, "");
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getRNLocalStorageSync";
    }
}
