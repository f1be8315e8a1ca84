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
 * @方法名：reportRNPerformance
 * @业务场景：RN性能统计上报 {eventName, time, info}
 */
public class RNReportPerformanceBridge implements NativeAsyncBridgeInterface {

    private String getOrDefault(ReadableMap paramsMap, String key, String defaultValue) {
        if (paramsMap.hasKey(key) && !paramsMap.isNull(key)) {
            return paramsMap.getString(key);
        }
        return defaultValue;
    }

    @Override
    public void call(Activity mActivity, ReadableMap paramsMap, Callback successCallback, Callback errorCallback) {
        try {
            String eventName = getOrDefault(paramsMap, "eventName", "");
            long time = paramsMap.hasKey("time") && !paramsMap.isNull("time") ? (long) paramsMap.getDouble("time") : 0L;
            RNReportUtils.reportPerformance(eventName, time, getOrDefault(paramsMap, "info", ""));
        } catch (Exception exception) {
            DTReportAPI.reportError(exception, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.BRIDGE_EXCEPTION, exception));
        }
    }

    @Override
    public String getBridgeName() {
        return "reportRNPerformance";
    }
}
