package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

import java.util.Map;

/**
 * @方法名：getNativeEnv
 * @业务场景：获取本地RN环境（是否离线包、是否新引擎、已加载的业务包版本）
 */
public class RNNativeEnvInfoBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            WritableMap env = Arguments.createMap();
            env.putBoolean("useLocal", RNInitUtils.USE_LOCAL);
            env.putBoolean("isDev", RNInitUtils.checkIsDev());
            env.putBoolean("useNewEngineer", RNInitUtils.useNewEngineer());
            WritableMap versions = Arguments.createMap();
            Map<String, String> loadedVersion = RNEnvMonitor.getInstance().getLoadedVersion();
            if (loadedVersion != null) {
                for (Map.Entry<String, String> entry : loadedVersion.entrySet()) {
                    versions.putString(entry.getKey(), entry.getValue());
                }
            }
            env.putMap("loadedVersion", versions);
            if (successCallback != null) {
                successCallback.invoke(env);
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "getNativeEnv";
    }
}
