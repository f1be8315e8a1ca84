package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;

/**
 * @方法名：reportRNFlow
 * @业务场景：RN流程上报 {step, biz, version, info}
 */
public class RNReportFlowBridge implements NativeAsyncBridgeInterface {

    private String getOrDefault(ReadableMap paramsMap, String key, String defaultValue) {
        if (paramsMap.hasKey(key) && !paramsMap.isNull(key)) {
            return paramsMap.getString(key);
        }
        return defaultValue;
    }

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String step = getOrDefault(paramsMap, "step", "");
            if (paramsMap.hasKey("biz")) {
                RNReportUtils.reportFlow(step, getOrDefault(paramsMap, "biz", ""), getOrDefault(paramsMap, "version", ""), getOrDefault(paramsMap, "info", ""));
            } else {
                RNReportUtils.reportFlow(step, getOrDefault(paramsMap, "info", ""));
            }
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "reportRNFlow";
    }
}
