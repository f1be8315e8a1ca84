package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.dortemex.util.DisplayUtil;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * @业务场景：同步获取系统导航栏高度（像素）
 * JS name not given in the tree; derived from the class name.
 */
public class GetNavigationBarHeightBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        return String.valueOf(DisplayUtil.getNavigationBarHeight(activity));
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getNavigationBarHeight";
    }
}
