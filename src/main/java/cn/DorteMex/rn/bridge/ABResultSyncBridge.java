package cn.DorteMex.rn.bridge;

import android.app.Activity;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * @业务场景：同步获取AB实验分组，参数 testCode 为实验编码，返回分组id（没有结果时为-1）
 * JS name not given in the tree; derived from the class name.
 */
public class ABResultSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        String testCode = params != null && params.hasKey("testCode") ? params.getString("testCode") : null;
        return String.valueOf(ABTuhuManager.getInstance().getGroupId(testCode));
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "abResultSync";
    }
}
